/*
 * Tests the order detail screen against seeded orders in different states: order 5 awaiting
 * shipment, order 4 shipped and order 1 done. open puts the order id in the "id" extra and waits
 * until orderDetail is loaded, so each test starts from a rendered detail. The tests then tap
 * through dialogs and buttons and check either the views the screen refreshes after the server
 * replies or the intents it records for the next screens. The failed-load test builds its intent
 * by hand, because open would wait for a detail that never arrives.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ProductBean;

import app.store.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An order's details: a new address for an order not shipped yet, confirming receipt, copying the
 * order number, its invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOrderDetailsActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        // Logs in before each test so the detail request carries a valid token.
        loginAs("13800000001");
    }

    static UserOrderDetailsActivity open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderDetailsActivity.class);
        intent.putExtra("id", orderId);
        UserOrderDetailsActivity activity = com.renbetor.mall.Screens.open(UserOrderDetailsActivity.class, intent);
        // orderDetail is set only by a successful load.
        waitUntil(() -> activity.orderDetail != null);
        return activity;
    }

    @Test
    public void changesTheAddressOfAnOrderNotShippedYetAndCopiesItsNumber() {
        UserOrderDetailsActivity activity = open(5);
        assertEquals("待发货", activity.tvOrderStatus.getText().toString());
        // The edit icon is shown for this unshipped order.
        assertEquals(View.VISIBLE, activity.ivEdit.getVisibility());

        click(activity.ivEdit);
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.et_name)).setText("王小星");
        ((EditText) editor.findViewById(R.id.et_detail_address)).setText("长安街1号");
        // Tapping the address field opens the region picker, and its default selection is what
        // gets submitted.
        click(editor.findViewById(R.id.tv_address));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The district names arrive asynchronously; submitting earlier would leave no region to
        // choose.
        waitUntil(() -> activity.districtNames != null && !activity.districtNames.isEmpty());
        click(picker.findViewById(R.id.tv_submit));
        click(editor.findViewById(R.id.btn_save));

        waitUntil(() -> "修改成功!".equals(toast()));
        waitUntil(() -> "王小星".equals(activity.tvName.getText().toString()));
        // The address is shown as province, city, district and street joined with no separator:
        // here the picker's default region followed by the typed street.
        assertEquals("北京市北京市东城区长安街1号", activity.tvAddress.getText().toString());

        click(activity.findViewById(R.id.btn_copy_no));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("202612150005", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void confirmsReceipt() {
        UserOrderDetailsActivity activity = open(4);
        // A shipped order's main button offers confirming receipt. Afterwards the status turns to
        // awaiting review and the same button changes to the review action.
        assertEquals("确认收货", activity.btnBuy.getText().toString());
        click(activity.btnBuy);
        waitUntil(() -> "待评价".equals(activity.tvOrderStatus.getText().toString()));
        assertEquals("评价晒单", activity.btnBuy.getText().toString());
    }

    @Test
    public void opensTheInvoiceOfADoneOrder() {
        UserOrderDetailsActivity activity = open(1);
        assertEquals("查看发票", activity.btnTicket.getText().toString());
        click(activity.btnTicket);
        Intent invoice = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInvoiceDetailsActivity.class.getName(), invoice.getComponent().getClassName());
        // Opens the invoice screen from the recorded intent to prove it loads the same order.
        UserInvoiceDetailsActivity details = com.renbetor.mall.Screens.open(UserInvoiceDetailsActivity.class, invoice);
        waitUntil(() -> details.invoiceDetail != null);
        assertEquals("202612010001", details.tvOrderNo.getText().toString());
        assertEquals("星河文具有限公司", details.tvInvoiceTitle.getText().toString());
    }

    @Test
    public void reachesTrackingAfterSalesAndReview() {
        // Order 4 is shipped, so tracking, after-sales and confirming receipt are all available.
        UserOrderDetailsActivity activity = open(4);

        click(activity.findViewById(R.id.ll_express));
        Intent tracking = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserExpressDetailsActivity.class.getName(), tracking.getComponent().getClassName());
        // The tracking screen receives the order id as the int extra "id".
        assertEquals(4, tracking.getIntExtra("id", 0));

        click(activity.findViewById(R.id.btn_after_sales));
        Intent afterSales = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserServiceSelectTypeActivity.class.getName(), afterSales.getComponent().getClassName());
        // The after-sales screen receives the product as the serializable extra "data", carrying
        // the order id.
        assertEquals(4, ((ProductBean) afterSales.getSerializableExtra("data")).getOrderId());

        // The first tap confirms receipt; once the button reads the review action, the second tap
        // opens the review screen.
        click(activity.btnBuy);
        waitUntil(() -> "评价晒单".equals(activity.btnBuy.getText().toString()));
        click(activity.btnBuy);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserCommentActivity.class.getName(), review.getComponent().getClassName());
        ProductBean reviewed = (ProductBean) review.getSerializableExtra("data");
        assertEquals(4, reviewed.getOrderId());
        // A first review is sent with isAgainComment false.
        assertEquals(false, reviewed.isAgainComment());
    }

    @Test
    public void buttonsTappedAfterTheDetailFailedDoNothing() {
        // An empty token makes the detail request fail with the login prompt, so orderDetail is
        // never set.
        AppPreferences.setAppToken("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderDetailsActivity.class);
        intent.putExtra("id", 5);
        UserOrderDetailsActivity activity = com.renbetor.mall.Screens.open(UserOrderDetailsActivity.class, intent);
        waitUntil(() -> "请先登录".equals(toast()));
        // The taps must not throw even though the detail is missing.
        click(activity.findViewById(R.id.btn_copy_no));
        click(activity.btnBuy);
        assertNull(activity.orderDetail);
    }
}
