/*
 * Runs the login screen, which offers three ways in: phone number plus SMS code, one-click phone
 * login handed to the application, and WeChat authorization. Requesting a code saves the returned
 * tradeNum and starts a once-a-second countdown that keeps the code button disabled. The later
 * login request sends that tradeNum along with the phone number, the code and the Android ID. The
 * code and WeChat paths end in the same success steps: save the token and profile to
 * AppPreferences, request a coupon, post a LoginEvent and close the screen.
 */
package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renbetor.mall.R;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.LoginReq;
import com.renbetor.mall.dialog.PrivacyDialog;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.event.LoginEvent;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.util.DeviceIdUtils;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_login_phone_code)
    public AppCompatEditText etLoginPhoneCode;
    @BindView(R.id.et_login_code)
    public AppCompatEditText etLoginCode;
    @BindView(R.id.tv_code)
    public AppCompatTextView tvCode;
    @BindView(R.id.tv_login)
    public AppCompatTextView tvLogin;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cbAgreement;
    @BindView(R.id.iv_phone_login)
    public AppCompatImageView ivPhoneLogin;
    /**
     * Returned by the verify-code request and sent back with the code login; it stays null until a
     * code request succeeds on this screen, and each later successful request replaces it.
     */
    public String tradeNum;
    /**
     * True from the start of a countdown until it completes; while true, typing a valid phone
     * number does not re-enable the code button.
     */
    public boolean counting;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The code button starts disabled; onTextChanged enables it once the phone field holds a
        // valid number and no countdown is running.
        tvCode.setClickable(false);
    }

    /**
     * Reached only from the login button after all of its checks pass; the loading indicator is
     * hidden in both callbacks, so every reply clears it.
     */
    public void loginWithCode() {
        showLoading("登录中...");
        LoginReq req = new LoginReq();
        req.setPhone(etLoginPhoneCode.getText().toString());
        req.setCode(etLoginCode.getText().toString());
        req.setTradeNum(tradeNum);
        req.setAndroidId(DeviceIdUtils.getAndroidId(this));

        HttpUtil.postJson(this, "https://api.shop.example/app/verifyCodeLogin", JsonUtil.toJson(req), new BaseJsonCallback<UserInfo>() {

            @Override
            public void onFailure(int code, String desc) {
                hideLoading();
                ToastUtils.showToast(desc);
            }

            @Override
            public void onData(UserInfo data) {
                hideLoading();
                // The same six profile values are saved here and in weChatLogin, so a change to
                // what is stored after login must be made in both places.
                AppPreferences.setAppToken(data.getToken());
                AppPreferences.setUserId(data.getUserId());
                AppPreferences.setUserName(data.getNickName());
                AppPreferences.setMobile(data.getPhone());
                AppPreferences.setImageUrl(data.getHeadImg());
                AppPreferences.setQrCode(data.getQrcode());
                requestCoupon();
                EventBus.getDefault().post(new LoginEvent(true));
                ToastUtils.showToast("登录成功");
                // finish runs right after requestCoupon only starts its request; the coupon reply
                // goes out through EventBus and not to this screen.
                finish();
            }
        });
    }

    /**
     * Sends a BaseRequest with no fields set here; on success the coupon is published as
     * CouponEvent(true, data) for other screens, and a failure shows nothing.
     */
    private void requestCoupon() {
        BaseRequest req = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/index/checkCoupon", JsonUtil.toJson(req), new BaseJsonCallback<CouponBean>() {
            @Override
            public void onFailure(int code, String desc) {

            }

            @Override
            public void onData(CouponBean data) {
                EventBus.getDefault().post(new CouponEvent(true, data));
            }
        });
    }

    @OnTextChanged(value = R.id.et_login_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence charSequence) {
        // Re-evaluated on each keystroke: for example, a valid number typed during a countdown
        // still leaves the button disabled, because counting is true.
        tvCode.setClickable(!counting && ValidateUtils.isPhoneNumber(charSequence.toString()));
    }

    @OnClick({R.id.iv_phone_login, R.id.iv_wechat_login, R.id.tv_user_agreement, R.id.tv_agreement, R.id.tv_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_login:
                // Hands off to the application's one-click login, then closes this screen after a
                // 50 ms timer observed on the main thread instead of at once.
                BaseApplication.getInstance().startOneClickLogin(this);
                Observable.timer(50, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(aLong -> finish());
                break;
            case R.id.iv_wechat_login:
                // loginWithWeChat is passed as the dialog's callback, so WeChat authorization
                // begins only when the dialog invokes it.
                new PrivacyDialog(this, () -> this.loginWithWeChat()).toggle();
                break;
            case R.id.tv_user_agreement:
                AgreementWebViewActivity.start(this, "用户协议", "https://www.shop.example/userAgreement.html?type=app");
                break;
            case R.id.tv_agreement:
                AgreementWebViewActivity.start(this, "隐私政策", "https://www.shop.example/privacy.html?type=app");
                break;
            case R.id.tv_code:
                // The number is validated again here, not just in onTextChanged, and an invalid
                // one stops before any request is sent.
                String phone = etLoginPhoneCode.getText().toString();
                if (!ValidateUtils.isPhoneNumber(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                requestVerifyCode(phone);
                break;
            case R.id.tv_login:
                // Checks run in this order and stop at the first failure, each with its own toast:
                // empty phone, invalid phone, empty code, code length other than six, unchecked
                // agreement. For example, a valid phone with code 12345 fails the length check and
                // no request is sent.
                ToastUtils.hideKeyboard(view);
                if (TextUtils.isEmpty(etLoginPhoneCode.getText().toString())) {
                    ToastUtils.showToast("手机号码不能为空");
                    return;
                }
                if (!ValidateUtils.isPhoneNumber(etLoginPhoneCode.getText().toString())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etLoginCode.getText().toString())) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                if (etLoginCode.getText().length() != 6) {
                    ToastUtils.showToast("请输正确的验证码");
                    return;
                }
                if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast("请勾选下方用户协议");
                    return;
                }

                loginWithCode();
                break;
            default:
                break;
        }
    }

    /**
     * On success starts the countdown and keeps the tradeNum from the LoginReq-shaped reply; on
     * failure shows the server's description and no countdown starts.
     */
    private void requestVerifyCode(String phone) {
        showLoading("验证码获取中");
        LoginReq req = new LoginReq();
        req.setPhone(phone);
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
                startCountdown();
                tradeNum = data.getTradeNum();
            }
        });
    }

    /**
     * Asks the share SDK for the user's WeChat profile. onComplete maps unionid to the request's
     * code field, name to nickName and iconurl to headImg, adds the Android ID and calls
     * weChatLogin. A cancel does nothing and an error shows a toast.
     */
    private void loginWithWeChat() {
        UMShareAPI umShareAPI = UMShareAPI.get(this);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                LoginReq req = new LoginReq();
                req.setCode(data.get("unionid"));
                req.setNickName(data.get("name"));
                req.setHeadImg(data.get("iconurl"));
                req.setAndroidId(DeviceIdUtils.getAndroidId(LoginActivity.this));
                weChatLogin(req);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtils.showToast("微信授权失败");
            }
        });
    }

    /**
     * Uses the same callbacks as loginWithCode; only the endpoint and the request body differ.
     */
    private void weChatLogin(LoginReq req) {
        showLoading("登录中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/weChatLogin", JsonUtil.toJson(req), new BaseJsonCallback<UserInfo>() {

            @Override
            public void onFailure(int code, String desc) {
                hideLoading();
                ToastUtils.showToast(desc);
            }

            @Override
            public void onData(UserInfo data) {
                hideLoading();
                AppPreferences.setAppToken(data.getToken());
                AppPreferences.setUserId(data.getUserId());
                AppPreferences.setUserName(data.getNickName());
                AppPreferences.setMobile(data.getPhone());
                AppPreferences.setImageUrl(data.getHeadImg());
                AppPreferences.setQrCode(data.getQrcode());
                requestCoupon();
                EventBus.getDefault().post(new LoginEvent(true));
                ToastUtils.showToast("登录成功");
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the activity result here so that the authorization started in
        // loginWithWeChat can reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Ticks once a second and shows the remaining seconds until the code can be requested again
    private void startCountdown() {
        // Set before the stream starts so that onTextChanged stops re-enabling the button right
        // away.
        counting = true;
        // interval emits 0, 1, 2 and so on, one second apart, starting immediately. takeUntil
        // passes the first value above 60 and then completes. bindUntilEvent ends the stream when
        // the activity is destroyed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .takeUntil(aLong -> aLong > 60)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Cleared before the view check, so the flag resets even when the views
                        // are already unbound.
                        counting = false;
                        // At destroy the countdown ends after the views are unbound.
                        if (tvCode == null) {
                            return;
                        }
                        // Unlike onTextChanged, this re-enables the button without rechecking the
                        // phone number.
                        tvCode.setClickable(true);
                        tvCode.setText("获取");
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
                        // Shows the seconds left as 60 minus the tick count: tick 0 shows 60 and
                        // tick 45 shows 15.
                        tvCode.setText(String.format(Locale.CHINA, "%d", 60 - aLong));
                    }
                });
    }
}
