/*
 * Runs FriendFragment inside FriendActivity through FragmentHostTest.show, and reads its two tabs
 * by index from the fragment's items and recyclerViews lists. tap clicks a control inside an
 * article row and then waits for the server's answers, so toasts and counts are read after the
 * reply. Tests toggle likes and favourites and check that the counts and selected state come back
 * the same after a pull to refresh. A logged-out user gets a login prompt and is sent to
 * LoginActivity, and sees follow items only after a LoginEvent. A failed refresh must not reset
 * the page counter.
 */
package com.renbetor.mall.fragment;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.FriendActivity;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;



/**
 * The friend feed, as FriendActivity shows it. Seed: passed open
 * articles 503 (小星, the seed user), 502 (小梅) and 501 (阿杰, liked by 小梅, favourited by 小星);
 * 小星 follows 阿杰.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest extends FragmentHostTest {
    /**
     * These are indexes into items and recyclerViews. The view pager uses the same order, as
     * setCurrentItem(FOLLOW) shows.
     */
    private static final int FOLLOW = 0, RECOMMEND = 1;

    /** Opens the feed on its recommend tab and waits for its first page (the search row and three articles). */
    private FriendFragment open() {
        FriendFragment fragment = show(FriendActivity.class, null);
        waitForAnswers();
        // Position 0 of each tab is the search row, so articles start at position 1.
        assertEquals(4, fragment.items.get(RECOMMEND).size());
        return fragment;
    }

    private static View article(FriendFragment fragment, int tab, int position) {
        // Returns the view at that adapter position of the chosen tab's list.
        return row(fragment.recyclerViews.get(tab), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(View row, int id) {
        click(row.findViewById(id));
        // Waits for the server's answers, so the toast and refreshed row text exist when read.
        waitForAnswers();
    }

    @Test
    public void listsBothTabsLikesAndFavouritesAndOpensThePostScreen() throws Exception {
        loginAs("13800000001");
        FriendFragment fragment = open();
        assertEquals("我的厨房好物", text(article(fragment, RECOMMEND, 1), R.id.tv_title));
        assertEquals("小梅", text(article(fragment, RECOMMEND, 2), R.id.tv_name));
        assertEquals("周末露营装备清单", text(article(fragment, RECOMMEND, 3), R.id.tv_title));
        // Liking and then unliking the same article moves its count 0, then 1, then 0, so the
        // control toggles.
        tap(article(fragment, RECOMMEND, 2), R.id.tv_like);
        assertEquals("点赞成功", toast());
        assertEquals("1", text(article(fragment, RECOMMEND, 2), R.id.tv_like));
        tap(article(fragment, RECOMMEND, 2), R.id.tv_like);
        assertEquals("取消点赞成功", toast());
        assertEquals("0", text(article(fragment, RECOMMEND, 2), R.id.tv_like));

        // the follow tab loads when first shown: only 阿杰's article
        fragment.mContentViewPager.setCurrentItem(FOLLOW);
        waitForAnswers();
        // The follow tab holds the search row plus the single article from the followed author.
        assertEquals(2, fragment.items.get(FOLLOW).size());
        View camping = article(fragment, FOLLOW, 1);
        assertEquals("阿杰", text(camping, R.id.tv_name));
        assertEquals("周末露营装备清单", text(camping, R.id.tv_title));
        tap(camping, R.id.tv_like);
        assertEquals("点赞成功", toast());
        // This article is already in the logged-in user's favourites, so the tap removes it.
        tap(article(fragment, FOLLOW, 1), R.id.tv_collect);
        assertEquals("取消收藏成功", toast());
        // The count is 2: the like already on the article plus this user's new one.
        assertEquals("2", text(article(fragment, FOLLOW, 1), R.id.tv_like));
        assertEquals("0", text(article(fragment, FOLLOW, 1), R.id.tv_collect));
        assertTrue(article(fragment, FOLLOW, 1).findViewById(R.id.tv_like).isSelected());

        // a pull to refresh reads them back from the stand-in
        fragment.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        // After the refresh the counts are read again from the server, so both the like and the
        // removed favourite were saved.
        assertEquals("2", text(article(fragment, FOLLOW, 1), R.id.tv_like));
        assertEquals("0", text(article(fragment, FOLLOW, 1), R.id.tv_collect));
        tap(article(fragment, FOLLOW, 1), R.id.tv_collect);
        assertEquals("收藏成功", toast());
        assertEquals("1", text(article(fragment, FOLLOW, 1), R.id.tv_collect));

        // When logged in, the photo button opens the post screen.
        click(fragment.ivPhoto);
        assertEquals(CreatePhotoArticleActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutSeesTheRecommendTabOnlyUntilALogin() throws Exception {
        FriendFragment fragment = open();
        tap(article(fragment, RECOMMEND, 1), R.id.tv_like);
        assertEquals("请先登录", toast());
        // When logged out, the like is refused and the count stays at 0.
        assertEquals("0", text(article(fragment, RECOMMEND, 1), R.id.tv_like));
        click(fragment.ivPhoto);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        fragment.mContentViewPager.setCurrentItem(FOLLOW);
        waitForAnswers();
        assertEquals("请先登录", toast());
        // The follow tab asks the user to log in and stays empty.
        assertEquals(0, fragment.items.get(FOLLOW).size());

        loginAs("13800000001");
        EventBus.getDefault().post(new LoginEvent(true));
        waitForAnswers();
        // The LoginEvent alone makes the follow tab load its search row and article.
        assertEquals(2, fragment.items.get(FOLLOW).size());
    }

    @Test
    public void aFailedRefreshLeavesLoadMoreOnTheNextPage() throws Exception {
        FriendFragment fragment = open();
        // failFirstPage makes the next article list request fail. asked[0] is read afterwards as
        // the page number the load-more request used.
        int[] asked = failFirstPage("article/queryArticleList");
        fragment.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        assertEquals("网络繁忙", toast());
        // the shown first page stays, so load-more asks for page 2, not page 1 again
        fragment.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
        assertEquals(2, asked[0]);
        // No rows are added, because the first page already holds all three seed articles.
        assertEquals(4, fragment.items.get(RECOMMEND).size());
    }
}
