package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.home.activity.ProductCommentListActivityTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UserCommentActivityTest extends ShopTest {

    private final List<RefreshOrderEvent> events = new ArrayList<>();

    @Subscribe
    public void onRefreshOrder(RefreshOrderEvent event) {
        events.add(event);
    }

    @Before
    public void listen() throws Exception {
        EventBus.getDefault().register(this);
        loginAs("13800000001");
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** The review screen as an order row's "评价" / "追加评价" button opens it. */
    private static UserCommentActivity open(int orderId, boolean again) {
        ProductBean product = new ProductBean();
        product.setOrderId(orderId);
        product.setProductName("有机鲜橙 5斤装");
        product.setThumb("");
        product.setAgainComment(again);
        Activity orders = Robolectric.buildActivity(Activity.class).setup().get();
        UserCommentActivity.start(orders, product);
        Intent intent = shadowOf(orders).getNextStartedActivity();
        return Robolectric.buildActivity(UserCommentActivity.class, intent).setup().get();
    }

    private static void publish(UserCommentActivity activity, String text) {
        activity.etContent.setText(text);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewsAnOrderWithStarsTextAndAPhoto() throws Exception {
        UserCommentActivity activity = open(501, false);
        assertEquals("有机鲜橙 5斤装", activity.tvName.getText().toString());
        assertEquals(View.VISIBLE, activity.llCommentStar.getVisibility());
        activity.svCommentStar.setRating(4);
        SuggestionActivityTest.pickFromAlbum(activity, activity.rvList, 0, SuggestionActivityTest.photo("orange", "oranges"));
        waitUntil(() -> activity.selectedMedia.size() == 1);

        publish(activity, "橙子很甜，包装完好");
        waitUntil(activity::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());
        // the review heads its product's reviews (order 501 is of product 103)
        CommentBean review = (CommentBean) ProductCommentListActivityTest.open(103).items.get(0);
        assertEquals("橙子很甜，包装完好", review.getComment());
        assertEquals("小星", review.getNickName());
        assertEquals(1, review.getAppriseImages().size());
    }

    @Test
    public void addsAFollowUpReview() {
        UserCommentActivity first = open(501, false);
        publish(first, "橙子很甜");
        waitUntil(first::isFinishing);

        UserCommentActivity again = open(501, true);
        assertEquals(View.GONE, again.llCommentStar.getVisibility());
        assertEquals(View.GONE, again.llServiceComment.getVisibility());
        publish(again, "吃了一周，没有坏果");
        waitUntil(again::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Only the first review refreshes the order lists.
        assertEquals(1, events.size());
        // the follow-up joins the product's reviews after the review
        assertEquals(List.of("吃了一周，没有坏果", "橙子很甜"), ProductCommentListActivityTest.open(103).items.stream()
                .map(c -> ((CommentBean) c).getComment()).collect(Collectors.toList()));
    }

    @Test
    public void aReviewNeedsTextAndStarsAndAReceivedOrder() {
        UserCommentActivity activity = open(501, false);
        publish(activity, "  ");
        assertEquals("评价内容不能为空！", ShadowToast.getTextOfLatestToast());

        activity.svExpressStar.setRating(0);
        publish(activity, "还行");
        waitUntil(() -> "请为商品、服务和物流打分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        UserCommentActivity unshipped = open(502, false);
        publish(unshipped, "还没收到");
        waitUntil(() -> "该订单不可评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unshipped.isFinishing());
        assertEquals(0, events.size());
    }

    @Test
    public void aFollowUpNeedsAFirstReviewAndComesOnce() {
        UserCommentActivity early = open(501, true);
        publish(early, "追加");
        waitUntil(() -> "请先评价该订单".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(early.isFinishing());

        UserCommentActivity first = open(501, false);
        publish(first, "好");
        waitUntil(first::isFinishing);
        UserCommentActivity again = open(501, true);
        publish(again, "追加一次");
        waitUntil(again::isFinishing);

        UserCommentActivity twice = open(501, true);
        publish(twice, "追加两次");
        waitUntil(() -> "已追加过评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(twice.isFinishing());
    }
}
