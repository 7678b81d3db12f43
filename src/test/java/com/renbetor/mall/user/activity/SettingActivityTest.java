/*
 * Drives SettingActivity's rows: sign-out, account deletion, cache clearing, the about and privacy
 * screens, and what happens without a login. click and confirm each idle the main looper after
 * tapping, so work the tap posts has run before the assertions. Tests that check LogoutEvent
 * register themselves, and unregister runs after each test.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.util.FileCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.store.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ShopTest {
    /**
     * Collects each LogoutEvent posted while registered.
     */
    private final List<LogoutEvent> logouts = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent event) {
        logouts.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** The screen as the profile drawer opens it (SettingActivity.launch). */
    private SettingActivity open() {
        return Screens.open(SettingActivity.class);
    }

    private void click(SettingActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "确定" (or its other label) on the confirmation dialog. */
    private void confirm() {
        // The confirmation dialog's confirm button is btn_submit.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signOutForgetsTheSessionAndTellsTheApp() throws Exception {
        loginAs("13800000001");
        AppPreferences.setUserName("小星");
        // as the first start's consent and the privacy screen leave them
        AppPreferences.setAgreeAgreement(true);
        AppPreferences.setPersonalAdSetting(true);
        EventBus.getDefault().register(this);
        SettingActivity activity = open();
        click(activity, R.id.ll_exit_login);
        confirm();
        // The screen finishes and the event arrives after an asynchronous step, so the test waits
        // for both.
        waitUntil(() -> activity.isFinishing() && !logouts.isEmpty());
        // Signing out clears the token and the user name but keeps the consent and ad settings set
        // above.
        assertTrue(TextUtils.isEmpty(AppPreferences.getAppToken()));
        assertNull(AppPreferences.getUserName());
        assertTrue(logouts.get(0).isLogout);
        assertTrue(AppPreferences.isAgreeAgreement());
        assertTrue(AppPreferences.isPersonalAdSetting());
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() throws Exception {
        loginAs("13800000001");
        EventBus.getDefault().register(this);
        SettingActivity activity = open();
        click(activity, R.id.ll_logout);
        confirm();
        waitUntil(activity::isFinishing);
        // After deletion the server no longer holds user 1, and the local token is cleared as
        // well.
        assertNull(server.store.user(1));
        assertTrue(TextUtils.isEmpty(AppPreferences.getAppToken()));
        // the me tab hears of it as of a sign-out
        assertTrue(logouts.get(0).isLogout);
    }

    @Test
    public void clearsTheCacheAndOpensAboutAndPrivacy() throws Exception {
        loginAs("13800000001");
        // A file placed in FileCache's directory must be gone after the cache is cleared.
        File cached = new File(FileCache.getInstance(RuntimeEnvironment.getApplication()).cacheDir, "old.jpg");
        assertTrue(cached.createNewFile());
        SettingActivity activity = open();
        click(activity, R.id.ll_clean_cache);
        confirm();
        assertFalse(cached.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ll_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about screen is opened from the intent the settings screen started, so it receives
        // what the settings screen passes.
        AboutActivity aboutScreen = Screens.open(AboutActivity.class, about);
        assertEquals("版本 2.2.4", ((TextView) aboutScreen.findViewById(R.id.tv_version)).getText().toString());

        click(activity, R.id.ll_privacy);
        assertEquals(UserPrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signOutAndDeletionAskALoggedOutUserToLogIn() {
        // Without a login, both rows start LoginActivity and no confirmation dialog is shown.
        SettingActivity activity = open();
        click(activity, R.id.ll_exit_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.ll_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
