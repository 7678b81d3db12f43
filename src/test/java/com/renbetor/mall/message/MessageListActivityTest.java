/*
 * Opens MessageListActivity for one message type against the stub server. The tests check its
 * title, its rows newest first, the RefreshMessageEvent it posts, and the error shown without a
 * login. unread asks the notice endpoint through HttpUtil directly and blocks until the answer
 * arrives, so the test can compare unread counts before and after the screen reads a page.
 */
package com.renbetor.mall.message;

import static org.junit.Assert.assertEquals;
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
import com.renbetor.mall.bean.response.MessageRes;
import com.renbetor.mall.event.RefreshMessageEvent;
import com.renbetor.mall.message.activity.MessageListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest extends ShopTest {

    private final List<RefreshMessageEvent> refreshes = new ArrayList<>();

    @Subscribe
    public void onEvent(RefreshMessageEvent event) {
        refreshes.add(event);
    }

    /**
     * idleFor(1 second) runs past the 200 ms delay of the first autoRefresh, so the first load has
     * started by the time open returns.
     */
    private static MessageListActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class);
        intent.putExtra("type", type);
        MessageListActivity activity = Screens.open(MessageListActivity.class, intent);
        // the first load starts from autoRefresh(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(MessageListActivity activity, int position, int id) {
        RecyclerView list = activity.rvList;
        // Measuring and laying out the list at 1080 by 20000 pixels makes view holders for every
        // loaded row; without a layout, findViewHolderForAdapterPosition would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The unread counts per type, as the message centre asks for them. */
    private static long[] unread() {
        // counts is indexed by message type, so a type outside 0..4 would throw. done is a
        // one-element array so that the callback can set it.
        long[] counts = new long[5];
        boolean[] done = {false};
        HttpUtil.postJson(null, "https://api.shop.example/app/notice/queryUnReadNoticCount", "{}",
                new BaseJsonCallback<List<MessageRes>>() {
                    @Override
                    public void onData(List<MessageRes> data) {
                        for (MessageRes row : data) {
                            counts[row.getType()] = row.getNum();
                        }
                        done[0] = true;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed count request fails the test with the server's message.
                        throw new AssertionError(msg);
                    }
                });
        waitUntil(() -> done[0]);
        return counts;
    }

    @Test
    public void readsACategoryNewestFirstAndItsMessagesBecomeRead() throws Exception {
        loginAs("13800000001");
        // Before the screen is opened, type 2 has 12 unread messages.
        assertEquals(12, unread()[2]);
        EventBus.getDefault().register(this);
        try {
            MessageListActivity activity = open(2);
            waitUntil(() -> activity.adapter.getItemCount() > 0);

            assertEquals("订单消息", activity.getSupportActionBar().getTitle().toString());
            // The first page holds 10 messages, and row 0 is the newest.
            assertEquals(10, activity.adapter.getItemCount());
            assertEquals("订单已签收", text(activity, 0, R.id.tv_title));
            assertEquals("您的订单1011有新进展", text(activity, 0, R.id.tv_content));
            assertEquals("2026-12-12 10:00", text(activity, 0, R.id.tv_time));
            // Loading the first page posts a single RefreshMessageEvent with isRefresh set.
            assertEquals(1, refreshes.size());
            assertTrue(refreshes.get(0).isRefresh);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // the first page has been read; other categories are untouched
        long[] counts = unread();
        // Reading the first page of 10 leaves 12 - 10 = 2 unread for type 2, while type 3 keeps
        // its 1.
        assertEquals(2, counts[2]);
        assertEquals(1, counts[3]);
    }

    @Test
    public void withoutALoginTheListShowsTheError() {
        MessageListActivity activity = open(1);
        // Without a login the load fails, the toast shows the server's message, the list stays
        // empty and the empty view appears.
        waitUntil(() -> activity.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getItemCount());
    }
}
