/*
 * Checks the half-price unpaid-order list: the rows' expiry labels, the per-second countdown and
 * paying one order from the wallet. Before each test the RxJava computation scheduler is swapped
 * for a TestScheduler and the IO scheduler for an immediate one. The countdown then moves only
 * when a test advances the clock, and each tick's update is run by idling the main looper. The
 * hooks are reset after each test. Three orders are expected: index 2 has expired and index 1 is
 * the snatch-sale order counting down.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.PayDialog;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.DateUtils2;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Half-price orders to pay (nothing in the app starts this list; opened as its start does): the
 * seed user has a group start and a snatch-sale order to pay within 15 minutes, and one ran out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSpecialSaleListActivityTest extends ShopTest {
    /** The list's countdown ticks on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        loginAs("13800000001");
    }

    @After
    public void close() {
        RxJavaHooks.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Turns H:M:S into seconds, for example 00:09:58 gives 0*3600 + 9*60 + 58 = 598. Fewer than
     * three parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
     * NumberFormatException.
     */
    private static long seconds(String hms) {
        String[] parts = hms.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    @Test
    public void countsDownTheUnpaidOrdersAndPaysOneFromTheWallet() {
        UserSpecialSaleListActivity list = Screens.open(UserSpecialSaleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSpecialSaleListActivity.class));
        waitUntil(() -> list.productList.size() == 3);

        View expired = row(list.rvList, 2);
        assertEquals("失效时间：", text(expired, R.id.tv_countdown_time_flag));
        // The expired row's pay button is INVISIBLE.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.btn_submit).getVisibility());
        // The expired row shows the first 16 characters of the order's invalid time.
        assertEquals(list.productList.get(2).getInvalidTime().substring(0, 16), text(expired, R.id.tv_time));

        View snatched = row(list.rvList, 1);
        assertEquals("抢购", text(snatched, R.id.tv_status));
        assertEquals("即将失效：", text(snatched, R.id.tv_countdown_time_flag));
        long left = seconds(text(snatched, R.id.tv_countdown_time));
        // placed 5 minutes before the stand-in started, 15 minutes to pay
        assertTrue(left > 570 && left <= 600);
        // Three one-second steps, each followed by an idle so the tick's text update runs. The
        // text must then be exactly three seconds less, formatted through formatDuration so the
        // test does not fix the padding.
        for (int s = 0; s < 3; s++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(DateUtils2.formatDuration(left - 3, "%s:%s:%s"), text(snatched, R.id.tv_countdown_time));

        // The order id is taken before paying, because the row leaves the list.
        int orderId = list.productList.get(1).getOrderId();
        click(snatched.findViewById(R.id.btn_submit));
        waitUntil(() -> list.payDialog != null && list.payDialog.isShowing());
        PayDialog dialog = list.payDialog;
        // Wallet is checked and Alipay unchecked, so the dialog pays from the balance.
        dialog.cbWalletPay.setChecked(true);
        dialog.cbAlipay.setChecked(false);
        click(dialog.findViewById(R.id.btn_save));
        waitUntil(() -> "支付成功,订单内查看".equals(toast()));
        waitForAnswers();
        // After payment the list holds two orders, and none of them has the paid order's id.
        assertEquals(2, list.productList.size());
        assertEquals(0, list.productList.stream().filter(p -> p.getOrderId() == orderId).count());
    }

    @Test
    public void aCountdownRunsDownToZero() {
        UserSpecialSaleListActivity list = Screens.open(UserSpecialSaleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserSpecialSaleListActivity.class));
        waitUntil(() -> list.productList.size() == 3);
        View snatched = row(list.rvList, 1);
        long left = seconds(text(snatched, R.id.tv_countdown_time));
        // s runs from 0 to left inclusive, which is left + 1 steps, one second past the start
        // value. The text must still read zero afterwards.
        for (long s = 0; s <= left; s++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(DateUtils2.formatDuration(0, "%s:%s:%s"), text(snatched, R.id.tv_countdown_time));
    }
}
