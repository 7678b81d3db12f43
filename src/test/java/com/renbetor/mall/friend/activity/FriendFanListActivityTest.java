/*
 * Tests the follow and fans list screen, which opens from a profile's two counters. Each tab's
 * rows come from screen.pageViews. In tab 0, position 0 holds the search row, so the followed
 * users start at position 1. Following or unfollowing from a row changes the button text, shows a
 * toast, and updates the still-open profile's counter. The search filter only takes effect at the
 * next refresh. Before each test, setup logs in and stores user id 1, so profile 1 is the user's
 * own.
 */
package com.renbetor.mall.friend.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.renbetor.mall.user.activity.UserInfoDetailsActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AppPreferences;

/**
 * A user's follow and fans lists, opened from the counters of their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFanListActivityTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
        // The stored id makes profile 1 the user's own, and UserInfoDetailsActivityTest.open(1)
        // relies on that.
        AppPreferences.setUserId(1);
    }

    /** Taps a counter of the profile and opens the list screen it starts. */
    static FriendFanListActivity openFrom(UserInfoDetailsActivity profile, TextView counter) {
        click(counter);
        // Tapping the counter starts the list screen from the profile, and that recorded intent is
        // what the screen opens with.
        FriendFanListActivity screen = Screens.open(FriendFanListActivity.class, shadowOf(profile).getNextStartedActivity());
        waitForAnswers();
        return screen;
    }

    static String button(FriendFanListActivity screen, int tab, int position) {
        // This reads the follow button of the row at position in the given tab's list, where tab 0
        // is follows and tab 1 is fans.
        return ((TextView) row(screen.pageViews.get(tab), position).findViewById(R.id.btn_focus)).getText().toString();
    }

    static String name(FriendFanListActivity screen, int tab, int position) {
        return ((TextView) row(screen.pageViews.get(tab), position).findViewById(R.id.tv_name)).getText().toString();
    }

    static void tapTab(FriendFanListActivity screen, int tab) {
        // The tab is switched by clicking its title view inside commonTabView, the same way a user
        // taps it.
        click(screen.commonTabView.mLinearLayout.getChildAt(tab).findViewById(R.id.tv_tab_title));
    }

    @Test
    public void followsAndUnfollowsFromTheRowsAndTheProfileCountsAlong() {
        UserInfoDetailsActivity profile = UserInfoDetailsActivityTest.open(1);
        FriendFanListActivity screen = openFrom(profile, profile.tvFollowNum);
        // 关注: the search row, then whom I follow
        assertEquals("阿杰", name(screen, 0, 1));
        assertEquals("已关注", button(screen, 0, 1));

        // Unfollowing turns the button back to " 关注TA " (with its spaces), and the open profile's
        // follow count drops from 1 to 0.
        click(row(screen.pageViews.get(0), 1).findViewById(R.id.btn_focus));
        waitForAnswers();
        assertEquals("已取消关注", toast());
        assertEquals(" 关注TA ", button(screen, 0, 1));
        assertEquals("关注 0", profile.tvFollowNum.getText().toString());

        // 粉丝: she follows me; following back makes it mutual
        tapTab(screen, 1);
        // 小梅 follows this user without being followed back, so her button offers to follow.
        assertEquals("小梅", name(screen, 1, 0));
        assertEquals(" 关注TA ", button(screen, 1, 0));
        click(row(screen.pageViews.get(1), 0).findViewById(R.id.btn_focus));
        waitForAnswers();
        assertEquals("关注成功", toast());
        // Following back shows 互相关注, and the profile's follow count returns to 1.
        assertEquals("互相关注", button(screen, 1, 0));
        assertEquals("关注 1", profile.tvFollowNum.getText().toString());
    }

    @Test
    public void theSearchNarrowsTheFollowListAtTheNextRefresh() {
        UserInfoDetailsActivity profile = UserInfoDetailsActivityTest.open(1);
        FriendFanListActivity fans = openFrom(profile, profile.tvFansNum);
        // Opening from the fans counter lands on page 1, the fans tab.
        assertEquals(1, fans.mContentViewPager.getCurrentItem());
        // Following 小梅 back adds her to the follow list, but only a refresh of tab 0 shows it.
        click(row(fans.pageViews.get(1), 0).findViewById(R.id.btn_focus));
        waitForAnswers();

        tapTab(fans, 0);
        fans.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        // After the refresh, tab 0 holds 3 items.
        assertEquals(3, fans.itemsByPage.get(0).size());

        EditText search = row(fans.pageViews.get(0), 0).findViewById(R.id.et_search);
        search.setText("梅");
        // Submitting the search does not reload the list: the size stays 3 until autoRefresh runs.
        // The filter then leaves 2 items with 小梅 at position 1.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers();
        assertEquals(3, fans.itemsByPage.get(0).size());
        fans.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        assertEquals(2, fans.itemsByPage.get(0).size());
        assertEquals("小梅", name(fans, 0, 1));
    }
}
