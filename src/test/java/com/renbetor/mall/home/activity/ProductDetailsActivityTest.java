package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.AutoHostDialog;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.user.activity.UserOrderListActivity;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * The snatch-sale product: buying it now, reserving a round, snatching in its window and the draw.
 * Product 102 is snatched at 12:00:00 for 30 s (reserving closes at 11:50), two prizes, rivals
 * snatching 3 s and 20 s into the window; 103 has no rounds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest extends ShopTest {
    /** The page's countdowns tick on this clock. */
    private final TestScheduler clock = new TestScheduler();
    private long serverShift;
    /** Tomorrow 11:00:00, an hour before product 102's first round. */
    private long morning;

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        loginAs("13800000001");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        day.set(Calendar.HOUR_OF_DAY, 11);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        morning = day.getTimeInMillis();
        serverAt(0);
    }

    @After
    public void close() {
        RxJavaHooks.reset();
    }

    /** Puts the stand-in's clock at seconds after 11:00:00 tomorrow. */
    private void serverAt(long seconds) {
        long shift = morning + seconds * 1000 - System.currentTimeMillis();
        server.moveSnatchClock(shift - serverShift);
        serverShift = shift;
    }

    /** Lets seconds pass for the page and for the stand-in. */
    private void pass(long fromSeconds, long seconds) {
        serverAt(fromSeconds + seconds);
        // a second at a time, as the page sees them
        for (long s = 0; s < seconds; s++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForAnswers();
    }

    /** Opens the product as ProductDetailsActivity.launch does. */
    private static ProductDetailsActivity open(int productId, String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("other_id", eventId);
        intent.putExtra("more_id", (String) null);
        ProductDetailsActivity activity = Screens.open(ProductDetailsActivity.class, intent);
        waitUntil(() -> activity.productDetail.getProduct() != null);
        return activity;
    }

    /** Taps a bottom button and waits for the pay dialog it opens. */
    private static PayDialog buy(ProductDetailsActivity activity, int button) {
        PayDialog before = activity.payDialog;
        forgetLastTap();
        click(activity.findViewById(button));
        waitUntil(() -> activity.payDialog != before && activity.payDialog.isShowing());
        return activity.payDialog;
    }

    private static void payFromWallet(PayDialog dialog) {
        dialog.cbWalletPay.setChecked(true);
        dialog.cbAlipay.setChecked(false);
        click(dialog.findViewById(R.id.btn_save));
        waitForAnswers();
    }

    private static String right(ProductDetailsActivity activity) {
        return activity.tvRight.getText().toString();
    }

    /** Reserves product 102's 12:00 round, paid from the wallet. */
    private ProductDetailsActivity reserve() {
        ProductDetailsActivity activity = open(102, "1");
        assertEquals("立即抢购", right(activity));
        PayDialog dialog = buy(activity, R.id.ll_right);
        assertEquals("未抢到送红包 ¥ 2.00", dialog.tvAward.getText().toString());
        payFromWallet(dialog);
        waitUntil(() -> "等待开抢".equals(right(activity)));
        return activity;
    }

    /** Waits until 12:00, then taps 开抢 seconds into the window. */
    private void snatch(ProductDetailsActivity activity, long seconds) {
        pass(0, 3600 + 1);
        assertEquals("开抢", right(activity));
        pass(3601, seconds - 1);
        forgetLastTap();
        click(activity.llRight);
        waitForAnswers();
    }

    @Test
    public void buysNowFromTheWalletAndLandsOnTheOrders() {
        server.topUpWallet("13800000001", "500.00");
        ProductDetailsActivity activity = open(103, "2");
        assertEquals("立即抢购", right(activity));
        payFromWallet(buy(activity, R.id.ll_right));

        assertEquals("支付成功", toast());
        Intent orders = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOrderListActivity.class.getName(), orders.getComponent().getClassName());

        // on its catalogue page it costs the sale price that page's sheet shows (the market price went above)
        ProductTeamDetailsActivity team = ProductTeamDetailsActivityTest.open(103);
        forgetLastTap();
        PayDialog alone = ProductTeamDetailsActivityTest.buy(team, R.id.ll_left);
        assertEquals("199.00", alone.tvPrice.getText().toString());
        ProductTeamDetailsActivityTest.payFromWalletOnly(alone);
        waitForAnswers();
        forgetLastTap();
        assertEquals("钱包余额\n¥14.50", ProductTeamDetailsActivityTest.buy(team, R.id.ll_left).tvWallet.getText().toString());
    }

    @Test
    public void buysAloneThenOffersToPassTheProductOn() {
        server.topUpWallet("13800000001", "60.00");
        ProductDetailsActivity activity = open(102, "1");
        assertEquals("单独购买", activity.tvLeft.getText().toString());
        PayDialog alone = buy(activity, R.id.ll_left);
        assertEquals("69.00", alone.tvPrice.getText().toString());
        payFromWallet(alone);

        Dialog passon = ShadowDialog.getLatestDialog();
        assertTrue(passon.isShowing());
        assertEquals("分享返现", activity.tvLeft.getText().toString());
        click(passon.findViewById(R.id.btn_submit));
        assertTrue(!passon.isShowing());
        assertTrue(ProductTeamDetailsActivityTest.shared(activity).contains("productId=102&"));
        // it cost the market price the sheet showed
        assertEquals("钱包余额\n¥3.50", buy(activity, R.id.ll_right).tvWallet.getText().toString());
    }

    @Test
    public void reservesSnatchesEarlyAndWinsTheProduct() {
        ProductDetailsActivity activity = reserve();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoHostDialog);
        snatch(activity, 1);
        pass(3601, 30);
        assertTrue(activity.awardProductDialog != null && activity.awardProductDialog.isShowing());
        assertEquals("保温杯", activity.awardProductDialog.tvProductName.getText().toString());
    }

    @Test
    public void aRoundNotSnatchedIsMissedUntilAutoHostSnatchesTheNextOne() {
        ProductDetailsActivity activity = reserve();
        pass(0, 3631);
        assertEquals("本轮未参与开抢，可继续关注下一轮！", toast());
        assertEquals("再次抢购", right(activity));

        // the deposit goes into the 21:00 round, and auto-host is taken up
        forgetLastTap();
        click(activity.llRight);
        waitForAnswers();
        assertEquals("等待开抢", right(activity));
        Dialog autoHost = ShadowDialog.getLatestDialog();
        forgetLastTap();
        click(autoHost.findViewById(R.id.btn_submit));
        waitForAnswers();

        // no tap on 开抢: auto-host snatches at the draw, after both rivals took the prizes
        pass(3631, 9 * 3600);
        assertTrue(activity.awardDialog != null && activity.awardDialog.isShowing());
    }

    @Test
    public void aReserveNotPaidDoesNotCount() {
        ProductDetailsActivity activity = open(102, "1");
        PayDialog dialog = buy(activity, R.id.ll_right);
        assertTrue(dialog.cbAlipay.isChecked());
        click(dialog.findViewById(R.id.btn_save));
        waitUntil(() -> "支付失败".equals(toast()));
        // the round is still open to reserving: nothing is waiting for its snatch
        assertEquals("立即抢购", right(open(102, "1")));
    }
}
