package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.zxing.CaptureActivity;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ScanBean;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import g.g.a.k_2;
import g.g.a.p.e_2;
import g.g.a.q.a;
import app.util.ToastUtils;
import app.extra.core.tool.StatisticsUtils;
import app.net.JsonUtil;

public class QRCodeActivity extends CaptureActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }
    public Unbinder unbinder;
    @Override
    public void j() {
        super.j();
        // 配置扫码参数
        e()
                .d(true)
                .e(true)
                .a(new a())
                .b(false)
                .c(true)
                .d(45f)
                .c(100f)
                .a(c_3)
                .a(this)
                .a(new e_2(new k_2()))
                .a(true);
        e().enableTorch(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.attach(this);
        StatisticsUtils.record(this);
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
    public boolean a(g.e.d.k_2 result) {
        //在这里处理扫码结果
        e().a(false);

        Log.e("hxq", "扫描结果："+result.f());
        try{
            String qr = result.f();
            if (qr.contains("?data=")) {
                ScanBean scanBean =  JsonUtil.fromJson(qr.substring(qr.indexOf("?data=")+6), ScanBean.class);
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



        finish();
        return super.a(result);
    }

    @Override
    public int g() {
        return R.layout.activity_qr_code;
    }
}
