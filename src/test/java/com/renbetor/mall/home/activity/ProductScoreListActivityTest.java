/*
 * Tests redeeming points products as a logged-in seed account. open shows the points list and
 * waits until its adapter holds two products, and product taps a row and launches the group-buy
 * detail screen the tap started. Payment reuses the buy and payFromWalletOnly helpers of the team
 * details test. One test redeems the first product and expects the balance to fall from 500 to 300
 * and the order to show in the all-orders tab. The other tries the second product and expects a
 * refusal with the points unchanged.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.user.fragment.UserOrderFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Redeeming points: the points products, one redeemed as a group order paid from the wallet. */
@RunWith(RobolectricTestRunner.class)
public class ProductScoreListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /** Opens the list as ProductScoreListActivity.start does. */
    static ProductScoreListActivity open() {
        ProductScoreListActivity list = Screens.open(ProductScoreListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductScoreListActivity.class));
        // Waits for exactly two items rather than the first answer, so both seed products are
        // bound before a row is tapped.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        return list;
    }

    /** Taps the product at position and opens what the tap starts. */
    static ProductTeamDetailsActivity product(ProductScoreListActivity list, int position) {
        click(row(list.rvList, position));
        // Under Robolectric the tap only records the intent, so Screens.open launches it to make
        // the detail screen inspectable.
        ProductTeamDetailsActivity product = Screens.open(ProductTeamDetailsActivity.class, shadowOf(list).getNextStartedActivity());
        waitUntil(() -> product.productDetail.getProduct() != null);
        return product;
    }

    @Test
    public void redeemsAProductAndItsPointsAreTaken() {
        ProductScoreListActivity list = open();
        assertEquals("500", list.tvScore.getText().toString());
        // The row shows the cash part of the price after the points part.
        assertEquals("积分+ ¥ 1.00", ((TextView) row(list.rvList, 0).findViewById(R.id.tv_price_socre)).getText().toString());

        ProductTeamDetailsActivity product = product(list, 0);
        assertEquals("拼单兑换", product.tvRight.getText().toString());
        assertEquals("200", product.tvScore.getText().toString());
        // ll_right is the group-order button labelled 拼单兑换; the redemption costs the 200 points
        // shown above.
        ProductTeamDetailsActivityTest.payFromWalletOnly(ProductTeamDetailsActivityTest.buy(product, R.id.ll_right));
        waitUntil(() -> "支付成功".equals(toast()));
        // the paid order reloads the points list behind
        waitUntil(() -> "300".equals(list.tvScore.getText().toString()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderListActivity.class);
        intent.putExtra("position", 0);
        UserOrderListActivity orders = Screens.open(UserOrderListActivity.class, intent);
        // Idling the main looper for a second lets the pager create its fragments before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The all-orders tab is the fragment with orderType 9; get() fails the test if no such
        // fragment exists.
        UserOrderFragment all = (UserOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((UserOrderFragment) f).orderType == 9).findFirst().get();
        waitUntil(() -> !all.productList.isEmpty());
        assertEquals("积分抱枕", all.productList.get(0).getProductName());
        // A paid order reads state 1, unlike the 0 of the unpaid order in the Alipay test.
        assertEquals(1, all.productList.get(0).getOrderState());
    }

    @Test
    public void aProductAboveThePointsIsRefused() {
        ProductScoreListActivity list = open();
        ProductTeamDetailsActivity product = product(list, 1);
        ProductTeamDetailsActivityTest.payFromWalletOnly(ProductTeamDetailsActivityTest.buy(product, R.id.ll_right));
        // The second product costs more than the 500 points, so the order is refused with 积分不足.
        waitUntil(() -> "积分不足".equals(toast()));
        waitForAnswers();
        // The balance still reads 500 after all answers settle, so nothing was deducted.
        assertEquals("500", list.tvScore.getText().toString());
    }
}
