package com.renbetor.mall.user.fragment;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;


import com.renbetor.mall.R;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.fragment.FragmentHostTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The fragment copy of the half-price orders (no screen hosts it): paying a group start of 59.00
 * from a wallet of 12.50 is refused and the order stays to pay; topped up, it is paid and leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSpecialSaleFragmentTest extends FragmentHostTest {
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
        UserSpecialSaleFragment fragment = show(new UserSpecialSaleFragment());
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
