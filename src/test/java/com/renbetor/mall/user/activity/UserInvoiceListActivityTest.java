/*
 * Robolectric tests for choosing an invoice title and applying for an order's invoice; the screen
 * is reached both directly and from the "more" popup of order 3's row in the order list. `refresh`
 * waits for answers and checks the number of titles. `row` lays the list out so view holders
 * exist. `saveTitle` posts a title straight to the test server, and an EventBus
 * `RefreshInvoiceEvent` then makes the open list reload, as the title form's save would. The first
 * test follows the whole path: apply, pick a title, submit, and then open the created invoice
 * through the same menu's 查看发票 entry.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.user.activity.UserAddressListActivityTest.click;
import static com.renbetor.mall.user.activity.UserAddressListActivityTest.toast;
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
import com.renbetor.mall.bean.InvoiceBean;
import com.renbetor.mall.event.RefreshInvoiceEvent;
import com.renbetor.mall.user.fragment.UserOrderFragment;
import com.renbetor.mall.user.viewbinder.UserInvoiceViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class UserInvoiceListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    private UserInvoiceListActivity open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInvoiceListActivity.class);
        intent.putExtra("id", orderId);
        UserInvoiceListActivity activity = Screens.open(UserInvoiceListActivity.class, intent);
        refresh(activity, 1);
        return activity;
    }

    /** Lets the auto refresh run (200 ms after it is asked for) and answer; the list has `rows` titles. */
    private static void refresh(UserInvoiceListActivity activity, int rows) {
        waitForAnswers();
        // Checking the count here makes each refresh step fail at once if the reload did not bring
        // the expected titles.
        assertEquals(rows, activity.invoices.size());
    }

    private static UserInvoiceViewBinder.ViewHolder row(UserInvoiceListActivity activity, int position) {
        // Measuring and laying out the list at a fixed 1080x4000 binds its rows, so
        // `findViewHolderForAdapterPosition` can return them.
        activity.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.rvList.layout(0, 0, 1080, 4000);
        return (UserInvoiceViewBinder.ViewHolder) activity.rvList.findViewHolderForAdapterPosition(position);
    }

    private void saveTitle(InvoiceBean title) {
        // The `AtomicReference` lets the anonymous callback set a flag that the enclosing method
        // waits on. A failed save throws `AssertionError` from inside the callback.
        AtomicReference<Boolean> saved = new AtomicReference<>(false);
        HttpUtil.postJson(this, "https://api.shop.example/app/order/saveInvoiceTitle", JsonUtil.toJson(title),
                new BaseJsonCallback<String>() {
                    @Override
                    public void onData(String data) {
                        saved.set(true);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(saved::get);
    }

    /** The invoice entry of the "more" menu of order 3's row. */
    private static TextView ticket(UserOrderFragment tab) {
        click(Screens.row(tab.rvList, UserOrderListActivityTest.indexOf(tab, 3)).findViewById(R.id.tv_more));
        // The more menu is a popup window, so `tv_ticket` is read from the latest popup the
        // application shadow recorded. It reads 申请发票 before the application and 查看发票 after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ticket);
    }

    @Test
    public void appliesForTheOrdersInvoiceWithTheChosenTitle() {
        UserOrderFragment toReview = UserOrderListActivityTest.tab(UserOrderListActivityTest.open(3), 3);
        TextView apply = ticket(toReview);
        assertEquals("申请发票", apply.getText().toString());
        click(apply);
        UserInvoiceListActivity activity = Screens.open(UserInvoiceListActivity.class, shadowOf(toReview.getActivity()).getNextStartedActivity());
        refresh(activity, 1);
        InvoiceBean personal = new InvoiceBean();
        personal.setInvoiceType(1);
        personal.setTitleType(1);
        personal.setTitle("王小星");
        saveTitle(personal);
        // a saved title (posted by the title form) refreshes the list
        EventBus.getDefault().post(new RefreshInvoiceEvent(true, 1));
        refresh(activity, 2);
        assertEquals(View.VISIBLE, activity.btnOpen.getVisibility());
        // The first title is selected when the list loads; tapping `ivSelect` on row 1 moves the
        // selection, so only one title is selected at a time.
        assertTrue(activity.invoices.get(0).isSelect());
        assertEquals("抬头：王小星", row(activity, 1).tvName.getText().toString());

        click(row(activity, 1).ivSelect);
        assertFalse(activity.invoices.get(0).isSelect());
        assertTrue(activity.invoices.get(1).isSelect());
        click(activity.btnOpen);
        waitUntil(activity::isFinishing);
        assertEquals("申请成功", toast());

        // the order now has its invoice, which the same menu opens
        waitUntil(() -> toReview.productList.get(UserOrderListActivityTest.indexOf(toReview, 3)).getInvoiceId() != 0);
        waitForAnswers();
        TextView view = ticket(toReview);
        assertEquals("查看发票", view.getText().toString());
        click(view);
        UserInvoiceDetailsActivity invoice = Screens.open(UserInvoiceDetailsActivity.class, shadowOf(toReview.getActivity()).getNextStartedActivity());
        waitUntil(() -> invoice.invoiceDetail != null);
        assertEquals("王小星", invoice.tvInvoiceTitle.getText().toString());
        assertEquals("202612100003", invoice.tvOrderNo.getText().toString());
        // A freshly applied invoice shows the status 提交申请.
        assertEquals("提交申请", invoice.tvInvoiceStatus.getText().toString());
    }

    @Test
    public void titlesAreAddedAndEditedInTheTitleForm() {
        UserInvoiceListActivity activity = open(3);
        click(activity.findViewById(com.renbetor.mall.R.id.btn_add));
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserInvoiceUpdateActivity.class.getName(), add.getComponent().getClassName());
        // Add opens the title form with a new bean whose `titleId` is 0; tapping a row's name
        // sends that row's bean instead, here with `titleId` 1.
        assertEquals(0, ((InvoiceBean) add.getSerializableExtra("data")).getTitleId());

        click(row(activity, 0).tvName);
        InvoiceBean edited = (InvoiceBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("data");
        assertEquals(1, edited.getTitleId());
        assertEquals("星河文具有限公司", edited.getTitle());
    }
}
