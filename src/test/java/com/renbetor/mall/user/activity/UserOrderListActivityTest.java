/*
 * Exercises the order list's tabs. open starts the activity at a tab index and idles the looper so
 * every tab's delayed auto refresh has fired. tab finds the fragment by its orderType and waits
 * until it shows rows or its empty view. indexOf and has find an order by id in the fragment's
 * productList, because positions shift as orders change state or are deleted. The tests act
 * through row buttons, the PayDialog, confirmation dialogs and the row's popup menu, then poll for
 * toasts and list changes.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.user.fragment.UserOrderFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My orders by status: pay an unpaid order from the wallet, confirm receipt, delete a finished order.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOrderListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    /** Opens the list on a tab as UserOrderListActivity.start does; returns the tab's fragment by order state. */
    static UserOrderListActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderListActivity.class);
        // "position" picks the tab selected when the activity opens.
        intent.putExtra("position", position);
        UserOrderListActivity activity = com.renbetor.mall.Screens.open(UserOrderListActivity.class, intent);
        // each tab loads through its refresh layout's auto refresh, 200 ms after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    static UserOrderFragment tab(UserOrderListActivity activity, int orderState) {
        // The cast inside the filter assumes every fragment in the manager is a UserOrderFragment,
        // and get throws NoSuchElementException if no tab has the requested orderType.
        UserOrderFragment fragment = (UserOrderFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((UserOrderFragment) f).orderType == orderState).findFirst().get();
        // A tab counts as loaded once it has rows or has shown its empty view.
        waitUntil(() -> !fragment.productList.isEmpty() || fragment.emptyView.getVisibility() == View.VISIBLE);
        return fragment;
    }

    static int indexOf(UserOrderFragment fragment, int orderId) {
        // Linear scan by order id that returns the first match, or -1 when the order is absent.
        for (int i = 0; i < fragment.productList.size(); i++) {
            if (fragment.productList.get(i).getOrderId() == orderId) {
                return i;
            }
        }
        return -1;
    }

    static boolean has(UserOrderFragment fragment, int orderId) {
        return indexOf(fragment, orderId) >= 0;
    }

    @Test
    public void paysAnUnpaidOrderFromTheWallet() {
        // Tab index 0 is the all-orders tab, whose orderType is 9.
        UserOrderFragment all = tab(open(0), 9);
        // Order 7 is the seeded unpaid order; the index is looked up instead of assumed.
        int unpaid = indexOf(all, 7);
        click(row(all.rvList, unpaid).findViewById(R.id.btn_buy));
        waitUntil(() -> all.payDialog != null && all.payDialog.isShowing());
        PayDialog dialog = all.payDialog;
        assertEquals("支付订单", dialog.tvTitle.getText().toString());
        // Wallet checked and Alipay unchecked, so the payment is taken from the wallet balance.
        dialog.cbWalletPay.setChecked(true);
        dialog.cbAlipay.setChecked(false);
        click(dialog.findViewById(R.id.btn_save));

        waitUntil(() -> "支付成功,待收货内查看".equals(toast()));
        // After payment, order 7 stays in the all-orders tab with its state changed to 1.
        waitUntil(() -> has(all, 7) && all.productList.get(indexOf(all, 7)).getOrderState() == 1);
    }

    @Test
    public void confirmsReceiptAndDeletesTheFinishedOrder() {
        // Opens on tab 1; the to-receive tab (state 2) and the all tab come from the same
        // activity, so a change made in one can be seen in the other.
        UserOrderListActivity activity = open(1);
        UserOrderFragment toReceive = tab(activity, 2);
        UserOrderFragment all = tab(activity, 9);
        // Exactly one order, order 4, is waiting for receipt.
        assertEquals(1, toReceive.productList.size());
        click(row(toReceive.rvList, 0).findViewById(R.id.btn_buy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitUntil(() -> "确认收货成功".equals(toast()));
        waitUntil(() -> toReceive.productList.isEmpty());
        assertEquals(View.VISIBLE, toReceive.emptyView.getVisibility());

        // The all tab refreshes too, and order 4 there reaches state 3.
        waitUntil(() -> all.productList.get(indexOf(all, 4)).getOrderState() == 3);
        // Lets the remaining replies land, so the row index read next comes from a settled list.
        waitForAnswers();
        click(row(all.rvList, indexOf(all, 4)).findViewById(R.id.tv_more));
        // tv_more opens a PopupWindow, which Robolectric tracks on the application rather than in
        // a dialog.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The finished order's menu offers requesting an invoice.
        assertEquals("申请发票", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_ticket)).getText().toString());
        click(popup.getContentView().findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit));
        waitUntil(() -> "删除成功".equals(toast()));
        waitUntil(() -> !has(all, 4));
        // Deleting closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void searchesOrdersByProductName() {
        UserOrderFragment all = tab(open(0), 9);
        assertEquals(View.VISIBLE, all.etSearch.getVisibility());
        // The first order's product name is a query that must return at least itself.
        String name = all.productList.get(0).getProductName();

        all.etSearch.setText("没有这种商品");
        // The search runs on the keyboard's search action, not while text is typed.
        all.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> all.productList.isEmpty());

        all.etSearch.setText(name);
        all.etSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> !all.productList.isEmpty());
        // Every result's product name contains the query.
        for (ProductBean order : all.productList) {
            org.junit.Assert.assertTrue(order.getProductName().contains(name));
        }
    }
}
