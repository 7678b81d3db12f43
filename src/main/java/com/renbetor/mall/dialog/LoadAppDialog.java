/*
 * Shows a dialog with a QR code image fetched from the server and lets the user save that image to
 * the gallery. The constructor inflates the layout, binds the views and then posts a request at
 * once. On success the returned URL is stored in qrCodeUrl and loaded into ivQRCode. Pressing the
 * download button closes the dialog and asks for storage permission. If the permission is granted,
 * a worker thread downloads the bytes from qrCodeUrl and writes them to the gallery.
 */
package com.renbetor.mall.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.request.BaseRequest;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ImageLoader;
import app.util.ImageStorage;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;

public class LoadAppDialog extends Dialog {
    @BindView(R.id.iv_qr_code)
    public AppCompatImageView ivQRCode;

    public Activity activity;
    /**
     * Set only by the success callback in loadQrCode, so it stays null until the request has
     * answered.
     */
    public String qrCodeUrl;

    public LoadAppDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_load_app, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        loadQrCode();
    }

    private void saveQrCode() {
        // The cast requires the dialog's activity to be a FragmentActivity; any other Activity
        // throws ClassCastException here.
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe((Consumer<Boolean>) granted -> {
                    if (granted) {
                        // The download and file write run off the main thread. An IOException is
                        // printed and the user is told that the save failed.
                        new Thread(() -> {
                            try {
                                ImageStorage.saveImageToGallery(activity, ImageStorage.downloadBytes(qrCodeUrl));
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Toasts must be shown on the main thread, so the failure message
                                // is posted back through the activity.
                                activity.runOnUiThread(() -> ToastUtils.showToast((CharSequence) "保存失败"));
                            }
                        }).start();
                    } else {
                        // When the permission is denied nothing is downloaded, and a toast asks
                        // the user to grant access first.
                        ToastUtils.showToast((CharSequence) "请先开启访问内存权限");
                    }
                });
    }

    private void loadQrCode() {
        HttpUtil.postJson(activity, "https://api.shop.example/app/getUserDownloadQrCode", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<FileBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Request failures only show the message passed to the callback; the image view
                // keeps whatever it showed before.
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(FileBean data) {
                qrCodeUrl = data.getUrl();
                ImageLoader.loadImage(activity, qrCodeUrl, ivQRCode);
            }
        });
    }

    @OnClick({R.id.iv_cancel, R.id.btn_down_load})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_down_load:
                // The dialog closes first, while the permission prompt and the save go on;
                // saveQrCode needs only the activity and qrCodeUrl, not a visible dialog.
                dismiss();

                saveQrCode();
                break;
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
