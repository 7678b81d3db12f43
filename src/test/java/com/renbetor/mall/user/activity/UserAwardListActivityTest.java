/*
 * Robolectric tests of the cash-back red packet list: claiming one into the wallet, being refused
 * for one already claimed on another screen, and the empty view after every packet is claimed.
 * open calls UserAwardListActivity.start from a bare Activity, then opens the intent it recorded,
 * so the screen gets exactly the extras start puts in. balance opens the wallet screen and reads
 * its amount, which lets each test check the sum its claims added. EventBus listening is switched
 * on only around a single claim, so events counts just the UserInfoEvents that claim posts.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.event.UserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserAwardListActivityTest extends ShopTest {

    /**
     * Filled only while the claim test is registered, so its size is the number of UserInfoEvents
     * one claim posts.
     */
    private final List<UserInfoEvent> events = new ArrayList<>();

    @Subscribe
    public void onUserInfo(UserInfoEvent event) {
        events.add(event);
    }

    /** The screen as the user centre's cash-back entry opens it, with its first page loaded. */
    private static UserAwardListActivity open(int rows) {
        Activity userCentre = Screens.open(Activity.class);
        UserAwardListActivity.start(userCentre);
        Intent intent = shadowOf(userCentre).getNextStartedActivity();
        UserAwardListActivity activity = Screens.open(UserAwardListActivity.class, intent);
        // the first load starts from autoRefresh(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first page is polled to the expected size, so the caller can index rows at once.
        waitUntil(() -> activity.productBeans.size() == rows);
        return activity;
    }

    private static View row(UserAwardListActivity activity, int position) {
        return activity.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The balance the wallet screen shows (12.50 before any claim). */
    static String balance() {
        // The wallet is opened through UserLeagueScreensTest.open and read only after userInfo
        // arrives, so tvMoney shows the server's balance and not a blank.
        UserWithdrawActivity wallet = UserLeagueScreensTest.open(UserWithdrawActivity.class, UserWithdrawActivity::start);
        waitUntil(() -> wallet.userInfo != null);
        return wallet.tvMoney.getText().toString();
    }

    @Test
    public void claimsARedPacketIntoTheWallet() throws Exception {
        loginAs("13800000001");
        UserAwardListActivity activity = open(3);
        View first = row(activity, 0);
        assertEquals("有机鲜橙 5斤装", text(first, R.id.tv_name));
        assertEquals("3.50", text(first, R.id.tv_original_price));
        assertEquals("获得时间：2026.11.20 10:15", text(first, R.id.tv_time));
        assertEquals("拼单立返", text(first, R.id.tv_rank));

        // Registering only around the claim keeps events from any other posting, so exactly one
        // UserInfoEvent is expected.
        EventBus.getDefault().register(this);
        first.findViewById(R.id.btn_submit).performClick();
        // A claimed packet leaves the list: 3 rows become 2.
        waitUntil(() -> activity.productBeans.size() == 2);
        EventBus.getDefault().unregister(this);

        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
        // The first packet is 3.50, so 12.50 + 3.50 = 16.00.
        assertEquals("16.00", balance());
        // Opened again, the list no longer has it.
        UserAwardListActivity again = open(2);
        assertEquals("活动奖励", again.productBeans.get(0).getProductName());
    }

    @Test
    public void aRedPacketClaimedOnAnotherScreenIsRefusedAndStaysListed() throws Exception {
        loginAs("13800000001");
        UserAwardListActivity stale = open(3);
        // Both screens load the same three packets; the claim on other leaves stale showing a row
        // the server has already paid out.
        UserAwardListActivity other = open(3);
        row(other, 1).findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> other.productBeans.size() == 2);

        row(stale, 1).findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> "该红包已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, stale.productBeans.size());
        // Only the claim on other counted: 20.50 - 12.50 = 8.00, the second packet's value.
        assertEquals("20.50", balance());
    }

    @Test
    public void showsTheEmptyViewOnceEveryRedPacketIsClaimed() throws Exception {
        loginAs("13800000001");
        UserAwardListActivity activity = open(3);
        // The claimed row always vanishes, so row 0 is tapped each time while left counts down the
        // rows expected: 2, 1, 0.
        for (int left = 2; left >= 0; left--) {
            row(activity, 0).findViewById(R.id.btn_submit).performClick();
            // A lambda may only capture an effectively final variable, so the changing left is
            // copied into rows on each pass.
            int rows = left;
            waitUntil(() -> activity.productBeans.size() == rows);
        }
        UserAwardListActivity again = open(0);
        waitUntil(() -> again.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.rvList.getVisibility());
        // All three claimed: 12.50 + 3.50 + 8.00 + 1.20 = 25.20, so the third packet is worth
        // 1.20.
        assertEquals("25.20", balance());
    }
}
