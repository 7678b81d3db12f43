/*
 * Robolectric tests of the coupon list: a coupon claimed from the home tab's popup appears on the
 * me tab and in the list, and the list's empty and failed states with their retry. open starts the
 * list and waits for its first delayed load to finish. The first test runs the whole path from the
 * main screen: claim in the popup, read the me tab's counter, open the list from it, then follow a
 * coupon's use button back home.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.MainActivity;
import com.renbetor.mall.dialog.CouponDialog;
import com.renbetor.mall.fragment.UserInfoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coupons: a coupon claimed from the home tab's popup is listed; the list's empty and failed states. */
@RunWith(RobolectricTestRunner.class)
public class UserCouponListActivityTest extends ShopTest {

    /**
     * The list loads from its delayed auto refresh, so waiting here lets each caller read the
     * loaded rows or the empty view at once.
     */
    private static UserCouponListActivity open(Intent intent) {
        UserCouponListActivity list = Screens.open(UserCouponListActivity.class, intent);
        // the first load starts from autoRefresh(200)
        waitForAnswers();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCouponClaimedFromTheHomePopupIsListed() throws Exception {
        // Set on the server before login and before the main screen opens, so the home tab finds
        // the unclaimed coupon and shows its popup.
        server.store.user(1).addProperty("coupon", 1);
        loginAs("13800000001");
        MainActivity main = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitForAnswers();
        CouponDialog popup = main.homeFragment.couponDialog;
        assertTrue(popup.isShowing());
        Screens.click(popup.btnSubmit);
        waitForAnswers();
        // Claiming closes the popup and toasts 领取成功.
        assertEquals("领取成功", Screens.toast());
        assertFalse(popup.isShowing());

        // the me tab counts it, and its coupon counter opens the list
        Screens.click(main.bottomNavigationView.findViewById(R.id.navigation_user));
        waitForAnswers();
        UserInfoFragment me = main.userInfoFragment;
        // The me tab reloads on selection and counts the claimed coupon.
        assertEquals("1", me.tvCouponNum.getText().toString());
        Screens.click(me.getView().findViewById(R.id.ll_coupon));
        UserCouponListActivity list = open(shadowOf(main).getNextStartedActivity());

        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(1, list.adapter.getItemCount());
        View row = Screens.row(list.rvList, 0);
        assertEquals("10.00", text(row, R.id.tv_money));
        assertEquals("10.00元抵扣券", text(row, R.id.tv_name));
        assertEquals("满99可用", text(row, R.id.tv_name_type));
        // The claim time is the current moment, so only its format is checked: year.month.day
        // hour:minute.
        assertTrue(text(row, R.id.tv_time).matches("领取时间：\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));

        // "去使用" goes to the home page
        Screens.click(row.findViewById(R.id.btn_submit));
        Intent home = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // 去使用 reopens MainActivity with page 0, the home tab.
        assertEquals(0, home.getIntExtra("page", -1));
    }

    @Test
    public void noCouponsSaySoAndAFailedLoadOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCouponListActivity.class);
        UserCouponListActivity list = open(intent);
        // Not logged in, the load fails: the toast asks for login and the empty view shows 加载失败
        // with a retry.
        assertEquals("请先登录", Screens.toast());
        assertEquals(View.VISIBLE, list.emptyView.getVisibility());
        assertEquals("加载失败", list.emptyView.tvText.getText().toString());

        loginAs("13800000001");
        Screens.click(list.emptyView.btnRetry);
        // After login the retry succeeds with no coupons, so the empty view switches to 暂无数据 and
        // hides the retry button.
        waitForAnswers();
        assertEquals("暂无数据", list.emptyView.tvText.getText().toString());
        assertEquals(View.GONE, list.emptyView.btnRetry.getVisibility());
        assertEquals(0, list.adapter.getItemCount());
    }
}
