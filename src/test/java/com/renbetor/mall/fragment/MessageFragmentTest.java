/*
 * Drives the message tab through the stub backend. After a login it expects four category rows in
 * server order, each with its latest message, time and unread badge, and a tap on a row starts the
 * message list for that category's type. Logged out, the tab shows its empty view and a toast,
 * fills its rows once a LoginEvent is posted, and is no longer registered on EventBus after the
 * host is destroyed. Every test opens the tab through open(), which idles the looper so the
 * delayed first refresh has run before any wait starts.
 */
package com.renbetor.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.message.activity.MessageListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest extends FragmentHostTest {

    /**
     * Idles the main looper across one second of fake time, so callbacks posted with a delay also
     * run; a plain idle would run only what is due now.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private MessageFragment open() {
        MessageFragment fragment = tab(3);
        // the first load starts from autoRefresh(200)
        idle();
        return fragment;
    }

    /** The row of a category (type 1-4, in the server's order). */
    private static View row(MessageFragment fragment, int type) {
        // The list gets an exact 1080 by 4000 size and a layout pass so its view holders exist;
        // without it findViewHolderForAdapterPosition can return null. Types start at 1, so type 2
        // is adapter position 1.
        fragment.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        fragment.rvList.layout(0, 0, 1080, 4000);
        return fragment.rvList.findViewHolderForAdapterPosition(type - 1).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCategoriesWithUnreadCountsAndOpensOne() throws Exception {
        loginAs("13800000001");
        MessageFragment fragment = open();
        waitUntil(() -> fragment.adapter.getItemCount() == 4);

        View notices = row(fragment, 1);
        assertEquals("公告通知", text(notices, R.id.tv_name));
        assertEquals("12月15日凌晨维护两小时", text(notices, R.id.tv_content));
        assertEquals("12-14", text(notices, R.id.tv_time));
        assertEquals("2", text(notices, R.id.tv_num));
        View orders = row(fragment, 2);
        assertEquals("订单消息", text(orders, R.id.tv_name));
        assertEquals("12", text(orders, R.id.tv_num));
        // a category without messages has no time and no badge
        View audits = row(fragment, 4);
        assertEquals("审核消息", text(audits, R.id.tv_name));
        assertEquals("暂无消息", text(audits, R.id.tv_content));
        assertEquals(View.INVISIBLE, audits.findViewById(R.id.tv_time).getVisibility());
        assertEquals(View.INVISIBLE, audits.findViewById(R.id.tv_num).getVisibility());

        orders.performClick();
        // getNextStartedActivity pops the intent that the row click started, so it is read once
        // here.
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), started.getComponent().getClassName());
        // The extra carries the category type (2 for orders), not the adapter position (1).
        assertEquals(2, started.getIntExtra("type", 0));
    }

    @Test
    public void readingACategoryClearsItsUnreadCount() throws Exception {
        loginAs("13800000001");
        MessageFragment fragment = open();
        waitUntil(() -> fragment.adapter.getItemCount() == 4);
        row(fragment, 2).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();

        // the list reads its first page and tells the tab to count again
        ActivityController<MessageListActivity> list = Screens.setUp(Robolectric.buildActivity(MessageListActivity.class, started));
        idle();
        // The orders badge drops from 12 to 2 once the list has read its first page, while the
        // notices badge keeps its 2.
        waitUntil(() -> "2".equals(text(row(fragment, 2), R.id.tv_num)));
        assertEquals("2", text(row(fragment, 1), R.id.tv_num));
        // The list screen is destroyed by hand because it was built outside the host.
        list.destroy();
    }

    @Test
    public void loggedOutShowsTheErrorUntilALogin() throws Exception {
        MessageFragment fragment = open();
        // Logged out, the load ends with the empty view shown, the login prompt as a toast and no
        // rows.
        waitUntil(() -> fragment.emptyView.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(0, fragment.adapter.getItemCount());

        loginAs("13800000001");
        // The tab reloads on this event; setting up the login alone does not refill it.
        EventBus.getDefault().post(new LoginEvent(true));
        waitUntil(() -> fragment.adapter.getItemCount() == 4);
        // Once rows are in, the empty view is GONE rather than INVISIBLE.
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // a closed tab stops listening
        idle();
        host.destroy();
        host = null;
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
