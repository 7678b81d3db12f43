/*
 * Settings screen that routes six menu rows to feedback, cache clearing, about, privacy, account
 * deletion and sign-out. The activity inflates its layout through getLayoutId and sets its title
 * in initView; clicks reach onViewClicked through the generated binding. Feedback, deletion and
 * sign-out first check isLogin and otherwise hand off to the application's one-click login.
 * Deletion and sign-out also ask for confirmation in a CommonDialog whose callback runs only on
 * submit, then call the server through HttpUtil and close the screen.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.util.FileCache;

import java.util.concurrent.TimeUnit;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {

    /**
     * Starts this screen from any activity; no extras are passed, so the screen needs no input.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("设置"));
    }

    @OnClick({R.id.ll_feedback_question, R.id.ll_clean_cache, R.id.ll_about, R.id.ll_privacy,
            R.id.ll_logout, R.id.ll_exit_login})
    public void onViewClicked(View view) {
        // Handles the ids listed in @OnClick; a view whose id matches no case falls through the
        // switch and nothing happens.
        switch (view.getId()) {
            case R.id.ll_feedback_question:
                // 反馈
                if (isLogin()) {
                    SuggestionActivity.launch(this);
                }else{
                    BaseApplication.getInstance().startOneClickLogin(SettingActivity.this);
                }
                break;
            case R.id.ll_clean_cache:
                new CommonDialog(this, () -> {
                    FileCache.getInstance(this).clearCache();
                    ToastUtils.showToast("缓存已清除");
                }).setTitleText("确定要清除缓存吗？").getDialog().show();
                break;
            case R.id.ll_about:
                AboutActivity.launch(this);
                break;
            case R.id.ll_privacy:
                // 隐私
                UserPrivacyActivity.start(this);
                break;
            case R.id.ll_logout:
                // 注销账号
                if (isLogin()) {
                    new CommonDialog(this, () -> {
                        deleteAccount();
                    }).setTitleText("账户注销，将清除您在应用中的所有信息。未避免造成损失请您再次确认")
                            .setSubmitText("确认注销").setCancelText("不注销").getDialog().show();
                }else{
                    BaseApplication.getInstance().startOneClickLogin(SettingActivity.this);
                }
                break;
            case R.id.ll_exit_login:
                if (isLogin()) {
                    // On confirm, the local session is cleared through BaseApplication first.
                    // Next, a CouponEvent carrying a bean with isCoupon set to 1 is handed to
                    // EventBus. Then the server sign-out request is sent without waiting for
                    // its reply.
                    new CommonDialog(this, () -> {
                        // 退出登录
                        BaseApplication.getInstance().logout();
                        CouponBean couponBean = new CouponBean();
                        couponBean.setIsCoupon(1);
                        EventBus.getDefault().post(new CouponEvent(true, couponBean));
                        logout();
                        // finish() is not called directly but from the subscriber of a 30
                        // millisecond timer. That way the screen closes only after the sign-out
                        // request above has been issued.
                        Observable.timer(30L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(index -> {
                            finish();
                        });
                    }).getDialog().show();
                }else{
                    BaseApplication.getInstance().startOneClickLogin(SettingActivity.this);
                }
                break;
        }
    }


    /**
     * Shows a blocking loader and posts an empty BaseRequest as JSON. On success it clears the
     * local session, posts a LogoutEvent(true) as sign-out does and closes the screen; on failure
     * it hides the loader, shows the server message and stays on the page.
     */
    private void deleteAccount() {
        showLoading("注销中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/removeUser", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                hideLoading();
                BaseApplication.getInstance().logout();
                EventBus.getDefault().post(new LogoutEvent(true));
                finish();
            }

            @Override
            public void onFailure(int resultCode, String message) {
                hideLoading();
                ToastUtils.showToast(message);
            }
        });
    }


    /**
     * Server-side sign-out with an empty BaseRequest. On success a LogoutEvent(true) goes to the
     * same EventBus post used for the coupon event. Failures are ignored, so the local logout
     * already done stands either way.
     */
    private void logout() {
        HttpUtil.postJson(SettingActivity.this, "https://api.shop.example/app/logout", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                EventBus.getDefault().post(new LogoutEvent(true));
            }

            @Override
            public void onFailure(int resultCode, String message) {
            }
        });
    }

}
