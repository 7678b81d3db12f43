/*
 * Opens the snatch-record list for a user, optionally for one event, and drives it with the main
 * looper clock. open sends user_id and other_id, and the first load is triggered after a delay.
 * loadMore idles, pulls up and idles again. The tests check paging through hasMore, pageNum and
 * the adapter count, the error view on a failed first page, and a retry of the same page after a
 * failed later one. The failure comes from pointing the server URL system property at an
 * unreachable address and then restoring it.
 */
package com.renbetor.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.home.activity.ProductReserveListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.net.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class ProductReserveListActivityTest extends ShopTest {

    private static ProductReserveListActivity open(int userId, String eventId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductReserveListActivity.class);
        // user_id is an int extra and other_id a String; the tests pass null for it to ask for all
        // events.
        intent.putExtra("user_id", userId);
        intent.putExtra("other_id", eventId);
        ProductReserveListActivity activity = Screens.open(ProductReserveListActivity.class, intent);
        // the first load starts from autoRefresh(200)
        settle();
        return activity;
    }

    private static void settle() {
        // Moves the main looper's clock on by one second so delayed posts, such as the 200 ms
        // first load, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls up for the next page once the last answer's spinner has gone. */
    private static void loadMore(ProductReserveListActivity activity) {
        settle();
        activity.smartRefreshLayout.autoLoadMore();
        settle();
    }

    /**
     * The list is laid out 20000 tall so rows as deep as position 11 are bound and can be read.
     */
    private static String text(ProductReserveListActivity activity, int position, int id) {
        RecyclerView list = activity.rvList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAUsersSnatchRecordsOfOneEventNewestFirst() {
        ProductReserveListActivity activity = open(1, "1");
        // Waits for the answer to arrive; the assertions below need the adapter filled.
        waitUntil(() -> activity.adapter.getItemCount() > 0);

        assertEquals("抢购记录", activity.getSupportActionBar().getTitle().toString());
        // Event "1" gives three records; positions 1 and 2 show the two result kinds, red packet
        // and product.
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("蓝牙耳机", text(activity, 0, R.id.tv_name));
        assertEquals("抢购结果 红包", text(activity, 1, R.id.tv_reserve_result));
        assertEquals("保温杯", text(activity, 1, R.id.tv_name));
        assertEquals("抢购结果 商品", text(activity, 2, R.id.tv_reserve_result));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void loadsFurtherPagesUntilAShortOne() {
        ProductReserveListActivity activity = open(1, null);
        // A full first page holds 10 rows, and hasMore stays true after it.
        waitUntil(() -> activity.adapter.getItemCount() == 10);
        assertTrue(activity.hasMore);

        loadMore(activity);
        waitUntil(() -> activity.adapter.getItemCount() == 12);
        // The second page brings only 2 rows, 12 in all; a page shorter than 10 sets hasMore to
        // false.
        assertFalse(activity.hasMore);
        assertEquals("获得时间：11月10日 20:00", text(activity, 11, R.id.tv_time));

        // past the last page a pull asks for nothing more
        loadMore(activity);
        // pageNum stays at 2, the last page loaded, and the count at 12, so the extra pull
        // requested nothing.
        assertEquals(2, activity.pageNum);
        assertEquals(12, activity.adapter.getItemCount());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndAsksForTheSamePageAgain() {
        ProductReserveListActivity unknown = open(99, null);
        waitUntil(() -> unknown.emptyView.getVisibility() == View.VISIBLE);
        // An unknown user id fails the first page, which shows the server's message as a toast and
        // makes the empty view visible.
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());

        ProductReserveListActivity activity = open(1, null);
        waitUntil(() -> activity.adapter.getItemCount() == 10);
        String server = System.getProperty(HttpUtil.SERVER_URL_PROPERTY);
        // The server URL property is changed between loads, so the next request goes to this
        // unreachable address.
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, "http://127.0.0.1:9/app/");
        loadMore(activity);
        waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // the loaded rows stay in sight: the error view is for a failed first page only
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        // pageNum stays at 1 after the failed second page, so the next pull asks for page 2 again.
        assertEquals(1, activity.pageNum);

        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server);
        loadMore(activity);
        // With the server restored, the retried page 2 brings the count to 12, matching the normal
        // paging case.
        waitUntil(() -> activity.adapter.getItemCount() == 12);
    }
}
