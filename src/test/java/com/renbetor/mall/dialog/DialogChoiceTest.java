/*
 * Checks three dialogs: CommonDialog, NewCommonDialog and PrivacyAgreementDialog. Each is built
 * over a plain activity with callbacks that append to a shared list or set the consent preference.
 * The test clicks a button and drains the main looper, then checks which callback ran and that the
 * dialog closed.
 */
package com.renbetor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.store.AppPreferences;

/** A choice made in a dialog reaches the caller's callback, and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class DialogChoiceTest extends ShopTest {

    /**
     * Callback names in the order they ran; JUnit builds a new test instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    private static Activity activity() {
        return Screens.open(Activity.class);
    }

    private static void click(Dialog shown, int id) {
        shown.findViewById(id).performClick();
        // Idling runs work the click posted, such as dismissing the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commonDialogSubmitAndCancelReachTheirCallbacks() {
        Activity activity = activity();
        CommonDialog submitting = new CommonDialog(activity, () -> calls.add("submit"), () -> calls.add("cancel"))
                .setTitleText("确定要删除该订单吗？");
        submitting.getDialog().show();
        assertEquals("确定要删除该订单吗？", submitting.tvTitle.getText().toString());
        click(submitting.getDialog(), R.id.btn_submit);
        // Submit ran only its own callback, not cancel.
        assertEquals("[submit]", calls.toString());
        assertFalse(submitting.getDialog().isShowing());

        CommonDialog cancelling = new CommonDialog(activity, () -> calls.add("submit"), () -> calls.add("cancel"));
        cancelling.getDialog().show();
        click(cancelling.getDialog(), R.id.btn_cancel);
        // The second dialog's cancel adds only "cancel" after the earlier "submit".
        assertEquals("[submit, cancel]", calls.toString());
        assertFalse(cancelling.getDialog().isShowing());
    }

    @Test
    public void newCommonDialogCancelRunsTheActionWhenOnlyCancelHasOne() {
        // UserReserveListActivity puts its action on cancel and passes no submit listener.
        NewCommonDialog dialog = new NewCommonDialog(activity(), null, () -> calls.add("cancel"));
        // toggle shows the hidden dialog; calling it again after a close shows it once more.
        dialog.toggle();
        // Submit with a null listener still closes the dialog and records nothing.
        click(dialog, R.id.tv_submit);
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());

        dialog.toggle();
        click(dialog, R.id.tv_cancel);
        assertEquals("[cancel]", calls.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyAgreeIsStoredAndDeclineFinishesEveryActivity() {
        Activity first = activity();
        Activity second = activity();
        // The listener SplashActivity gives the dialog.
        PrivacyAgreementDialog declined = new PrivacyAgreementDialog(second, () -> AppPreferences.setAgreeAgreement(true));
        declined.getWrapperDialog().show();
        // Declining finishes every open activity, including the first one that does not own the
        // dialog.
        click(declined.getWrapperDialog(), R.id.btn_cancel);
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
        assertFalse(declined.getWrapperDialog().isShowing());
        // The agree callback does not run on decline.
        assertFalse(AppPreferences.isAgreeAgreement());

        Activity third = activity();
        PrivacyAgreementDialog agreed = new PrivacyAgreementDialog(third, () -> AppPreferences.setAgreeAgreement(true));
        agreed.getWrapperDialog().show();
        click(agreed.getWrapperDialog(), R.id.btn_submit);
        assertTrue(AppPreferences.isAgreeAgreement());
        assertFalse(agreed.getWrapperDialog().isShowing());
        // Agreeing stores consent but finishes no activity.
        assertFalse(third.isFinishing());
    }
}
