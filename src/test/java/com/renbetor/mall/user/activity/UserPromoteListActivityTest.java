/*
 * Checks the promotion screen for a logged-in user. It waits until the commission amount and both
 * invitee lists have loaded, then claims the commission once. It then checks that a second claim
 * is refused and that the wallet balance shows only the first claim.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.renbetor.mall.Screens;
import android.os.Looper;

import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserPromoteListActivityTest extends ShopTest {

    @Test
    public void showsBothListsAndClaimsOnce() throws Exception {
        loginAs("13800000001");
        UserPromoteListActivity activity = Screens.open(UserPromoteListActivity.class);
        // The wait covers both the amount text and the sizes of both lists, so the nickname reads
        // below never index into a page that is still empty.
        waitUntil(() -> "12.5".equals(activity.tvMoney.getText().toString())
                && activity.itemsArray.get(0).size() == 2 && activity.itemsArray.get(1).size() == 1);
        assertEquals("木木", ((UserInfo) activity.itemsArray.get(0).get(1)).getNickName());
        assertEquals("小林", ((UserInfo) activity.itemsArray.get(1).get(0)).getNickName());

        activity.btnSubmit.performClick();
        waitUntil(() -> "0".equals(activity.tvMoney.getText().toString()));
        assertEquals("钱包内查看", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.btnSubmit.isClickable());

        // nothing is left to claim: the server refuses and says so
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The looper is idled a second and the throttle's recorded time is set back to zero, so
        // the second performClick is not dropped as a repeated tap.
        app.util.ClickThrottle.lastShortClickTime = 0;
        activity.btnSubmit.performClick();
        waitForAnswers();
        assertEquals("暂无可领取的佣金", ShadowToast.getTextOfLatestToast());
        // The balance is read through the award-list test's helper and must be unchanged by the
        // refused claim.
        assertEquals("25.00", UserAwardListActivityTest.balance());
    }
}
