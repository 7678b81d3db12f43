/*
 * Robolectric tests for the profile screen. Before each test the user logs in and the stored user
 * id is set to 1, so opening id 1 gives one's own profile and any other id gives someone else's.
 * `pageViews` holds one list per tab. `open` returns only after both the header and the tab lists
 * have been answered, so rows can be read straight away.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.friend.activity.FriendDraftListActivity;
import com.renbetor.mall.friend.activity.FriendFanListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AppPreferences;

/**
 * A user's profile: the header, the article tabs, follow and share; and one's own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailsActivityTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
        // Without this id, profile 1 would not be treated as one's own in the tests below.
        AppPreferences.setUserId(1);
    }

    /** Opens the profile with the intent UserInfoDetailsActivity.start sends. */
    public static UserInfoDetailsActivity open(int userId) {
        Activity host = Screens.open(AppCompatActivity.class);
        UserInfoDetailsActivity.start(host, userId);
        UserInfoDetailsActivity screen = Screens.open(UserInfoDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        // the first load comes from the refresh layout's auto refresh
        waitUntil(() -> screen.userInfo != null);
        // `userInfo` covers only the header; `waitForAnswers` also lets the tab lists' requests
        // finish so their rows exist.
        waitForAnswers();
        return screen;
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsAUsersProfileTabsAndFollowsAndSharesThem() {
        UserInfoDetailsActivity screen = open(12);
        assertEquals("小梅", screen.tvName.getText().toString());
        assertEquals("ID：12", screen.tvAccount.getText().toString());
        assertEquals("关注 1", screen.tvFollowNum.getText().toString());
        assertEquals("粉丝 0", screen.tvFansNum.getText().toString());
        assertEquals("关注TA", screen.btnFocus.getText().toString());

        // 作品: her own article; 收藏: none; 喜欢: the article she liked
        assertEquals(3, screen.pageViews.size());
        assertEquals("通勤耳机小测", text(screen.pageViews.get(0), 0, R.id.tv_title));
        // An empty tab still has a row 0, and it holds `empty_view` rather than an article.
        assertTrue(row(screen.pageViews.get(1), 0).findViewById(R.id.empty_view) != null);
        assertEquals("周末露营装备清单", text(screen.pageViews.get(2), 0, R.id.tv_title));

        click(screen.btnFocus);
        waitForAnswers();
        assertEquals("关注成功", toast());
        // After a successful follow the button reads 已关注 instead of 关注TA.
        assertEquals("已关注", screen.btnFocus.getText().toString());
        click(screen.tvFansNum);
        Intent fans = shadowOf(screen).getNextStartedActivity();
        assertEquals(FriendFanListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(12, fans.getIntExtra("user_id", 0));
        // Tapping the fans count opens the fan list with the profile's id 12 as `user_id` and
        // position 1.
        assertEquals(1, fans.getIntExtra("position", 0));

        shadowOf(screen).clickMenuItem(R.id.menu_share);
        // The started intent wraps the real share intent in `EXTRA_INTENT`. Its text links to the
        // shown profile (userId=12) and carries the logged-in user as inviteId=1.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/pages/group/user?userId=12&inviteId=1"));
    }

    @Test
    public void theOwnProfileHasAPrivateTabDraftsAndNoFollowButton() {
        UserInfoDetailsActivity screen = open(1);
        assertEquals(View.GONE, screen.btnFocus.getVisibility());
        assertEquals(4, screen.pageViews.size());
        // the draft entry first, then the open article; the private one only under 私密
        assertEquals("1篇草稿", text(screen.pageViews.get(0), 0, R.id.tv_name));
        assertEquals("我的厨房好物", text(screen.pageViews.get(0), 1, R.id.tv_title));
        assertEquals("年末账本", text(screen.pageViews.get(3), 0, R.id.tv_title));

        // Row 0 of one's own first tab is the draft entry, so tapping it opens the draft list
        // instead of an article.
        click(row(screen.pageViews.get(0), 0));
        assertEquals(FriendDraftListActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // liking one's own article and taking the like back
        click(row(screen.pageViews.get(0), 1).findViewById(R.id.tv_like));
        waitForAnswers();
        assertEquals("点赞成功", toast());
        // The like count goes from 0 to 1 and back to 0 again when the like is taken back.
        assertEquals("1", text(screen.pageViews.get(0), 1, R.id.tv_like));
        click(row(screen.pageViews.get(0), 1).findViewById(R.id.tv_like));
        waitForAnswers();
        assertEquals("取消点赞成功", toast());
        assertEquals("0", text(screen.pageViews.get(0), 1, R.id.tv_like));
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreOnTheNextPage() {
        UserInfoDetailsActivity screen = open(12);
        // `failFirstPage` makes the next first-page request to `article/queryUserArticle` fail;
        // `asked[0]` ends up holding the page the later request asked for.
        int[] asked = failFirstPage("article/queryUserArticle");
        screen.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        assertEquals("网络繁忙", toast());
        // the shown first page stays, so load-more asks for page 2, not page 1 again
        screen.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        assertEquals(2, asked[0]);
        // Page 2 adds nothing, so the first tab still holds only the one article loaded before the
        // failed refresh.
        assertEquals(1, screen.itemsList.get(0).size());
    }

    @Test
    public void aNewIntentForTheOwnProfileOpensItAsANewScreen() {
        UserInfoDetailsActivity other = open(12);
        // The own profile has a different tab set, so a new intent for id 1 finishes this screen
        // and starts a fresh one instead of reloading in place.
        other.onNewIntent(new Intent(other, UserInfoDetailsActivity.class).putExtra("id", 1));
        assertTrue(other.isFinishing());
        // opened anew, it gets the own profile's tabs (as in the test above)
        Intent own = shadowOf(other).getNextStartedActivity();
        assertEquals(UserInfoDetailsActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(1, own.getIntExtra("id", 0));
    }
}
