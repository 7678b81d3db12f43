/*
 * Checks the dialog that lists who joined one buying round of a product, working against the
 * server that ShopTest provides. Each test shows the dialog on a bare themed activity with a
 * product id, an event id and a batch id. It then idles the main looper so the first load runs,
 * and waits for the adapter to fill. Rows can only be read after the list is forced through a
 * measure and layout pass. Paging is driven through smartRefreshLayout.autoLoadMore and checked
 * through pageNum, hasMore and the adapter count.
 */
package com.renbetor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.home.activity.ProductReserveListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class ProductReserveUserDialogTest extends ShopTest {

    /**
     * Host of every dialog, rebuilt in setUp for each test, so started intents and shown dialogs
     * do not carry over between tests.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before Screens.setUp drives it, so the dialog inflates
        // against the app's theme attributes.
        controller.get().setTheme(R.style.AppTheme);
        activity = Screens.setUp(controller).get();
    }

    private static void settle() {
        // idleFor runs delayed posts that fall within one second of looper time, not only tasks
        // that are already due, so short animations and posted callbacks also finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private ProductReserveUserDialog open(int productId, String eventId, String batchId) {
        ProductReserveUserDialog dialog = new ProductReserveUserDialog(activity, productId, eventId, batchId);
        // Shows the dialog; its own autoRefresh then asks for the first page.
        dialog.toggleVisibility();
        // the first load starts from autoRefresh()
        settle();
        return dialog;
    }

    /** Pulls up for the next page once the last answer's spinner has gone. */
    private static void loadMore(ProductReserveUserDialog dialog) {
        // The first settle lets the previous load's finish run before the next pull starts. The
        // second runs what autoLoadMore posts, and callers still wait for the answer with
        // waitUntil.
        settle();
        dialog.smartRefreshLayout.autoLoadMore();
        settle();
    }

    private static View row(ProductReserveUserDialog dialog, int position) {
        // Uses an exact 1080 by 8000 size so every row of up to eleven is laid out.
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, and the
        // itemView read would then throw.
        dialog.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        dialog.rvList.layout(0, 0, 1080, 8000);
        return dialog.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhoJoinedTheRoundAndOpensTheirRecords() throws Exception {
        loginAs("13800000001");
        ProductReserveUserDialog dialog = open(101, "1", "7");
        waitUntil(() -> dialog.adapter.getItemCount() > 0);

        // only round 7 of the product counts
        assertEquals("11人参与抢购", dialog.tvTitle.getText().toString());
        // The title counts eleven people, but the first page holds only ten rows; the eleventh
        // comes on page 2, as the next test shows.
        assertEquals(10, dialog.adapter.getItemCount());
        assertEquals("小星", text(row(dialog, 0), R.id.tv_name));
        assertEquals("抢到商品", text(row(dialog, 0), R.id.tv_status));
        assertEquals("阿杰", text(row(dialog, 1), R.id.tv_name));
        assertEquals("抢到红包", text(row(dialog, 1), R.id.tv_status));

        // Tapping a row closes the dialog and starts the record list for that row's user. Here
        // that is user 11, with the event id passed to open sent as other_id.
        row(dialog, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductReserveListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("user_id", 0));
        assertEquals("1", started.getStringExtra("other_id"));
    }

    @Test
    public void aFailedPageIsAskedForAgainUntilTheShortLastPage() {
        ProductReserveUserDialog dialog = open(101, "1", "7");
        waitUntil(() -> dialog.adapter.getItemCount() == 10);

        // Keeps the real server URL so that it can be put back after the failing request.
        String server = System.getProperty(HttpUtil.SERVER_URL_PROPERTY);
        // Redirects the server URL property so that the next page request fails with the
        // network-failure toast.
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, "http://127.0.0.1:9/app/");
        loadMore(dialog);
        waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure pageNum is still 1 and hasMore is still true, so the next pull asks
        // for page 2 again rather than skipping it.
        assertEquals(1, dialog.pageNum);
        assertTrue(dialog.hasMore);

        // Restores the server URL, so the retry reaches the server again.
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server);
        loadMore(dialog);
        waitUntil(() -> dialog.adapter.getItemCount() == 11);
        // Page 2 brings a single row, fewer than ten, and that short page sets hasMore to false.
        assertFalse(dialog.hasMore);
        assertEquals("小杰", text(row(dialog, 10), R.id.tv_name));

        // past the last page a pull asks for nothing more
        loadMore(dialog);
        // pageNum stays at 2 and the count at 11, because no request is sent once hasMore is
        // false.
        assertEquals(2, dialog.pageNum);
        assertEquals(11, dialog.adapter.getItemCount());
    }

    @Test
    public void anUnknownProductIsReportedAndCloseDismisses() {
        // Product 999 is unknown to the server, so the dialog shows the server's message as a
        // toast and leaves the list empty.
        ProductReserveUserDialog dialog = open(999, "1", "7");
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dialog.adapter.getItemCount());

        // The close icon dismisses the dialog even after a failed load.
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
