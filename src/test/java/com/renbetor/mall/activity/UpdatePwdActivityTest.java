/*
 * Tests UpdatePwdActivity's password reset against the test server for phone 13800000001, user 1
 * in its store. A helper asks for a code and waits until it is sent. A second helper fills code
 * and both passwords and submits. Success finishes the screen and leaves a passwordHash on user 1.
 * Mismatched passwords and a wrong code are refused and store nothing.
 */
package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest extends ShopTest {

    private static final String PHONE = "13800000001";

    private void click(UpdatePwdActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so the work the click posts has run before the caller checks
        // toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asks for a code on the screen and waits until it has been sent. */
    private UpdatePwdActivity codeSent() {
        UpdatePwdActivity activity = Screens.open(UpdatePwdActivity.class);
        activity.etPhone.setText(PHONE);
        click(activity, R.id.tv_code);
        // tradeNum is set when the send answer arrives; by then the loading dialog must be closed
        // too.
        waitUntil(() -> activity.tradeNum != null);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.loadingDialog.isShowing());
        return activity;
    }

    private void submit(UpdatePwdActivity activity, String code, String pwd, String again) {
        activity.etCode.setText(code);
        activity.etPwd.setText(pwd);
        activity.etAgainPwd.setText(again);
        click(activity, R.id.tv_submit);
    }

    @Test
    public void resetsThePasswordWithTheCodeSentToThePhone() {
        UpdatePwdActivity activity = codeSent();
        submit(activity, server.store.codeSentTo(PHONE), "abc123", "abc123");
        waitUntil(activity::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The reset shows on the server as a passwordHash on user 1.
        assertTrue(server.store.user(1).has("passwordHash"));
    }

    @Test
    public void refusesMismatchedPasswordsAndAWrongCode() {
        UpdatePwdActivity activity = codeSent();
        submit(activity, server.store.codeSentTo(PHONE), "abc123", "abc124");
        // The mismatch is caught on the screen, so the toast is there without waiting.
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());

        // Chooses a code certain to differ from the sent one: "000000" unless that happens to be
        // the sent code, then "111111".
        submit(activity, "000000".equals(server.store.codeSentTo(PHONE)) ? "111111" : "000000", "abc123", "abc123");
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused reset leaves user 1 without a password hash.
        assertNull(server.store.user(1).get("passwordHash"));
    }
}
