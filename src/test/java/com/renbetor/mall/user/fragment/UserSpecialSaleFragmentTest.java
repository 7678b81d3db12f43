package com.renbetor.mall.user.fragment;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.fragment.FragmentHostActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The fragment copy of the half-price orders (no screen hosts it): paying a group start of 59.00
 * from a wallet of 12.50 is refused and the order stays to pay; topped up, it is paid and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSpecialSaleFragmentTest extends ShopTest {
    private ActivityController<FragmentHostActivity> host;

    @After
    public void close() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (host != null) {
            host.destroy();
        }
    }

    private static PayDialog payFromWallet(UserSpecialSaleFragment fragment, int position) {
        PayDialog before = fragment.payDialog;
        forgetLastTap();
        click(row(fragment.rvList, position).findViewById(R.id.btn_submit));
        waitUntil(() -> fragment.payDialog != before && fragment.payDialog.isShowing());
        PayDialog dialog = fragment.payDialog;
        dialog.cbWalletPay.setChecked(true);
        dialog.cbAlipay.setChecked(false);
        click(dialog.findViewById(R.id.btn_save));
        return dialog;
    }

    @Test
    public void anOrderTheWalletCannotCoverStaysToPay() throws Exception {
        loginAs("13800000001");
        host = Robolectric.buildActivity(FragmentHostActivity.class).setup();
        UserSpecialSaleFragment fragment = new UserSpecialSaleFragment();
        host.get().show(fragment);
        waitUntil(() -> fragment.productList.size() == 3);
        assertEquals("开团", ((android.widget.TextView) row(fragment.rvList, 0).findViewById(R.id.tv_status)).getText().toString());
        int orderId = fragment.productList.get(0).getOrderId();

        payFromWallet(fragment, 0);
        waitUntil(() -> "余额不足".equals(toast()));
        waitForAnswers();
        assertEquals(orderId, fragment.productList.get(0).getOrderId());

        server.topUpWallet("13800000001", "50.00");
        payFromWallet(fragment, 0);
        waitUntil(() -> "支付成功,待发货内查看".equals(toast()));
        waitForAnswers();
        assertEquals(2, fragment.productList.size());
        assertEquals(0, fragment.productList.stream().filter(p -> p.getOrderId() == orderId).count());
    }
}
