/*
 * Drives the global search screen's two tabs: users in page 0 of pageViews and products in page 1.
 * Each tab has its own list in itemsByTab and its own request in requests. Helpers open the screen
 * at a tab, search, read a TextView from a row of a tab, and tap a user row's follow button, each
 * waiting for the server's answers. The tests check search results, the follow button's labels
 * through follow, unfollow and mutual follow, and that load-more and a failed refresh touch only
 * the shown tab's list and page number.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.friend.activity.FriendFanListActivity;
import com.renbetor.mall.widget.UIEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.HttpUtil;
import app.store.AppPreferences;

/**
 * The global search of users and products, opened as HomeGlobalListActivity.start does (nothing in
 * the app starts it).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGlobalListActivityTest extends ShopTest {

    /**
     * Puts the tab index in the position extra, as start would, and waits for the first load. Both
     * tabs have rows right after it.
     */
    static HomeGlobalListActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeGlobalListActivity.class);
        intent.putExtra("position", position);
        HomeGlobalListActivity screen = Screens.open(HomeGlobalListActivity.class, intent);
        waitForAnswers();
        return screen;
    }

    static void search(HomeGlobalListActivity screen, String keyword) {
        screen.etSearch.setText(keyword);
        screen.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers();
    }

    /**
     * Reads a TextView in one row of one tab. Tab 0 holds users and tab 1 holds products.
     */
    static String text(HomeGlobalListActivity screen, int tab, int position, int id) {
        return ((TextView) row(screen.pageViews.get(tab), position).findViewById(id)).getText().toString();
    }

    /**
     * Taps btn_focus on a user row in tab 0. Its label then shows the new follow state.
     */
    static void follow(HomeGlobalListActivity screen, int position) {
        click(row(screen.pageViews.get(0), position).findViewById(R.id.btn_focus));
        waitForAnswers();
    }

    @Test
    public void searchesUsersAndProductsAndFollowsAUser() throws Exception {
        loginAs("13800000001");
        // The screen compares rows with this stored id, so the row for user 1 hides its follow
        // button.
        AppPreferences.setUserId(1);
        HomeGlobalListActivity screen = open(0);
        assertEquals("蓝牙耳机", text(screen, 1, 0, R.id.tv_name));
        assertEquals("已拼120件", text(screen, 1, 0, R.id.tv_reserve_num));

        search(screen, "小");
        // Four users match 小, and row 2 is one not yet followed.
        assertEquals(4, screen.itemsByTab.get(0).size());
        assertEquals("小芳", text(screen, 0, 2, R.id.tv_name));
        assertEquals(" 关注TA ", text(screen, 0, 2, R.id.btn_focus));
        // no product is named so: the products tab shows its empty row
        assertEquals(UIEmptyView.NOT_DATA_TEXT, ((UIEmptyView) row(screen.pageViews.get(1), 0).findViewById(R.id.empty_view)).tvText.getText().toString());

        follow(screen, 2);
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(screen, 0, 2, R.id.btn_focus));

        // she is now in my follow list
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendFanListActivity.class);
        // user_id 1 opens this user's own follow list, where the new follow appears in row 1.
        intent.putExtra("user_id", 1);
        FriendFanListActivity follows = Screens.open(FriendFanListActivity.class, intent);
        waitForAnswers();
        assertEquals("小芳", ((TextView) row(follows.pageViews.get(0), 1).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void theFollowButtonFollowsTheFourStatesAndHidesOnTheOwnRow() throws Exception {
        loginAs("13800000001");
        AppPreferences.setUserId(1);
        HomeGlobalListActivity screen = open(0);
        // 小星 is me, 阿杰 I follow, 小梅 follows me
        assertEquals("小星", text(screen, 0, 0, R.id.tv_name));
        assertEquals(View.INVISIBLE, row(screen.pageViews.get(0), 0).findViewById(R.id.btn_focus).getVisibility());
        // Tapping a user already followed unfollows, and the label returns to the plain follow
        // text.
        assertEquals("已关注", text(screen, 0, 1, R.id.btn_focus));
        follow(screen, 1);
        assertEquals("已取消关注", toast());
        assertEquals(" 关注TA ", text(screen, 0, 1, R.id.btn_focus));

        // Following a user who already follows back shows 互相关注. A second tap unfollows, back to
        // 关注TA.
        follow(screen, 2);
        assertEquals("互相关注", text(screen, 0, 2, R.id.btn_focus));
        follow(screen, 2);
        assertEquals(" 关注TA ", text(screen, 0, 2, R.id.btn_focus));
    }

    @Test
    public void aFailedRefreshKeepsThePageSoTheNextLoadMoreRepeatsNoUser() {
        // This test does not log in.
        HomeGlobalListActivity screen = open(0);
        screen.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        // The first page gave 10 users and load-more's page 2 gave one more, 11 in all.
        assertEquals(11, screen.itemsByTab.get(0).size());

        // Pointing the server property at port 9 on localhost makes the refresh fail. The old
        // value is put back afterwards, so later requests reach the server again.
        String server = System.getProperty(HttpUtil.SERVER_URL_PROPERTY);
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, "http://127.0.0.1:9/app/");
        screen.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        assertEquals("网络连接失败，请稍后重试", toast());
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server);

        screen.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        // After the failed refresh the user tab still stands at page 2. This load-more asks for
        // page 3, which adds nothing, so the list keeps its 11 users with none repeated.
        assertEquals(11, screen.itemsByTab.get(0).size());
    }

    @Test
    public void loadMoreAddsTheNextPageOfTheShownTabOnly() {
        HomeGlobalListActivity screen = open(0);
        // A first page holds 10 users.
        assertEquals(10, screen.itemsByTab.get(0).size());
        screen.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        assertEquals(11, screen.itemsByTab.get(0).size());
        // The products tab keeps its 5 items, because load-more only touched the shown tab.
        assertEquals(5, screen.itemsByTab.get(1).size());
        // an empty page is not counted: the next load-more asks for page 3 again
        screen.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        // Users stay at page 2 after the empty page 3, and products were never paged past 1.
        assertEquals(2, screen.requests.get(0).getPageNum());
        assertEquals(1, screen.requests.get(1).getPageNum());
    }
}
