/*
 * Offers an in-app update from version data cached in AppPreferences. checkUpdate parses it and,
 * when an update is flagged, builds an optional or forced dialog that downloads the APK through
 * DownloadManager and polls its progress every second until an install button appears. The static
 * downloading flag and apkPath are shared by all instances, while downloadId, downloadReceiver,
 * progressSubscription and activity link one dialog's callbacks. checkUpdate must run first
 * because it stores the activity later used to unregister the receiver. The download id is
 * persisted so a reopened dialog can resume polling a partial download.
 */
package app.util;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.VersionInfo;
import com.renbetor.mall.receiver.DownloadReceiver;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.store.AppPreferences;
import app.net.JsonUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class UpdateManager {

    /**
     * Once-per-second progress poll; both the dialog's dismiss listener and completion unsubscribe
     * it.
     */
    public Subscription progressSubscription;
    /**
     * Id returned by enqueue, mirrored in AppPreferences; 0 is written there once a download
     * completes.
     */
    public long downloadId;
    public DownloadManager downloadManager;
    /**
     * Registered on the activity for ACTION_DOWNLOAD_COMPLETE at most once while non-null, and set
     * back to null whenever it is unregistered.
     */
    public DownloadReceiver downloadReceiver;
    public BaseActivity activity;
    /**
     * Static, so a download started by any instance blocks new checks from all of them.
     */
    public static boolean downloading;
    /**
     * Full APK path rebuilt from the download URL on each dialog; isApkFileExists tests this path.
     */
    public static String apkPath;
    /**
     * Re-entry guard for checkUpdate, reset on every path that leaves the check.
     */
    public boolean checking = false;


    /**
     * While downloading, every call only shows a toast; notify decides only whether the up-to-date
     * case is reported.
     */
    public void checkUpdate(BaseActivity mActivity, boolean notify) {
        if (downloading) {
            ToastUtils.showToast((CharSequence) "安装包下载中");
        } else {
            if (checking) {
                return;
            }
            activity = mActivity;
            checking = true;
            String data = AppPreferences.getVersionInfo();
            VersionInfo versionInfo = JsonUtil.fromJson(data, VersionInfo.class);
            // Empty cached data or JSON that fails to parse ends the check silently, even with
            // notify set.
            if (TextUtils.isEmpty(data) || versionInfo == null) {
                checking = false;
                return;
            }
            checking = false;
            // Only the value 1 means an update; any other value takes the up-to-date branch.
            boolean update = versionInfo.isUpdate == 1;
            if (update) {
                buildUpdateDialog(mActivity, versionInfo);
            } else {
                if (notify)
                    ToastUtils.showToast((CharSequence) "当前已是最新版本");
            }
        }
    }

    private void buildUpdateDialog(BaseActivity mActivity, VersionInfo info) {
        // A dialog cannot be attached to a null, finishing or destroyed activity, so nothing is
        // shown then.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }

        // isForce == 1 selects both the forced layout here and bindForceDialog below; any other
        // value gives the optional variant.
        int layoutId = info.isForce == 1 ? R.layout.dialog_update_version_force : R.layout.dialog_update_version;

        Dialog dialog = new Dialog(mActivity, R.style.UI_Dialog);

        View view = LayoutInflater.from(mActivity).inflate(layoutId, null);
        TextView tvDialogVersionContent = view.findViewById(R.id.tv_dialog_version_content);
        tvDialogVersionContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvDialogVersionContent.setText(info.description);

        // Registering only when null keeps one receiver per manager across repeated dialogs;
        // cancel and download completion unregister it.
        if (downloadReceiver == null) {
            downloadReceiver = new DownloadReceiver();
            mActivity.registerReceiver(downloadReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        // The name keeps its leading slash so it can be appended to the downloads directory:
        // "a/b/app.apk" yields "/app.apk", and a URL with no slash falls back to "/shop.apk".
        int lastSlash = info.url.lastIndexOf("/");
        String fileName = "/shop.apk";
        if (lastSlash >= 0) {
            fileName = info.url.substring(lastSlash);
        }


        apkPath = BaseApplication.getInstance()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + fileName;

        dialog.setContentView(view);
        // Dismissing during a poll stops it and clears downloading, letting checkUpdate open a new
        // dialog; the enqueued download itself is not removed.
        dialog.setOnDismissListener(d -> {
            if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
                progressSubscription.unsubscribe();
                downloading = false;
            }
        });

        if (info.isForce == 1) {
            bindForceDialog(dialog, info, fileName);
        } else {
            bindOptionalDialog(dialog, info, fileName);

        }





        dialog.show();
        // Attributes are changed after show; on a 1080 px wide screen the dialog becomes 756 px
        // wide and centered.
        Window  window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏的70%
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.7);
        //将属性设置给窗体
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    private void bindOptionalDialog(Dialog dialog, VersionInfo info, String fileName) {
        ProgressBar progressBar = dialog.findViewById(R.id.progressbar_version_download);
        QMUIRoundButton mTvInstall = dialog.findViewById(R.id.tv_install);
        TextView tvDialogVersionUpdate = dialog.findViewById(R.id.tv_dialog_version_update);
        downloadId = AppPreferences.getDownloadId();
        // An existing file, a saved id and progress under 100 mark a partial download from an
        // earlier dialog, so polling resumes without enqueuing again.
        if (isApkFileExists() && downloadId > 0 && queryDownloadProgress(downloadId) < 100) {
            startProgressPolling(dialog, info, progressBar, mTvInstall, tvDialogVersionUpdate);
        }

        dialog.findViewById(R.id.tv_dialog_version_cancel).setOnClickListener(v -> {
            // While a download runs the receiver stays registered so the completion broadcast
            // still reaches it.
            if (!downloading && downloadReceiver != null) {
                activity.unregisterReceiver(downloadReceiver);
                downloadReceiver = null;
            }
            dialog.dismiss();
        });

        tvDialogVersionUpdate.setOnClickListener(v -> {
            // A file already at apkPath is treated as ready to install; otherwise a new download
            // is enqueued and its id persisted before polling starts.
            if (isApkFileExists()) {
                dialog.dismiss();
                downloadReceiver.installApk();
            } else {
                downloadId = startDownload(info.url, fileName);
                AppPreferences.setDownloadId(downloadId);
                startProgressPolling(dialog, info, progressBar, mTvInstall, tvDialogVersionUpdate);
            }
        });
    }

    private void bindForceDialog(Dialog dialog, VersionInfo info, String fileName) {
        // Back presses and outside touches cannot close this dialog, no cancel button is bound,
        // and the update button never dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ProgressBar progressBar = dialog.findViewById(R.id.progressbar_version_download);
        QMUIRoundButton mTvInstall = dialog.findViewById(R.id.tv_install);
        TextView tvDialogVersionUpdate = dialog.findViewById(R.id.tv_dialog_version_update);
        downloadId = AppPreferences.getDownloadId();
        if (isApkFileExists() && downloadId > 0 && queryDownloadProgress(downloadId) < 100) {
            startProgressPolling(dialog, info, progressBar, mTvInstall, tvDialogVersionUpdate);
        }

        tvDialogVersionUpdate.setOnClickListener(v -> {
            if (isApkFileExists()) {
                downloadReceiver.installApk();
            } else {
                downloadId = startDownload(info.url, fileName);
                AppPreferences.setDownloadId(downloadId);
                startProgressPolling(dialog, info, progressBar, mTvInstall, tvDialogVersionUpdate);
            }
        });
    }


    // Checks the download progress once per second on the main thread
    private void startProgressPolling(Dialog dialog, VersionInfo info, ProgressBar progressBar, QMUIRoundButton mTvInstall, TextView tvDialogVersionUpdate) {
        // The update button gives way to the progress bar and install button at once, before the
        // first tick arrives one second later.
        mTvInstall.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tvDialogVersionUpdate.setVisibility(View.GONE);
        progressSubscription = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // interval never completes on its own, so onNext calls this when progress
                        // reaches 100; it resets the shared flag, clears the saved id and
                        // unregisters the receiver.
                        downloading = false;
                        progressBar.setProgress(100);
                        progressSubscription.unsubscribe();
                        AppPreferences.setDownloadId(0);
                        // Captured before the field is nulled so the install click can still reach
                        // the receiver later.
                        final DownloadReceiver receiver = downloadReceiver;
                        if (downloadReceiver != null) {
                            activity.unregisterReceiver(downloadReceiver);
                            downloadReceiver = null;
                        }
                        mTvInstall.setOnClickListener(v -> {
                            // If the file is gone, a fresh dialog is built for the same version
                            // and this one is dismissed.
                            if (isApkFileExists()) {
                                receiver.installApk();
                            } else {
                                buildUpdateDialog(activity, info);
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a toast is shown; the subscription ends with no further ticks and
                        // the buttons keep their state.
                        ToastUtils.showToast("网络连接失败,请重试");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int progress = queryDownloadProgress(downloadId);
                        progressBar.setProgress(progress);
                        if (progress >= 100) {
                            // After onCompleted the install button is restyled and left as the
                            // only visible control.
                            onCompleted();
                            mTvInstall.setText("安装");
                            mTvInstall.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(R.color.colorAccent, null));
                            mTvInstall.setTextColor(Color.WHITE);
                            tvDialogVersionUpdate.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            mTvInstall.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    private boolean isApkFileExists() {
        if (TextUtils.isEmpty(apkPath)) {
            return false;
        }
        File file = new File(apkPath);
        return file.exists();
    }

    private long startDownload(String downloadUrl, String file) {
        ToastUtils.showToast((CharSequence) "正在下载安装包!");
        // Set before enqueue, so checkUpdate refuses new checks until polling completes or the
        // dialog is dismissed.
        downloading = true;
        downloadManager = (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Resolves to the same directory and name as apkPath, which is how isApkFileExists later
        // finds the file.
        request.setDestinationUri(Uri.fromFile(new File(BaseApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file)));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        return downloadManager.enqueue(request);
    }

    private int queryDownloadProgress(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        int progress = 0;
        try {
            DownloadManager downloadManager = (DownloadManager) BaseApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int downloadedSoFarIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                int totalSizeIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int downloadedSoFar = cursor.getInt(downloadedSoFarIndex);
                int totalSize = cursor.getInt(totalSizeIndex);
                // Float division avoids integer truncation: 3,000,000 of 12,000,000 bytes gives
                // 0.25 and so 25. With no matching row the result stays 0, and 0 of 0 gives NaN,
                // which casts to 0.
                progress = (int) ((downloadedSoFar * 1.0f / totalSize) * 100);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

}
