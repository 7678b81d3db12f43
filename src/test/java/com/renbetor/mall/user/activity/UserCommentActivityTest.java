/*
 * Robolectric tests of the order review screen: a first review with stars, text and a photo, a
 * follow-up review, and the rules a review must meet. Each test logs in, and the instance listens
 * on EventBus for RefreshOrderEvent, so events counts the order-list refreshes that publishing
 * causes. open taps a button on order 3's row in an order tab and opens the review screen with the
 * intent that tap recorded. publish types the text and taps the save menu item, and the results
 * are then checked in the order tabs and in the product's review list.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.home.activity.ProductCommentListActivityTest;
import com.renbetor.mall.user.fragment.UserOrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    /** The review screen as order 3's row opens it: "评价晒单" in the "待评价" tab, "追加评价" once done. */
    private static UserCommentActivity open(UserOrderFragment tab, int button) {
        // The row is found by order id rather than by position, so other orders in the tab do not
        // move the tap.
        Screens.click(Screens.row(tab.rvList, UserOrderListActivityTest.indexOf(tab, 3)).findViewById(button));
        Intent intent = shadowOf(tab.getActivity()).getNextStartedActivity();
        return Screens.open(UserCommentActivity.class, intent);
    }

    private static void publish(UserCommentActivity activity, String text) {
        activity.etContent.setText(text);
        // Publishing is the toolbar's save item, not a button, so it is clicked through the
        // activity's shadow.
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reviewsAnOrderWithStarsTextAndAPhoto() throws Exception {
        UserOrderListActivity orders = UserOrderListActivityTest.open(3);
        UserOrderFragment toReview = UserOrderListActivityTest.tab(orders, 3);
        UserCommentActivity activity = open(toReview, R.id.btn_buy);
        assertEquals("电饭煲", activity.tvName.getText().toString());
        assertEquals(View.VISIBLE, activity.llCommentStar.getVisibility());
        activity.svCommentStar.setRating(4);
        SuggestionActivityTest.pickFromAlbum(activity, activity.rvList, 0, SuggestionActivityTest.photo("orange", "oranges"));
        // The picked photo is added after the pick returns, so the list is polled until it holds
        // one item.
        waitUntil(() -> activity.selectedMedia.size() == 1);

        publish(activity, "煮饭很快，包装完好");
        waitUntil(activity::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A first review posts one RefreshOrderEvent, telling the order lists to reload.
        assertEquals(1, events.size());
        // the order is reviewed: it leaves "待评价" for "已完成"
        UserOrderFragment done = UserOrderListActivityTest.tab(orders, 4);
        // The reviewed order moves from tab 3 (待评价) to tab 4 (已完成).
        waitUntil(() -> !UserOrderListActivityTest.has(toReview, 3) && UserOrderListActivityTest.has(done, 3));
        // the review heads its product's reviews (order 3 is of product 103)
        CommentBean review = (CommentBean) ProductCommentListActivityTest.open(103).items.get(0);
        assertEquals("煮饭很快，包装完好", review.getComment());
        assertEquals("小星", review.getNickName());
        assertEquals(1, review.getAppriseImages().size());
    }

    @Test
    public void addsAFollowUpReview() {
        UserOrderListActivity orders = UserOrderListActivityTest.open(3);
        UserCommentActivity first = open(UserOrderListActivityTest.tab(orders, 3), R.id.btn_buy);
        publish(first, "米饭很香");
        waitUntil(first::isFinishing);

        UserOrderFragment done = UserOrderListActivityTest.tab(orders, 4);
        waitUntil(() -> UserOrderListActivityTest.has(done, 3));
        UserCommentActivity again = open(done, R.id.btn_comment);
        // A follow-up review hides the star and service rating sections.
        assertEquals(View.GONE, again.llCommentStar.getVisibility());
        assertEquals(View.GONE, again.llServiceComment.getVisibility());
        publish(again, "用了一周，没有问题");
        waitUntil(again::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Only the first review refreshes the order lists.
        assertEquals(1, events.size());
        // the follow-up joins the product's reviews after the review
        assertEquals(List.of("用了一周，没有问题", "米饭很香"), ProductCommentListActivityTest.open(103).items.stream()
                .map(c -> ((CommentBean) c).getComment()).collect(Collectors.toList()));
    }

    @Test
    public void aReviewNeedsTextAndStars() {
        UserCommentActivity activity = open(UserOrderListActivityTest.tab(UserOrderListActivityTest.open(3), 3), R.id.btn_buy);
        // Text of only spaces counts as empty.
        publish(activity, "  ");
        assertEquals("评价内容不能为空！", ShadowToast.getTextOfLatestToast());

        // With valid text the next check is the ratings; a zero express rating fails it, so
        // nothing is published, the screen stays open and no event is posted.
        activity.svExpressStar.setRating(0);
        publish(activity, "还行");
        waitUntil(() -> "请为商品、服务和物流打分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(0, events.size());
    }
}
