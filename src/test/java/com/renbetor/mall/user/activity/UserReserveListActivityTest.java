/*
 * Drives the group-buy list screen against the test server. Each test opens the activity with an
 * explicit intent and waits on its per-page item lists (pageItems). It then acts on rows of the
 * matching RecyclerView in pageViews, where page 0 holds the reserve rows and page 1 the rebate
 * rows. A login runs before each test, and the RxJava hooks are reset after it so any hook
 * installed during a test does not reach the next one.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

/**
 * My group buys: a finished sign-in ships the goods once "确定" is tapped, and not on "取消"; a
 * row's share, sign-in and sign-on buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReserveListActivityTest extends ShopTest {

    @After
    public void close() {
        RxJavaHooks.reset();
    }

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /** Gives a request the tap might have sent time to be answered. */
    static void pause() {
        // This is a fixed half-second wall-clock wait: the condition cannot come true early, so a
        // negative assertion is not made before a reply could have arrived.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void shipsAGroupBuyOnlyWhenConfirmed() {
        UserReserveListActivity activity = com.renbetor.mall.Screens.open(UserReserveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReserveListActivity.class));
        // Rows are read only after page 0 has items, since row(list, 0) has nothing to return on
        // an empty page.
        waitUntil(() -> !activity.pageItems.get(0).isEmpty());
        assertTrue(activity.pageItems.get(0).get(0) instanceof ProductBean);
        RecyclerView list = activity.pageViews.get(0);
        View row = row(list, 0);
        assertEquals("运动背包", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("我要发货", ((TextView) row.findViewById(R.id.btn_left)).getText().toString());

        click(row.findViewById(R.id.btn_left));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        pause();
        // A missing toast or any other toast passes; the check only rules out the shipped message
        // after cancelling.
        assertNotEquals("已发货", toast());

        click(row(list, 0).findViewById(R.id.btn_left));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        waitUntil(() -> "已发货".equals(toast()));
        // The first item turning from a ProductBean into a HeadViewData shows the page was
        // refreshed after shipping, not only that the toast appeared.
        waitUntil(() -> activity.pageItems.get(0).get(0) instanceof HeadViewData);
    }

    /**
     * Reads the text of the view with that id in the row; the cast throws ClassCastException if
     * the id is not a TextView.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sharesSignsInAndSignsOnFromItsRows() {
        // Creates a joined group and a started group for this user on the server before the screen
        // opens, so page 0 holds three rows together with the seeded one.
        ProductTeamDetailsActivityTest.joinAGroupThenStartOne(server);
        UserReserveListActivity activity = com.renbetor.mall.Screens.open(UserReserveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReserveListActivity.class));
        waitUntil(() -> activity.pageItems.get(0).size() == 3);
        RecyclerView list = activity.pageViews.get(0);

        // newest first: the group started, still waiting for a partner
        assertEquals("邀请拼单", text(row(list, 0), R.id.btn_right));
        click(row(list, 0).findViewById(R.id.btn_right));
        // The trailing & after pieceId=1001 makes sure the link carries that exact value and not a
        // longer number starting with it.
        assertTrue(ProductTeamDetailsActivityTest.shared(activity).contains("productId=202&eventId=3&pieceId=1001&"));

        // the group joined, in its signing days
        assertEquals("签到领返现", text(row(list, 1), R.id.btn_right));
        click(row(list, 1).findViewById(R.id.btn_right));
        // The tap only records an intent; the test opens UserSignActivity from it by hand, because
        // Robolectric does not launch started activities.
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserSignActivity.class.getName(), signIn.getComponent().getClassName());
        UserSignActivity sign = com.renbetor.mall.Screens.open(UserSignActivity.class, signIn);
        click(row(sign.rvList, 0).findViewById(R.id.tv_sign));
        waitUntil(() -> "签到成功！领取返现！".equals(toast()));
        // Signing in on the separate screen updates this row in the list that is still open
        // underneath, to one sign-in out of seven.
        waitUntil(() -> "签到领返现 (1/7次）".equals(text(row(list, 1), R.id.tv_sign_money)));

        // the seed's group, all signed in: signing on asks first, then adds 7 more days
        assertEquals("继续签到", text(row(list, 2), R.id.btn_right));
        click(row(list, 2).findViewById(R.id.btn_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        // Signing on adds seven days to the seven already signed, so the counter reads 7/14 and
        // the button goes back to plain sign-in.
        waitUntil(() -> "签到领返现 (7/14次）".equals(text(row(list, 2), R.id.tv_sign_money)));
        assertEquals("签到领返现", text(row(list, 2), R.id.btn_right));
    }

    @Test
    public void claimsACashBack() {
        UserReserveListActivity activity = com.renbetor.mall.Screens.open(UserReserveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReserveListActivity.class));
        activity.mContentViewPager.setCurrentItem(1);
        // The wait needs page 1 both loaded and starting with a product row before row 0's button
        // is tapped.
        waitUntil(() -> !activity.pageItems.get(1).isEmpty() && activity.pageItems.get(1).get(0) instanceof ProductBean);
        int before = activity.pageItems.get(1).size();
        RecyclerView list = activity.pageViews.get(1);
        click(row(list, 0).findViewById(R.id.btn_submit));
        waitUntil(() -> "领取成功！".equals(toast()));
        // Claiming removes exactly one item from the rebate page.
        assertEquals(before - 1, activity.pageItems.get(1).size());
    }

    @Test
    public void aCancelledGroupBuyLeavesTheReserveTabWhileTheRebateTabIsShown() {
        ProductTeamDetailsActivityTest.joinAGroupThenStartOne(server);
        UserReserveListActivity activity = com.renbetor.mall.Screens.open(UserReserveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReserveListActivity.class));
        waitUntil(() -> activity.pageItems.get(0).size() == 3);
        RecyclerView list = activity.pageViews.get(0);
        assertEquals("取消拼单", text(row(list, 0), R.id.btn_left));
        click(row(list, 0).findViewById(R.id.btn_left));
        // The confirm is clicked directly, leaving the cancel request unanswered while the next
        // lines switch tabs.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // the user swipes to the rebate tab before the cancel is answered
        activity.mContentViewPager.setCurrentItem(1);
        waitUntil(() -> "已取消".equals(toast()));
        waitForAnswers();
        // Although the rebate tab is the one showing, the reserve page drops from three items to
        // two, so the answer updates page 0 and not whichever page is current.
        assertEquals(2, activity.pageItems.get(0).size());
    }
}
