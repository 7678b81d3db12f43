package com.renbetor.mall.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a product's reviews via the refresh layout. open lets the delayed auto refresh
 * fire, then waits until items fill or the empty view shows. A load-more is only taken once the
 * earlier refresh or load has finished, so the tests idle the main looper a couple of seconds
 * first. The first test reads 12 reviews as a page of 10 and a short page of 2. The second
 * replaces the review route with one full page followed by empty ones, and checks that an empty
 * page after a full one ends paging without adding items.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCommentListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
    }

    public static ProductCommentListActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCommentListActivity.class);
        intent.putExtra("id", productId);
        ProductCommentListActivity activity = Screens.open(ProductCommentListActivity.class, intent);
        // the first page loads through the refresh layout's auto refresh, 200 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stops on either outcome: items for a product with reviews, or the empty view for 103,
        // which has none.
        waitUntil(() -> !activity.items.isEmpty() || activity.emptyView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void readsAllReviewsPageByPage() {
        ProductCommentListActivity activity = open(101);
        // The title carries the total of 12 while only the first 10 are loaded.
        assertEquals("全部评论（12）", activity.getSupportActionBar().getTitle());
        assertEquals(10, activity.items.size());
        // newest first
        assertEquals("会回购的", ((CommentBean) activity.items.get(0)).getComment());

        // the first page's refresh must have finished before a load-more is taken
        waitForAnswers();
        // Idling two seconds lets the refresh layout finish closing, since a load-more started
        // earlier is not taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.smartRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 10 from page 1 plus 2 from page 2 make 12.
        waitUntil(() -> activity.items.size() == 12);
        assertEquals(2, activity.pageNum);
        // a short page ends the paging
        assertFalse(activity.hasMore);
        assertEquals("包装很好，物流也快", ((CommentBean) activity.items.get(11)).getComment());
    }

    @Test
    public void anEmptyPageAfterAFullOneEndsThePaging() {
        // exactly one full page of ten reviews
        List<Integer> pages = new ArrayList<>();
        // Replaces the review route: page 1 returns 10 reviews, any later page returns none, and
        // each requested page number is recorded.
        server.route("index/queryAppriseList", call -> {
            int page = call.num("pageNum", 1);
            pages.add(page);
            JsonArray list = new JsonArray();
            for (int i = 0; page == 1 && i < 10; i++) {
                JsonObject review = new JsonObject();
                review.addProperty("nickName", "小星");
                review.addProperty("comment", "评价" + i);
                review.addProperty("createTime", "2026-12-01 10:00:00");
                list.add(review);
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", 10);
            data.add("list", list);
            return data;
        });
        ProductCommentListActivity activity = open(101);
        // Two pulls, each after the layout settles. The first asks for page 2, which comes back
        // empty and ends paging, so the second pull sends no request and the recorded pages stay 1
        // then 2.
        for (int pull = 0; pull < 2; pull++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            activity.smartRefreshLayout.autoLoadMore();
            waitForAnswers();
        }
        assertEquals(List.of(1, 2), pages);
        assertEquals(10, activity.items.size());
    }

    @Test
    public void aProductWithoutReviewsShowsTheEmptyView() {
        ProductCommentListActivity activity = open(103);
        // A product without reviews shows 0 in the title and the no-data text in the empty view.
        assertEquals("全部评论（0）", activity.getSupportActionBar().getTitle());
        assertEquals("暂无数据", activity.emptyView.tvText.getText().toString());
    }
}
