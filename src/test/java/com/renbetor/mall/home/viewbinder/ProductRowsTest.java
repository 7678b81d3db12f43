/*
 * Checks that a bought-product row from ProductBuyViewBinder and ProductJsBridge's
 * enterProductDetail both start ProductTeamDetailsActivity, with the product id under "id" and the
 * event id under "other_id". The bought row's award label depends on AppPreferences' show flag,
 * which the first test sets each way.
 */
package com.renbetor.mall.home.viewbinder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import app.net.JsonUtil;
import app.store.AppPreferences;
import app.ui.ProductJsBridge;

/** A bought product's row and the web page's bridge, both opening the group-buy product screen. */
@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest extends ShopTest {

    @Test
    public void boughtRowShowsDailyRebateOnlyWhenShownAndOpensTheProduct() {
        // With the show flag on, the award label uses the daily wording seen at the first
        // assertion.
        AppPreferences.setShow(true);
        ProductBean item = JsonUtil.fromJson("{\"productId\":12,\"eventId\":\"e7\",\"productName\":\"耳机\",\"rebateAmount\":\"3.50\","
                + "\"salePrice\":\"99.00\",\"productState\":2,\"createTime\":\"2024-03-05 14:07:09\"}", ProductBean.class);
        ListRowHarness rows = new ListRowHarness();
        rows.show(ProductBean.class, new ProductBuyViewBinder(rows.activity), Collections.singletonList(item));
        ProductBuyViewBinder.ViewHolder row = rows.row(0);

        assertEquals("每天返现：¥3.50", row.tvAward.getText().toString());
        // createTime is shown as month, day, hour and minute, so the year and the seconds are
        // dropped.
        assertEquals("下单时间 03月05日 14:07", row.tvTime.getText().toString());
        assertEquals(View.VISIBLE, row.llDown.getVisibility());

        // A new binder and a fresh show bind the row again under the changed flag before its label
        // is read.
        AppPreferences.setShow(false);
        rows.show(ProductBean.class, new ProductBuyViewBinder(rows.activity), Collections.singletonList(item));
        // With the flag off, the same amount is shown without the daily prefix.
        assertEquals("返现：¥3.50", ((TextView) rows.row(0).itemView.findViewById(R.id.tv_award)).getText().toString());

        ListRowHarness.click(rows.row(0).itemView);
        Intent opened = shadowOf(rows.activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("id", 0));
        assertEquals("e7", opened.getStringExtra("other_id"));
    }

    @Test
    public void pageBridgeOpensTheProductItNames() {
        ListRowHarness host = new ListRowHarness();
        // The bridge takes the product as a JSON string holding productId and eventId.
        new ProductJsBridge(host.activity).enterProductDetail("{\"productId\":31,\"eventId\":\"ev9\"}");
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(31, opened.getIntExtra("id", 0));
        assertEquals("ev9", opened.getStringExtra("other_id"));
    }
}
