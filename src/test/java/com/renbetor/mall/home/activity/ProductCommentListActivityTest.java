package com.renbetor.mall.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
        waitUntil(() -> !activity.items.isEmpty() || activity.emptyView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void readsAllReviewsPageByPage() {
        ProductCommentListActivity activity = open(101);
        assertEquals("全部评论（12）", activity.getSupportActionBar().getTitle());
        assertEquals(10, activity.items.size());
        // newest first
        assertEquals("会回购的", ((CommentBean) activity.items.get(0)).getComment());

        // the first page's refresh must have finished before a load-more is taken
        waitForAnswers();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.smartRefreshLayout.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> activity.items.size() == 12);
        assertEquals(2, activity.pageNum);
        // a short page ends the paging
        assertFalse(activity.hasMore);
        assertEquals("包装很好，物流也快", ((CommentBean) activity.items.get(11)).getComment());
    }

    @Test
    public void aProductWithoutReviewsShowsTheEmptyView() {
        ProductCommentListActivity activity = open(103);
        assertEquals("全部评论（0）", activity.getSupportActionBar().getTitle());
        assertEquals("暂无数据", activity.emptyView.tvText.getText().toString());
    }
}
