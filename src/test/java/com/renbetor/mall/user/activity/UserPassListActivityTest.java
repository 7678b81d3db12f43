/*
 * Builds a user with three relay-list entries (an open team waiting for its partner, the seeded
 * formed team 505 and a passed-on product 102) and checks how UserPassListActivity shows and acts
 * on each. passOnProduct102 buys the product alone with the wallet from its detail page. The test
 * then reads the rows in list order, shares the relay, cancels the open team and reloads to
 * confirm the server dropped it. RxJavaHooks are reset after each test so any hooks set during it
 * don't leak into the next.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;

/**
 * My relay list (我的接龙): the user's group buys and pass-ons; an open team is cancelled, a relay
 * passed on again.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPassListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    @After
    public void close() {
        RxJavaHooks.reset();
    }

    static String text(View row, int id) {
        // Reads the text of a TextView inside a list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Buys product 102 alone from the wallet on its page, which passes it on (a relay). */
    void passOnProduct102() {
        // Tops the wallet up with 70.00 so it covers the purchase.
        server.topUpWallet("13800000001", "70.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("id", 102);
        intent.putExtra("other_id", "1");
        ProductDetailsActivity product = Screens.open(ProductDetailsActivity.class, intent);
        // Waits for the product to load before its buttons are tapped.
        waitUntil(() -> product.productDetail.getProduct() != null);
        forgetLastTap();
        click(product.findViewById(R.id.ll_left));
        waitUntil(() -> product.payDialog != null && product.payDialog.isShowing());
        PayDialog pay = product.payDialog;
        pay.cbWalletPay.setChecked(true);
        pay.cbAlipay.setChecked(false);
        click(pay.findViewById(R.id.btn_save));
        // Waits until the purchase is complete, so the relay exists before the list loads.
        waitForAnswers();
    }

    @Test
    public void cancelsAnOpenTeamAndPassesOnARelay() {
        // group 1001 started and waiting for its partner, beside the seed's formed group 505
        ProductTeamDetailsActivityTest.joinAGroupThenStartOne(server);
        passOnProduct102();

        UserPassListActivity activity = Screens.open(UserPassListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserPassListActivity.class));
        // Three entries in this order: the open team, the formed team, then the relay.
        waitUntil(() -> activity.teamList.size() == 3);
        assertEquals("参与人数：（1/2）", text(row(activity.rvList, 0), R.id.tv_num));
        // An open team with one of two members offers cancelling.
        assertEquals("取消开团", text(row(activity.rvList, 0), R.id.btn_team));
        assertEquals("参与人数：（2/2）", text(row(activity.rvList, 1), R.id.tv_num));
        // A full team hides its action button.
        assertEquals(View.GONE, row(activity.rvList, 1).findViewById(R.id.btn_team).getVisibility());
        assertEquals("保温杯", text(row(activity.rvList, 2), R.id.tv_name));
        // The relay row shows a participant count and an end time instead of team members.
        assertEquals("接龙人数：0", text(row(activity.rvList, 2), R.id.tv_num));
        assertTrue(text(row(activity.rvList, 2), R.id.tv_time).startsWith("结束时间："));

        // the relay is passed on with its own passonId
        click(row(activity.rvList, 2).findViewById(R.id.btn_team));
        String shared = ProductTeamDetailsActivityTest.shared(activity);
        // The surrounding "&" characters make both ids match whole parameters, not prefixes of
        // longer numbers.
        assertTrue(shared.contains("productId=102&") && shared.contains("&passonId=" + activity.teamList.get(2).getBusinessId() + "&"));

        click(row(activity.rvList, 0).findViewById(R.id.btn_team));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitUntil(() -> "取消开团成功！".equals(toast()));
        // The cancelled row is removed from teamList as soon as the toast shows, before any
        // reload.
        assertEquals(2, activity.teamList.size());

        // the stand-in no longer lists the cancelled team
        activity.smartRefreshLayout.autoRefresh(0);
        waitForAnswers();
        assertEquals(2, activity.teamList.size());
        // The formed team 505 is now first.
        assertEquals(505, activity.teamList.get(0).getTeamId());
    }
}
