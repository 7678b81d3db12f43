/*
 * Resets a password by phone number. The code button requests an SMS verification code and starts
 * a 60-second countdown. Submit checks the inputs and posts the phone, code, new password and the
 * trade number returned with the code. sendingCode is shared by the countdown and the phone text
 * watcher, so the code button stays disabled while counting. The binding class fills and clears
 * the view fields, which is why the countdown checks for null.
 */
package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.request.LoginReq;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;
import app.util.ValidateUtils;
import app.ui.BackButton;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 忘记密码（ 修改密码）  //更换新密码
 */
public class UpdatePwdActivity extends BaseActivity {
    /**
     * True from the start of a countdown until it completes; while set, phone edits cannot
     * re-enable the code button.
     */
    public boolean sendingCode;
    /**
     * Taken from the verify-code response and sent back with the password change; stays null if no
     * code was received.
     */
    public String tradeNum;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UpdatePwdActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.iv_code_delete)
    public ImageView ivCodeDelete;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.tv_code_line)
    public TextView tvCodeLine;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.et_again_pwd)
    public EditText etAgainPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("忘记密码"));
    }

    @OnTextChanged(value = R.id.et_phone, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s) {
        // Enabled and highlighted only when no countdown runs and the text is a valid phone
        // number.
        tvCode.setClickable(!sendingCode && ValidateUtils.isPhoneNumber(s.toString()));
        tvCode.setSelected(!sendingCode && ValidateUtils.isPhoneNumber(s.toString()));
    }

    @OnClick({R.id.iv_code_delete, R.id.tv_code, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_code_delete:
                // Clears the code field, refocuses it and shows the error icon on its left.
                ivCodeDelete.setVisibility(View.GONE);
                etCode.setText("");
                etCode.requestFocus();
                tvCodeLine.setSelected(true);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_code_error, null);
                // Bounds are required because setCompoundDrawables draws with the drawable's
                // current bounds, which start out empty.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                etCode.setCompoundDrawables(drawable, null, null, null);
                break;
            case R.id.tv_code:
                if (!ValidateUtils.isPhoneNumber(etPhone.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                // Both callbacks of requestVerifyCode hide this indicator.
                showLoading("验证码获取中");
                requestVerifyCode();
                break;
            case R.id.tv_submit:
                // Checks run in order and stop at the first failure, each with its own toast; for
                // example a 5-digit code passes the empty check but fails the length-6 check.
                if (!ValidateUtils.isPhoneNumber(etPhone.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                if (etCode.getText().toString().length() != 6) {
                    ToastUtils.showToast("请输入正确的验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString()) || TextUtils.isEmpty(etAgainPwd.getText().toString())) {
                    ToastUtils.showToast("请输入6-12位新密码");
                    return;
                }
                // Each password must match 6 to 12 ASCII letters or digits before the equality
                // check; "abc12" is too short and is rejected here.
                if (!ValidateUtils.matches(etPwd.getText().toString(), "^[a-zA-Z0-9]{6,12}")) {
                    ToastUtils.showToast("请输入6-12位新密码");
                    return;
                }
                if (!ValidateUtils.matches(etAgainPwd.getText().toString(), "^[a-zA-Z0-9]{6,12}")) {
                    ToastUtils.showToast("请输入6-12位新密码");
                    return;
                }
                if (!etPwd.getText().toString().equals(etAgainPwd.getText().toString())) {
                    ToastUtils.showToast("密码不一致");
                    return;
                }
                updatePwd();
                break;
        }
    }

    private void requestVerifyCode() {
        LoginReq req = new LoginReq();
        req.setPhone(etPhone.getText().toString());
        HttpUtil.postJson(this, "https://api.shop.example/app/getVerifyCode", JsonUtil.toJson(req), new BaseJsonCallback<LoginReq>() {
            @Override
            public void onFailure(int code, String desc) {
                hideLoading();
                ToastUtils.showToast(desc);
            }

            @Override
            public void onData(LoginReq data) {
                hideLoading();
                ToastUtils.showToast("验证码发送成功");
                // The countdown starts only after the server reports the code as sent.
                startCountdown();
                tradeNum = data.getTradeNum();
            }
        });
    }

    private void updatePwd() {
        showLoading("提交中");
        LoginReq req = new LoginReq();
        req.setPhone(etPhone.getText().toString());
        req.setCode(etCode.getText().toString());
        req.setTradeNum(tradeNum);
        req.setPassword(etPwd.getText().toString());
        // On success the page closes; on failure the server's message is shown and the inputs are
        // kept.
        HttpUtil.postJson(this, "https://api.shop.example/app/updatePwd", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int code, String desc) {
                hideLoading();
                ToastUtils.showToast(desc);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                ToastUtils.showToast("密码修改成功");
                finish();
            }
        });
    }

    private void startCountdown() {
        sendingCode = true;
        // Emits 0, 1, 2 and so on once a second, starting at once. takeUntil passes through the
        // first value above 60 and then completes, and the activity's DESTROY event also ends the
        // stream.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .takeUntil(aLong -> aLong > 60L)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        sendingCode = false;
                        // At destroy the countdown ends after the views are unbound.
                        if (tvCode == null) {
                            return;
                        }
                        // Re-enables the button for a resend whatever the phone text currently is.
                        tvCode.setClickable(true);
                        tvCode.setSelected(true);
                        tvCode.setText("重新发送");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (tvCode == null) {
                            return;
                        }
                        tvCode.setClickable(false);
                        // Shows 60 minus the tick, e.g. tick 0 shows "60S" and tick 15 shows
                        // "45S".
                        tvCode.setText(String.format(Locale.CHINA, "%dS", 60 - aLong));
                    }
                });
    }

}
