/*
 * Runs the SMS-code sheet under RxJava hooks. The computation scheduler is replaced by a
 * TestScheduler, so the countdown moves only when tick advances it, and IO work runs at once on
 * the calling thread. The sheet is built with three strings and a listener that stores the token
 * id and code it receives in submitted. The third string is the token handed on until a new code
 * is requested. resetClock removes the hooks after each test, so later tests get the usual
 * schedulers.
 */
package com.renbetor.mall.dialog;

import static com.renbetor.mall.user.activity.UserLeagueScreensTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The SMS-code sheet of a bank quick-pay: the code it hands on, and a new code (and token) asked
 * for once the countdown has run out.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneDialogTest extends ShopTest {
    /**
     * Moves only through advanceTimeBy in tick, which makes the countdown's seconds exact.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Stays null until the listener is called, so assertNull shows that nothing was handed on.
     */
    private String[] submitted;

    @After
    public void resetClock() {
        RxJavaHooks.reset();
    }

    private VerifyPhoneDialog open() {
        // The hooks are installed before the sheet is built and shown, so whatever it schedules
        // uses them.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        AppCompatActivity activity = Screens.open(AppCompatActivity.class);
        VerifyPhoneDialog dialog = new VerifyPhoneDialog(activity, "QP202611300001", "13800000001", "HY0001",
                (tokenId, code) -> submitted = new String[]{tokenId, code});
        dialog.toggleVisibility();
        return dialog;
    }

    /** Lets the countdown run, a second at a time as it does on a phone. */
    private void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Advances one second at a time and idles the looper after each step, so every label
            // update is delivered in order.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyASixDigitCodeIsHandedOn() {
        VerifyPhoneDialog dialog = open();
        // The phone number shows with its middle four digits masked.
        assertEquals("138 **** 0001", dialog.tvPhone.getText().toString());
        View submit = dialog.findViewById(com.renbetor.mall.R.id.btn_submit);
        click(submit);
        assertEquals("验证码不能为空", toast());
        dialog.etCode.setText("12345");
        click(submit);
        assertEquals("请输正确的验证码", toast());
        // Neither the empty code nor the five-digit code reached the listener; each stopped at a
        // toast.
        assertNull(submitted);

        dialog.etCode.setText("123456");
        click(submit);
        // Before any resend, the listener gets the token the sheet was built with.
        assertEquals("HY0001", submitted[0]);
        assertEquals("123456", submitted[1]);
    }

    @Test
    public void aSheetClosedMidCountdownCountsOnWhenShownAgain() {
        VerifyPhoneDialog dialog = open();
        // After 30 of its 60 seconds, the label would read 30.
        tick(30);
        click(dialog.findViewById(com.renbetor.mall.R.id.iv_cancel));
        tick(10);
        // closed, the sheet's label is left alone
        assertEquals("30", dialog.tvCode.getText().toString());

        dialog.toggleVisibility();
        tick(1);
        // The countdown kept running while the sheet was closed. 30 + 10 + 1 = 41 seconds have
        // passed, and 60 - 41 = 19.
        assertEquals("19", dialog.tvCode.getText().toString());
        // The label cannot be tapped while the countdown runs, so no second code can be asked for
        // early.
        assertFalse(dialog.tvCode.isClickable());
    }

    @Test
    public void aNewCodeIsSentAfterTheCountdownAndGoesWithTheNewToken() throws Exception {
        loginAs("13800000001");
        VerifyPhoneDialog dialog = open();
        tick(30);
        assertEquals("30", dialog.tvCode.getText().toString());
        // 30 + 31 = 61 seconds is past the full 60, so the label returns to its request text and
        // can be tapped.
        tick(31);
        assertEquals("获取验证码", dialog.tvCode.getText().toString());
        assertTrue(dialog.tvCode.isClickable());

        // Tapping the label asks the server for a new code; the answer also carries a new token.
        click(dialog.tvCode);
        waitUntil(() -> "验证码发送成功".equals(toast()));
        // codeSentTo reads back the code the server recorded for that phone.
        dialog.etCode.setText(server.store.codeSentTo("13800000001"));
        click(dialog.findViewById(com.renbetor.mall.R.id.btn_submit));
        // The listener now gets the token from the resend, not the initial one.
        assertNotEquals("HY0001", submitted[0]);
        assertEquals(server.store.codeSentTo("13800000001"), submitted[1]);
    }
}
