/*
 * Checks the creator centre end to end against the test server: the earnings it shows, one claim
 * of the unclaimed part, and the claimed sum showing up in the wallet. openFrom and claim each
 * drive the UI and then call waitForAnswers, so assertions run on loaded screens. The test keeps
 * two centres open from the same profile, so a stale screen can try to claim after the real claim
 * has gone through.
 */
package com.renbetor.mall.friend.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.renbetor.mall.user.activity.UserInfoDetailsActivityTest;
import com.renbetor.mall.user.activity.UserWithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.store.AppPreferences;

/**
 * The creator centre: earnings and their records, claimed into the wallet once.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPromoteActivityTest extends ShopTest {

    /**
     * Runs before each test; the logged-in user and the stored id must be in place before any
     * screen is opened.
     */
    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
        // Stores user id 1, the same id the test opens with UserInfoDetailsActivityTest.open(1),
        // so that profile is the user's own.
        AppPreferences.setUserId(1);
    }

    /** Opens the creator centre from the drawer of the own profile. */
    static FriendPromoteActivity openFrom(UserInfoDetailsActivity profile) {
        // Tapping tv_promote only queues the start intent; the next line picks it up from the
        // profile's shadow and builds the screen from it.
        click(profile.findViewById(R.id.tv_promote));
        FriendPromoteActivity screen = Screens.open(FriendPromoteActivity.class, shadowOf(profile).getNextStartedActivity());
        // Called before returning so the caller reads fields only after the screen's answers have
        // arrived.
        waitForAnswers();
        return screen;
    }

    /**
     * Claiming takes two taps: btnSubmit opens a confirm dialog, and that dialog's own btn_submit
     * sends the claim, so the order is fixed.
     */
    static void claim(FriendPromoteActivity screen) {
        click(screen.btnSubmit);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitForAnswers();
    }

    /**
     * Reads a text view in row position of the list for tab index tab; tabs are 0 promotions, 1
     * commission, 2 tips, as listed in the test.
     */
    static String text(FriendPromoteActivity screen, int tab, int position, int id) {
        return ((TextView) row(screen.mRecyclerViews.get(tab), position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEarningsAndClaimsThemIntoTheWalletOnce() {
        UserInfoDetailsActivity profile = UserInfoDetailsActivityTest.open(1);
        // a second centre stays behind with the earnings as they were
        FriendPromoteActivity stale = openFrom(profile);
        // Opened after stale, so this is the screen whose fields and button the claim will update.
        FriendPromoteActivity screen = openFrom(profile);
        assertEquals("25.20", screen.tvTotalReward.getText().toString());
        assertEquals("5.00", screen.tvTotalExtendAmount.getText().toString());
        assertEquals("18.20", screen.tvTotalAbroad.getText().toString());
        // The unclaimed sum is shown without trailing zeros ("15.2"), unlike the totals above it
        // and the wallet's "+15.20".
        assertEquals("15.2", screen.tvUnCashAmount.getText().toString());
        assertTrue(screen.btnSubmit.isClickable());
        // 我的推广, 带货佣金, 我的打赏
        assertEquals("大伟", text(screen, 0, 0, R.id.tv_name));
        assertEquals("我的厨房好物", text(screen, 1, 0, R.id.tv_title));
        // The third tab is checked only by its item count, 2, not by row text.
        assertEquals(2, screen.mItemsByTabIndex.get(2).size());

        claim(screen);
        assertEquals("钱包内查看", toast());
        // After a successful claim this screen shows "0" and turns its button off, so it cannot
        // claim again.
        assertEquals("0", screen.tvUnCashAmount.getText().toString());
        assertFalse(screen.btnSubmit.isClickable());

        // stale still has its button on from before the claim, so the tap reaches the server,
        // which refuses with the nothing-to-claim toast.
        claim(stale);
        assertEquals("暂无可领取的收益", toast());

        click(profile.findViewById(R.id.tv_award));
        UserWithdrawActivity wallet = Screens.open(UserWithdrawActivity.class, shadowOf(profile).getNextStartedActivity());
        waitForAnswers();
        // The wallet total is expected to already include the 15.20 claimed above.
        assertEquals("27.70", wallet.tvMoney.getText().toString());
        TextView bill = row(wallet.pageViews.get(0), 0).findViewById(R.id.tv_name);
        // The newest bill, row 0 of the first page, is the creator-earnings income matching the
        // claim.
        assertEquals("收入-创作者收益", bill.getText().toString());
        assertEquals("+15.20", ((TextView) row(wallet.pageViews.get(0), 0).findViewById(R.id.tv_money)).getText().toString());
    }
}
