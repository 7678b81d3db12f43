/*
 * Scans a code with the camera, reads a JSON payload placed after "?data=" in the scanned text
 * and, for a payload of type 1, opens the user details page for its user id. initCameraScan sets
 * up the scanner and registers this activity as the result callback. onCreate binds views so the
 * home button can close the page, and onDestroy releases that binding. Each scan result stops
 * analysis and closes the activity, whether or not the code could be used.
 */
package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.king.zxing.config.CameraConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ScanBean;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.util.ToastUtils;
import app.net.JsonUtil;

public class QRCodeActivity extends CaptureActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }
    public Unbinder unbinder;
    @Override
    public void initCameraScan() {
        // The parent setup must run first so that getCameraScan returns the scanner configured
        // below.
        super.initCameraScan();
        // 配置扫码参数
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(true)
                .setCameraConfig(new CameraConfig())
                .setNeedAutoZoom(false)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45f)
                .setBrightLightLux(100f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(new DecodeConfig()))
                .setAnalyzeImage(true);
        // Turns the torch on as soon as the camera is set up, apart from the light-level
        // thresholds set above.
        getCameraScan().enableTorch(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        // The returned Unbinder is kept so onDestroy can remove the home click listener.
        unbinder = ButterKnife.bind(this);

    }
    @OnClick({android.R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case android.R.id.home://返回
                onBackPressed();
                break;
            default:
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
    /**
     * 扫码结果回调
     *
     * @param result 扫码结果
     */
    @Override
    public boolean onScanResultCallback(Result result) {
        //在这里处理扫码结果
        getCameraScan().setAnalyzeImage(false);

        Log.e("hxq", "扫描结果："+result.getText());
        // For text of the form "…?data={…}", the substring starts 6 characters past the marker,
        // just after "?data=", and is parsed as a ScanBean. A parse error or a null bean lands in
        // the catch below.
        try{
            String qr = result.getText();
            if (qr.contains("?data=")) {
                ScanBean scanBean =  JsonUtil.fromJson(qr.substring(qr.indexOf("?data=")+6), ScanBean.class);
                // Only type 1 leads anywhere; any other type falls through, and the activity
                // simply closes.
                if ( scanBean.getType()==1){
                    UserInfoDetailsActivity.start(this, scanBean.getUserId());
                }
            } else {
                ToastUtils.showToast("数据有误");
            }
        }catch (Exception ex){
            ToastUtils.showToast("数据有误");
            ex.printStackTrace();
        }



        // Reached on every path, so a bad or unhandled code also ends the scan page.
        finish();
        return super.onScanResultCallback(result);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }
}
