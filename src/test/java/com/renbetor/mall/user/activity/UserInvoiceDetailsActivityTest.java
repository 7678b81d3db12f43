/*
 * Robolectric tests for the invoice-detail screen, opened directly with an invoice id in the
 * `"id"` extra after logging in. Each test waits until `invoiceDetail` is loaded, or for a toast
 * when the id is unknown. Invoice 1 is issued, invoice 2 is still at the finance step, and 99 does
 * not exist.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInvoiceDetailsActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    private UserInvoiceDetailsActivity open(int invoiceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInvoiceDetailsActivity.class);
        intent.putExtra("id", invoiceId);
        return Screens.open(UserInvoiceDetailsActivity.class, intent);
    }

    @Test
    public void showsAnIssuedInvoice() {
        UserInvoiceDetailsActivity activity = open(1);
        waitUntil(() -> activity.invoiceDetail != null);
        assertEquals("开票完成", activity.tvInvoiceStatus.getText().toString());
        // The selected state marks the finished last step: true for 开票完成, false while the status
        // is still 财务处理.
        assertTrue(activity.btnInvoiceStatus.isSelected());
        assertTrue(activity.tvInvoiceStatusProgress.isSelected());
        assertEquals("202612010001", activity.tvOrderNo.getText().toString());
        assertEquals("2026-12-01 10:00:00", activity.tvOrderTime.getText().toString());
        assertEquals("电子普通发票", activity.tvInvoiceType.getText().toString());
        assertEquals("星河文具有限公司", activity.tvInvoiceTitle.getText().toString());
        assertEquals("2026-12-02 09:30:00", activity.tvInvoiceTime.getText().toString());
    }

    @Test
    public void anInvoiceInProgressShowsTheFinanceStep() {
        UserInvoiceDetailsActivity activity = open(2);
        waitUntil(() -> activity.invoiceDetail != null);
        assertEquals("财务处理", activity.tvInvoiceStatus.getText().toString());
        assertFalse(activity.btnInvoiceStatus.isSelected());
        assertFalse(activity.tvInvoiceStatusProgress.isSelected());
        assertEquals("增值税专用发票", activity.tvInvoiceType.getText().toString());
    }

    @Test
    public void anUnknownInvoiceIsToldAndNothingShows() {
        UserInvoiceDetailsActivity activity = open(99);
        // For an unknown id `invoiceDetail` is never set, so the test waits for the toast instead.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        // This toast draws its own view, so its text is read from `tv_toast_text` rather than from
        // `ShadowToast`'s text.
        assertEquals("发票不存在", ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString());
        // Nothing is filled in, so the order number stays empty.
        assertEquals("", activity.tvOrderNo.getText().toString());
    }
}
