/*
 * Checks the after-sales details screen for a return the shop has agreed to. The waybill form is
 * shown, a waybill number is sent and the screen closes, and reopening the case shows the number
 * with the form hidden. An empty number is refused with a hint. open is also used by
 * UserServiceApplyTest after it applies.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserServiceDetailsActivityTest extends ShopTest {

    /** The screen as the order and after-sales rows open it (UserServiceDetailsActivity.start). */
    static UserServiceDetailsActivity open(int serviceId, int type, String status) {
        // Opens with the same id and type extras the rows put, then waits for the given status
        // text. That text shows both that the detail request was answered and which state the case
        // is in.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserServiceDetailsActivity.class)
                .putExtra("id", serviceId).putExtra("type", type);
        UserServiceDetailsActivity activity = Screens.open(UserServiceDetailsActivity.class, intent);
        waitUntil(() -> status.equals(activity.tvStatusName.getText().toString()));
        return activity;
    }

    /** This screen's toasts are the custom ones (ToastUtils.showToast(CharSequence)). */
    private static String toast() {
        // A toast given a custom view carries its text in that view, so it is read from
        // tv_toast_text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    private void submit(UserServiceDetailsActivity activity, String waybill) {
        activity.etContent.setText(waybill);
        activity.findViewById(R.id.btn_submit).performClick();
        // Idling runs the click's checks, so a hint toast can be read right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendsTheReturnWaybill() throws Exception {
        loginAs("13800000001");
        // the seed's return the shop has agreed to: the goods go back to the shop's address
        UserServiceDetailsActivity activity = open(801, 1, "商家同意了您的请求");
        assertEquals(View.VISIBLE, activity.llSubmit.getVisibility());
        assertEquals("星河商城售后部", activity.tvName.getText().toString());

        submit(activity, "YT2026120800018");
        waitUntil(activity::isFinishing);
        assertEquals("提交成功", toast());

        // Opening the same case again confirms the server kept the waybill; the status now names
        // it.
        UserServiceDetailsActivity again = open(801, 1, "您已寄回商品，运单号：YT2026120800018");
        assertEquals("寄回单号：YT2026120800018", again.tvExpressNo.getText().toString());
        // Once a waybill is on file, the form is GONE.
        assertEquals(View.GONE, again.llSubmit.getVisibility());
    }

    @Test
    public void anEmptyWaybillGivesTheHint() throws Exception {
        loginAs("13800000001");
        UserServiceDetailsActivity activity = open(801, 1, "商家同意了您的请求");
        submit(activity, "");
        assertEquals("请填写寄回的运单号", toast());
        // A refused waybill leaves the screen open.
        assertFalse(activity.isFinishing());
    }
}
