/*
 * Shows a bottom sheet with the stored user avatar and name and a QR code image whose URL is
 * fetched from the server when the sheet is built. That URL is kept in qrCodeUrl and used by both
 * buttons: one shares the image and the other saves it to the gallery after the storage permission
 * is granted. Saving downloads the bytes on a background thread and reports an IOException with a
 * toast on the UI thread.
 */
package com.renbetor.mall.dialog;

import android.Manifest;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.request.BaseRequest;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.util.ImageLoader;
import app.util.ImageStorage;
import app.util.ShareHelper;
import app.util.ToastUtils;

import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

public class PromoteDialog extends BottomSheetDialog {
    public PromoteDialog(Activity activity) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_promote, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        // The request starts as soon as the sheet is built; qrCodeUrl stays null until onData
        // runs.
        loadQrCode();
        ImageLoader.loadCircleImage(this.activity, AppPreferences.getImageUrl(), ivImg);
        tvName.setText(AppPreferences.getUserName());

    }
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_qr_code)
    public AppCompatImageView ivQRCode;

    /**
     * Written only by the QR request callback and read by the share and save actions.
     */
    public String qrCodeUrl;

    public Activity activity;


    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * 请求存储权限并保存图片
     */
    private void requestStoragePermissionAndSave() {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        new RxPermissions((FragmentActivity) activity)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe((Consumer<Boolean>) aBoolean -> {
                if (aBoolean) {
                    // Download and gallery save run off the main thread, since downloading blocks;
                    // an IOException is logged and reported to the user on the main thread.
                    new Thread(() -> {
                        try {
                            ImageStorage.saveImageToGallery(activity, ImageStorage.downloadBytes(qrCodeUrl));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The toast runs on the UI thread because this catch block runs on the
                            // worker thread.
                            activity.runOnUiThread(() -> ToastUtils.showToast((CharSequence) "保存失败"));
                        }
                    }).start();
                } else {
                    // If the permission is refused, nothing is downloaded and the user is asked to
                    // enable access.
                    ToastUtils.showToast((CharSequence) "请先开启访问内存权限");
                }
            });
    }

    private void loadQrCode() {
        HttpUtil.postJson(
            this.activity,
            "https://api.shop.example/app/getUserDownloadQrCode",
            JsonUtil.toJson(new BaseRequest()),
            new BaseJsonCallback<FileBean>() {
                @Override
                public void onFailure(int code,String msg) {
                        ToastUtils.showToast((CharSequence) msg);
                }

                @Override
                public void onData(FileBean data) {
                        // The URL is stored before the image loads, so share and save use the same
                        // address that is shown.
                        qrCodeUrl = data.getUrl();
                        ImageLoader.loadImage(activity, qrCodeUrl, ivQRCode);
                }
            }
        );

    }


    /**
     * Both buttons close the sheet first and then start their action.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // 微信分享
                dismiss();
                // Shares whatever URL has been received so far, which is still null if the QR
                // request has not answered.
                ShareHelper.shareImage(activity, qrCodeUrl);
                break;
            case R.id.tv_load:
                // 下载分享
                dismiss();
                // Runs after dismiss; the permission prompt and save depend only on activity and
                // qrCodeUrl, not on the sheet's views.
                requestStoragePermissionAndSave();
                break;
        }
    }
}
