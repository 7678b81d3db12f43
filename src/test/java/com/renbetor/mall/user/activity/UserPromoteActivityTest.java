/*
 * Tests the referral earnings screen and the friend and circle lists it leads to. open starts the
 * activity and waits for every pending answer, so the figures are already in the views. The first
 * two tests log in first. The third stays logged out to see the load fail and the friend-list
 * button send the user to login. The expected figures follow from the seeded friends, their
 * earnings and the earlier claim.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.dialog.CommonDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Referral earnings (UserPromoteActivity) and the friends and circle lists behind them.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPromoteActivityTest extends ShopTest {

    /** As UserPromoteActivity.start puts it (nothing in the app starts it). */
    private UserPromoteActivity open() {
        UserPromoteActivity screen = Screens.open(UserPromoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPromoteActivity.class));
        waitForAnswers();
        return screen;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Screens.row lays out the list first, so the row's holder exists.
        return ((TextView) Screens.row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEarningsOfFriendsAndCircleAndBothLists() throws Exception {
        loginAs("13800000001");
        UserPromoteActivity promote = open();
        // three friends signed up with the user's code (6.00 + 2.50 + 0), two of their own friends
        // form the circle (1.20 + 0.80); 3.00 was claimed before
        assertEquals("3", promote.tvFriendNum.getText().toString());
        assertEquals("2", promote.tvMyTeamNum.getText().toString());
        // Friends' reward 6.00 + 2.50 + 0 = 8.50; the circle's 1.20 + 0.80 = 2.00; total 10.50;
        // unclaimed 10.50 - 3.00 = 7.5, shown without a trailing zero.
        assertEquals("8.50", promote.tvTotalReward.getText().toString());
        assertEquals("2.00", promote.tvTotalExtendAmount.getText().toString());
        assertEquals("10.50", promote.tvTotalAbroad.getText().toString());
        assertEquals("7.5", promote.tvUnCashAmount.getText().toString());

        Screens.click(promote.findViewById(R.id.btn_my_team_details));
        Intent next = shadowOf(promote).getNextStartedActivity();
        assertEquals(UserPromoteFriendListActivity.class.getName(), next.getComponent().getClassName());
        UserPromoteFriendListActivity lists = Screens.open(UserPromoteFriendListActivity.class, next);
        waitForAnswers();
        RecyclerView friends = lists.pageViews.get(0), circle = lists.pageViews.get(1);
        // All three friends are listed, including the one who earned nothing.
        assertEquals(3, friends.getAdapter().getItemCount());
        assertEquals("小梅", rowText(friends, 0, R.id.tv_name));
        assertEquals("+6.00", rowText(friends, 0, R.id.tv_money));
        // the friend without earnings is not counted as valid
        assertEquals("有效用户2人", lists.tvNum.getText().toString());

        // Switching to the circle page; idling runs the page-change work that updates tvNum.
        lists.mContentViewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, circle.getAdapter().getItemCount());
        assertEquals("阿杰", rowText(circle, 0, R.id.tv_name));
        assertEquals("丽丽", rowText(circle, 1, R.id.tv_name));
        // Both circle members earned something, so both count as valid.
        assertEquals("有效用户2人", lists.tvNum.getText().toString());
    }

    @Test
    public void claimingTakesTheUnclaimedEarningsAndLeavesNothingToClaim() throws Exception {
        loginAs("13800000001");
        UserPromoteActivity promote = open();
        // The claim button is clickable while something is left to claim.
        assertTrue(promote.btnSubmit.isClickable());

        Screens.click(promote.btnSubmit);
        // Claiming first asks for confirmation in a CommonDialog.
        CommonDialog confirm = (CommonDialog) ShadowDialog.getLatestDialog();
        Screens.click(confirm.findViewById(R.id.btn_submit));
        // the claim reloads the earnings
        waitUntil(() -> "0".equals(promote.tvUnCashAmount.getText().toString()));
        assertEquals("钱包内查看", Screens.toast());
        // Once nothing is left to claim, the button stops being clickable.
        assertFalse(promote.btnSubmit.isClickable());
        // Claiming moves money to the wallet but leaves the lifetime total at 10.50.
        assertEquals("10.50", promote.tvTotalAbroad.getText().toString());
    }

    @Test
    public void loggedOutTheLoadFailsAndTheFriendListAsksToLogIn() {
        // Without logging in, the earnings request is rejected with the login prompt.
        UserPromoteActivity promote = open();
        assertEquals("请先登录", Screens.toast());

        Screens.click(promote.findViewById(R.id.btn_my_team_details));
        Intent next = shadowOf(promote).getNextStartedActivity();
        // While logged out, the friend-list button opens login instead of the lists.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
