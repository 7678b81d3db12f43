/*
 * Checks the after-sales list. Logged in, it shows the user's two cases, and a row's buttons open
 * either the case details or its order. Logged out, the load fails and the error view shows. open
 * waits for all requests to be answered, so the tests read the list straight after.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserServiceListActivityTest extends ShopTest {

    private static UserServiceListActivity open() {
        UserServiceListActivity activity = Screens.open(UserServiceListActivity.class);
        waitForAnswers();
        return activity;
    }

    @Test
    public void myAfterSalesCasesAreListedAndOneOpensItsDetails() throws Exception {
        loginAs("13800000001");
        UserServiceListActivity activity = open();
        assertEquals("售后", activity.getSupportActionBar().getTitle().toString());
        assertEquals(2, activity.adapter.getItemCount());

        // A RecyclerView creates no rows until it is measured and laid out. A 1080x4000 frame
        // gives it room, so findViewHolderForAdapterPosition(0) is not null.
        activity.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        activity.rvList.layout(0, 0, 1080, 4000);
        View row = activity.rvList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("保温杯", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("处理中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        row.findViewById(R.id.btn_service).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserServiceDetailsActivity.class.getName(), started.getComponent().getClassName());
        // 801 with type 1 is the same case that UserServiceDetailsActivityTest opens.
        assertEquals(801, started.getIntExtra("id", 0));
        assertEquals(1, started.getIntExtra("type", 0));

        // the row itself opens the case's order, one of the orders the app lists
        row.performClick();
        UserOrderDetailsActivity order = Screens.open(UserOrderDetailsActivity.class, shadowOf(activity).getNextStartedActivity());
        // orderDetail being set marks the order request as answered.
        waitUntil(() -> order.orderDetail != null);
        assertEquals("保温杯", order.tvProductName.getText().toString());
        assertEquals("查看售后", order.btnAfterSales.getText().toString());
    }

    @Test
    public void loggedOutTheListFailsWithTheErrorView() {
        // With no login, the list request fails, the failure raises the toast, and the empty view
        // switches to its error text.
        UserServiceListActivity activity = open();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败", activity.emptyView.tvText.getText().toString());
    }
}
