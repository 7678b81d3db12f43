/*
 * Tests the group-buy catalogue: one tab per category, each paging to a product list, a coupon
 * dialog offered until it is claimed, and a record link that depends on login. tab clicks a tab
 * title and reads that page's RecyclerView items through the CommonViewsPagerAdapter's views. The
 * last test drives the lifecycle by hand through an ActivityController. It posts a CouponEvent on
 * the EventBus while the screen is paused and checks the dialog on resume, then again after login.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.CouponTeamDialog;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.user.activity.UserReserveListActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The group-buy catalogue by category, with its coupon. */
@RunWith(RobolectricTestRunner.class)
public class ProductTeamListActivityTest extends ShopTest {

    /**
     * Kept so the coupon test can pause and resume the same activity instance.
     */
    private ActivityController<ProductTeamListActivity> away;

    /** Opens the catalogue as start() does and lets it load. */
    static ProductTeamListActivity open() {
        ProductTeamListActivity activity = Screens.open(ProductTeamListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductTeamListActivity.class));
        // Lets the category, product and coupon requests answer before the screen is read.
        waitForAnswers();
        return activity;
    }

    /** The tab's title and the products of the page the tab shows. */
    static List<String> tab(ProductTeamListActivity activity, int page) {
        // mLinearLayout holds one child per tab in order, so page indexes both the tab and the
        // pager page.
        TextView title = activity.commonTabView.mLinearLayout.getChildAt(page).findViewById(R.id.tv_tab_title);
        click(title);
        // Clicking the title must switch the pager to the same page.
        assertEquals(page, activity.mContentViewPager.getCurrentItem());
        // views holds one RecyclerView per page at the same index as its tab.
        RecyclerView list = ((CommonViewsPagerAdapter) activity.mContentViewPager.getAdapter()).views.get(page);
        List<String> names = new ArrayList<>();
        // The first entry is the tab title and the rest are product names, so the list has one
        // more entry than the page has products.
        names.add(title.getText().toString());
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            names.add(((ProductBean) item).getProductName());
        }
        return names;
    }

    @Test
    public void showsAGroupBuyTabPerCategoryAndTheCouponUntilClaimed() throws Exception {
        loginAs("13800000001");
        ProductTeamListActivity activity = open();

        // There are three tabs: 首页, which lists every product, and one per category, each filtered
        // to its products.
        assertEquals(3, activity.commonTabView.mLinearLayout.getChildCount());
        assertEquals(List.of("首页", "运动背包", "数据线"), tab(activity, 0));
        assertEquals(List.of("数码家电", "数据线"), tab(activity, 1));
        assertEquals(List.of("日用百货", "运动背包"), tab(activity, 2));

        // Opening while logged in showed the coupon dialog.
        CouponTeamDialog dialog = (CouponTeamDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("￥5.00", dialog.tvAmount.getText().toString());
        click(dialog.btnSubmit);
        waitForAnswers();
        assertEquals("领取成功", Screens.toast());
        // A successful claim also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // claimed: the next visit offers it no more
        ShadowDialog.reset();
        // ShadowDialog.reset above cleared the latest dialog, so the null check only sees what
        // this second open shows.
        open();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordOpensMyGroupBuysWhenLoggedInElseTheLogin() throws Exception {
        ProductTeamListActivity activity = open();
        // While logged out, the record link leads to login.
        click(activity.llRecord);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000001");
        // Idling lets the login change reach the screen before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        click(activity.llRecord);
        assertEquals(UserReserveListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCouponEventWhileAwayShowsOnReturnAndTurnsIntoAClaimOnceLoggedIn() throws Exception {
        // A controller is used instead of Screens.open so the test can pause and resume the screen
        // itself.
        away = Screens.setUp(Robolectric.buildActivity(ProductTeamListActivity.class));
        ProductTeamListActivity activity = away.get();
        waitForAnswers();
        assertEquals(null, ShadowDialog.getLatestDialog()); // logged out: the stand-in answers no coupon

        CouponBean coupon = new CouponBean();
        // The coupon carries only type 2 and isCoupon 1, with no amount set.
        coupon.setType(2);
        coupon.setIsCoupon(1);
        away.pause();
        // Posted between pause and resume, so it checks that an event received while away shows
        // once the screen is back.
        EventBus.getDefault().post(new CouponEvent(true, coupon));
        away.resume();
        CouponTeamDialog dialog = (CouponTeamDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While logged out the dialog offers 登录领取, and its tap leads to login.
        assertEquals("登录领取", dialog.btnSubmit.getText().toString());
        click(dialog.btnSubmit);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the login reports the coupon while the dialog is still open
        loginAs("13800000001");
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new CouponEvent(true, coupon));
        // Posting again after login updates the button of the dialog already open rather than
        // showing a new one.
        assertEquals("立即领取", dialog.btnSubmit.getText().toString());
        click(dialog.btnSubmit);
        waitForAnswers();
        // The claim now succeeds with the same toast as the logged-in test.
        assertEquals("领取成功", Screens.toast());
    }
}
