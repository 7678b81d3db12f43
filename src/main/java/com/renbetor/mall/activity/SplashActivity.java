/*
 * Launch screen that holds startup until the privacy agreement is accepted, then opens the main
 * page and, 500 ms later, asks the server for version info. The static firstLaunch flag lets init
 * get past its guard once per process. onCreate decides whether that run waits one second,
 * onResume stores the pass and invite ids from the intent and triggers init, and onNewIntent
 * navigates again when no delayed run is pending. Version results are posted as sticky events for
 * later subscribers.
 */
package com.renbetor.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.services.core.ServiceSettings;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.VersionInfo;
import com.renbetor.mall.dialog.PrivacyAgreementDialog;

import app.store.AppPreferences;
import app.net.HttpUtil;
import app.net.BaseJsonCallback;
import app.net.JsonUtil;
import app.push.PushHelper;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    /**
     * Static, so it keeps its value when this activity is finished and recreated in the same
     * process.
     */
    public static boolean firstLaunch = true;
    /**
     * Set only by onCreate on a first launch after agreement, and cleared when the delayed run
     * starts.
     */
    public boolean delayStart = false;

    private void init() {
        // Before agreement this returns, so on a fresh install the dialog callback is what first
        // gets past it.
        if (!firstLaunch || !AppPreferences.isAgreeAgreement()) return;
        firstLaunch = false;
        // firstLaunch is already false when this runs, so navigateAfterSplash takes its
        // not-first-launch branch.
        Runnable runnable = () -> {
            delayStart = false;
            navigateAfterSplash();
            // The timer emits on the main thread, so the version request starts from the UI thread
            // 500 ms after navigation.
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(time -> {
                        checkAppVersion();
                    });
        };
        // The dialog path leaves delayStart false, so after agreement the runnable runs at once.
        if (this.delayStart) {
            Handler handler = new Handler();
            handler.postDelayed(runnable, 1000);
        } else {
            runnable.run();
        }
    }

    private void checkAppVersion() {
        //版本更新
        HttpUtil.postJson(this, "https://api.shop.example/app/index/checkVersion", JsonUtil.toJson(new VersionInfo()), new BaseJsonCallback<VersionInfo>() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // On failure an empty VersionInfo is still posted, so sticky subscribers receive
                // an event either way.
                EventBus.getDefault().postSticky(new VersionInfo());
            }

            @Override
            public void onData(VersionInfo versionInfo) {
                //保存到本地
                AppPreferences.setVersionInfo(JsonUtil.toJson(versionInfo));
                EventBus.getDefault().postSticky(versionInfo);
            }
        });
    }

    /**
     * 跳转
     */
    private void navigateAfterSplash() {
        // Once init has run, this finishes only when there is no intent; otherwise the main page
        // opens.
        if (getIntent() == null && !firstLaunch) {
            finish();
        } else {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        MainActivity.launchPage(this, 0);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        //取消退出动画
        this.overridePendingTransition(0, 0);
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // A restored instance gets an empty intent, so onResume stores 0 for both ids instead of
        // reading the old extras.
        if (savedInstanceState != null) {
            Intent intent = new Intent();
            setIntent(intent);
        }

        if (!AppPreferences.isAgreeAgreement()) {
            new PrivacyAgreementDialog(this, () -> {
                AppPreferences.setAgreeAgreement(true);
                PushHelper.initialize(this.getApplicationContext());
                init();
                ServiceSettings.updatePrivacyShow(this.getApplicationContext(), true, true);
                ServiceSettings.updatePrivacyAgree(this.getApplicationContext(), true);
            }).getWrapperDialog().show();
            return;
        }
        // A later launch in the same process navigates at once, since init will return early.
        if (!firstLaunch) {
            navigateAfterSplash();
        } else {
            delayStart = true;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // While the first delayed run is pending, navigation is left to it.
        if (!delayStart) navigateAfterSplash();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getIntent() != null) {
            // 保存code
            AppPreferences.setPassId(getIntent().getIntExtra("pass_id", 0));
            AppPreferences.setInviteId(getIntent().getIntExtra("invite_id", 0));
        }

        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle means a recreated activity restores no saved state.
        outState.clear();
    }

}
