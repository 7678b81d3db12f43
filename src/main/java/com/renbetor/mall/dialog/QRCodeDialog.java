/*
 * Shows a bottom sheet with the current user's avatar, nickname and QR code image, all read from
 * AppPreferences when the dialog is built, and offers two actions. Sharing passes the stored QR
 * code value to ShareHelper. Saving first asks for the external-storage write permission through
 * RxPermissions, then downloads the image bytes on a background thread and writes them to the
 * gallery. Both actions dismiss the sheet before they start.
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

import app.store.AppPreferences;
import app.util.ImageLoader;
import app.util.ImageStorage;
import app.util.ShareHelper;
import app.util.ToastUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.IOException;

public class QRCodeDialog extends BottomSheetDialog {

    /**
     * Used for image loading, sharing, the permission request and posting back to the UI thread;
     * saveQrCode casts it to FragmentActivity, so the dialog must be given one for saving to work.
     */
    public Activity activity;

    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_qr_code)
    public AppCompatImageView ivQRCode;

    public QRCodeDialog(Activity context) {
        super(context, R.style.BottomSheetDialog);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qr_code, null);
        setContentView(view);
        // Binding must follow setContentView, and the view fields are null until it runs, so the
        // loading calls below depend on this order.
        ButterKnife.bind(this, view);

        // 加载个人头像
        ImageLoader.loadCircleImage(activity, AppPreferences.getImageUrl(), ivImg);
        // 个人昵称
        tvName.setText(AppPreferences.getUserName());
        // 二维码
        ImageLoader.loadImage(activity, AppPreferences.getQrCode(), ivQRCode);
    }

    private void saveQrCode() {
        // 下载图片
        new RxPermissions((FragmentActivity) activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The download and the gallery write run off the main thread; only the
                        // failure toast is posted back with runOnUiThread.
                        new Thread(() -> {
                            try {
                                byte[] bytes = ImageStorage.downloadBytes(AppPreferences.getQrCode());
                                ImageStorage.saveImageToGallery(activity, bytes);
                            } catch (IOException e) {
                                // A failed download or save is logged and reported to the user.
                                e.printStackTrace();
                                activity.runOnUiThread(() -> ToastUtils.showToast("保存失败"));
                            }
                        }).start();
                    } else {
                        ToastUtils.showToast("请先开启访问内存权限");
                    }
                });
    }

    /**
     * 显示或隐藏弹窗
     */
    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.tv_wechat, R.id.tv_load})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                dismiss();
                // 分享给微信好友
                ShareHelper.shareImage(activity, AppPreferences.getQrCode());
                break;
            case R.id.tv_load:
                dismiss();
                // 保存海报到相册
                saveQrCode();
                break;
        }
    }
}
