/*
 * Robolectric tests for the shipment-tracking screen and the after-sales progress screen. The
 * helpers `track` and `progress` open a bare host activity and let the screen's static `start` run
 * from it. They take the intent recorded on the host's shadow and open the target screen with it,
 * so each test sees the extras that `start` puts. Each test logs in first. It then waits until the
 * screen's loaded field is set before reading views, because the data arrives asynchronously.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.fragment.UserOrderFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserExpressDetailsActivityTest extends ShopTest {

    /**
     * Idling the main looper after the click runs whatever the click posted, so the views are
     * already updated when the next assertion reads them.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the `tv_context` text of the row at this adapter position.
     * `findViewHolderForAdapterPosition` returns null for a row that is not laid out, and the cast
     * chain would then throw, so only rows on screen can be read.
     */
    private static String rowText(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_context))
                .getText().toString();
    }

    /** Tracking as the order's "查看物流" opens it. */
    private static UserExpressDetailsActivity track(int orderId) {
        Activity order = Screens.open(Activity.class);
        UserExpressDetailsActivity.start(order, orderId);
        // Under Robolectric the launch from the host is only recorded, not performed; the recorded
        // intent is what opens the real screen below.
        Intent intent = shadowOf(order).getNextStartedActivity();
        return Screens.open(UserExpressDetailsActivity.class, intent);
    }

    /** After-sales progress as the service details' timeline row opens it. */
    private static UserServiceExpressDetailsActivity progress(int serviceId, int type) {
        Activity service = Screens.open(Activity.class);
        UserServiceExpressDetailsActivity.start(service, serviceId, type);
        Intent intent = shadowOf(service).getNextStartedActivity();
        return Screens.open(UserServiceExpressDetailsActivity.class, intent);
    }

    @Test
    public void tracksAShipmentAndCopiesTheWaybill() throws Exception {
        loginAs("13800000001");
        // the "查看物流" of order 4 in the list's "待收货" tab
        UserOrderFragment toReceive = UserOrderListActivityTest.tab(UserOrderListActivityTest.open(1), 2);
        // Here tracking is started from the `btn_after_sales` view of order 4's row, and the
        // resulting intent is taken from the fragment's activity, not from a bare host.
        click(Screens.row(toReceive.rvList, UserOrderListActivityTest.indexOf(toReceive, 4)).findViewById(R.id.btn_after_sales));
        Intent intent = shadowOf(toReceive.getActivity()).getNextStartedActivity();
        UserExpressDetailsActivity activity = Screens.open(UserExpressDetailsActivity.class, intent);
        // Until `orderDetail` is set, the views still show the layout's defaults.
        waitUntil(() -> activity.orderDetail != null);

        assertEquals("订单编号：202612120004", activity.tvOrderNum.getText().toString());
        assertEquals("数据线", activity.tvProductName.getText().toString());
        assertEquals("1件", activity.tvNum.getText().toString());
        assertEquals("顺丰速运：SF1234567890123", activity.tvExpressNo.getText().toString());
        // Seven steps: the newest five first, the rest behind "more".
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals("快件已到达【上海浦东新区营业点】", rowText(activity.rvList, 0));
        assertEquals(View.VISIBLE, activity.tvMore.getVisibility());
        // The more toggle works both ways: the first click shows all 7 steps and relabels it
        // 收起更多详情, and the second click collapses the list back to 5.
        click(activity.tvMore);
        assertEquals(7, activity.adapter.getItemCount());
        assertEquals("收起更多详情", activity.tvMore.getText().toString());
        click(activity.tvMore);
        assertEquals(5, activity.adapter.getItemCount());

        // The clipboard receives only the waybill number, without the carrier name that
        // `tvExpressNo` shows in front of it.
        click(activity.btnCopyNo);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnshippedOrderShowsNoWaybill() throws Exception {
        loginAs("13800000001");
        UserExpressDetailsActivity unshipped = track(5);
        waitUntil(() -> unshipped.orderDetail != null);
        assertEquals("保温杯", unshipped.tvProductName.getText().toString());
        // Order 5 has no waybill, so the number, the copy button and the step list are all GONE
        // rather than shown empty.
        assertEquals(View.GONE, unshipped.tvExpressNo.getVisibility());
        assertEquals(View.GONE, unshipped.btnCopyNo.getVisibility());
        assertEquals(View.GONE, unshipped.clExpressDetail.getVisibility());
    }

    @Test
    public void tracksTheProgressOfAnExchange() throws Exception {
        loginAs("13800000001");
        UserServiceExpressDetailsActivity activity = progress(701, 2);
        // With type 2 the screen's title is 换货详情; the title is set before any data has loaded.
        assertEquals("换货详情", activity.getSupportActionBar().getTitle().toString());
        // This waits on the list reaching 5 entries rather than on a non-null field. With only
        // five steps the more toggle stays GONE and every row is shown, newest first: index 0 is
        // the completion and index 4 is the application.
        waitUntil(() -> activity.serviceDetails.size() == 5);

        assertEquals(View.GONE, activity.tvMore.getVisibility());
        assertEquals("审核完成，换货成功", rowText(activity.rvList, 0));
        assertEquals("更换商品已发出，运单号：SF5550001112223", rowText(activity.rvList, 1));
        assertEquals("您已寄回商品，运单号：YT9876543210", rowText(activity.rvList, 2));
        assertEquals("您已提交售后申请", rowText(activity.rvList, 4));
    }
}
