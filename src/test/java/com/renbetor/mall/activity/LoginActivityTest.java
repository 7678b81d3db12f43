/*
 * Drives LoginActivity under Robolectric through three flows: login with a code sent to the phone,
 * WeChat login, and refused input. Each check is made against the test server's store, the toasts
 * shown and the saved AppPreferences. Tests fill the screen's fields directly and click views
 * through a helper that drains the main looper. Waits for server answers poll a field or toast
 * with waitUntil. One test pauses, stops and restarts the screen while the code countdown runs,
 * then destroys it. It checks that the countdown survives the restart and that no queued task
 * crashes after destroy.
 */
package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.store.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    /**
     * performClick runs the click listener at once, but work it posts to the main looper runs only
     * on idle(). Without idling, toasts and state set by that posted work would not be visible to
     * the next assertion.
     */
    private void click(LoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logsInWithTheCodeSentToThePhone() {
        LoginActivity activity = Screens.open(LoginActivity.class);
        activity.etLoginPhoneCode.setText("13912345678");
        click(activity, R.id.tv_code);
        // tradeNum is filled only when the send-code answer arrives, so waiting on it orders the
        // toast check after the network reply.
        waitUntil(() -> activity.tradeNum != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        // Reads the code the test server recorded for this phone, so the login sends exactly the
        // value the server will accept.
        activity.etLoginCode.setText(server.store.codeSentTo("13912345678"));
        activity.cbAgreement.setChecked(true);
        click(activity, R.id.tv_login);
        // The screen finishes itself only after a successful login, so finishing is the signal
        // that the answer was handled.
        waitUntil(activity::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.getAppToken().isEmpty());
        // The server's store gives this phone user id 21, which both this test and the WeChat test
        // expect.
        assertEquals(21, AppPreferences.getUserId());
        assertEquals("13912345678", AppPreferences.getMobile());
    }

    @Test
    public void theCodeCountdownGoesOnWhileTheUserReadsTheSmsAndEndsWithTheScreen() {
        ActivityController<LoginActivity> screen = Screens.setUp(Robolectric.buildActivity(LoginActivity.class));
        LoginActivity activity = screen.get();
        activity.etLoginPhoneCode.setText("13912345678");
        click(activity, R.id.tv_code);
        // The button text leaves "获取" once the countdown has started ticking.
        waitUntil(() -> !"获取".equals(activity.tvCode.getText().toString()));

        // Pause/stop followed by start/resume plays the user leaving for the SMS app and coming
        // back while the countdown runs.
        screen.pause().stop();
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.counting);
        assertFalse(activity.tvCode.isClickable());

        // a crash in a main-looper task goes to the thread's handler, as on a phone
        Thread main = Thread.currentThread();
        // The previous handler is kept and put back in finally, so later tests keep normal crash
        // handling even if this one fails.
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // A one-element array lets the lambda hand the caught throwable back to the test.
        Throwable[] crash = new Throwable[1];
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Idling after destroy runs any countdown tick still queued; a tick that touched the
            // destroyed screen would end up in crash[0] instead of passing silently.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(null, crash[0]);
    }

    @Test
    public void logsInWithWeChatAsANewUserOfTheTestAccount() {
        LoginActivity activity = Screens.open(LoginActivity.class);
        click(activity, R.id.iv_wechat_login);
        // WeChat login first shows a dialog; its submit button carries the login on.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();
        waitUntil(activity::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPreferences.getAppToken().isEmpty());
        assertEquals(21, AppPreferences.getUserId());
        assertEquals("微信测试用户", AppPreferences.getUserName());
    }

    @Test
    public void refusesAnEmptyPhoneAndAWrongCode() {
        LoginActivity activity = Screens.open(LoginActivity.class);
        // With the phone field empty the refusal toast is there right after the click, before any
        // request.
        click(activity, R.id.tv_login);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        activity.etLoginPhoneCode.setText("13912345678");
        // No code was requested in this test, so "000000" cannot match a sent code and the server
        // answers with an error.
        activity.etLoginCode.setText("000000");
        activity.cbAgreement.setChecked(true);
        click(activity, R.id.tv_login);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Before any login the stored token may be null as well as empty, so both count as not
        // logged in.
        assertTrue(AppPreferences.getAppToken() == null || AppPreferences.getAppToken().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
