package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.CouponBean;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.util.ToastUtils;

/**
 * Coupon popup of the team-purchase catalogue. Its button claims the coupon for a logged-in user;
 * otherwise it starts the login and stays open, and markLoggedIn turns it into the claim button
 * once the login reports the coupon is still there.
 */
public class CouponTeamDialog extends Dialog {

    public Activity activity;
    public CouponBean couponBean;
    public boolean loggedIn;

    @BindView(R.id.tv_amount)
    public AppCompatTextView tvAmount;
    @BindView(R.id.tv_conditions)
    public AppCompatTextView tvConditions;
    @BindView(R.id.btn_submit)
    public AppCompatTextView btnSubmit;

    public CouponTeamDialog(Activity activity, CouponBean couponBean) {
        this(activity, couponBean, R.layout.dialog_coupon_team);
    }

    /** The same popup over another layout with the same views (CouponDialog). */
    protected CouponTeamDialog(Activity activity, CouponBean couponBean, int layoutId) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.couponBean = couponBean;

        View view = LayoutInflater.from(activity).inflate(layoutId, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // A bean that only says a coupon is waiting (isCoupon) keeps the layout's texts.
        if (couponBean.getCouponAmount() != null) {
            tvAmount.setText(String.format("￥%s", couponBean.getCouponAmount()));
            tvConditions.setText(String.format("满%s可用", couponBean.getConditions()));
        }
        loggedIn = !TextUtils.isEmpty(AppPreferences.getAppToken());
        btnSubmit.setText(loggedIn ? "立即领取" : "登录领取");
        setCanceledOnTouchOutside(false);
    }

    public void toggleDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * The user has logged in while the dialog was open: the button now claims the coupon.
     */
    public void markLoggedIn() {
        loggedIn = true;
        btnSubmit.setText("立即领取");
    }

    @OnClick({R.id.iv_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                if (loggedIn) {
                    claimCoupon();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
        }
    }

    /**
     * 领取优惠券
     */
    private void claimCoupon() {
        HttpUtil.postJson(activity, "https://api.shop.example/app/getCoupon", JsonUtil.toJson(couponBean), new BaseJsonCallback<CouponBean>() {
            @Override
            public void onData(CouponBean data) {
                ToastUtils.showToast("领取成功");
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
