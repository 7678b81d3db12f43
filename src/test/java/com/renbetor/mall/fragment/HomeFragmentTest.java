/*
 * Tests HomeFragment as tab 0 of MainActivity. Its chip list, rvList, switches between a child
 * HomeMainFragment feed and a category page by hiding one and showing the other. open waits until
 * the feed's items reach an expected size, the rank-hall banner row plus products, and then for
 * the remaining answers. Some tests replace the server's answer for one endpoint with
 * server.route, to cause failures, paging or an index without daily picks. Others tap banners,
 * links and rows and read the started intent, recreate the host to check restored child fragments,
 * or check the coupon popup, including one posted while the tab was hidden.
 */
package com.renbetor.mall.fragment;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.activity.MainActivity;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.home.activity.HomeExerciseListActivity;
import com.renbetor.mall.home.activity.HomeFreePostListActivity;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.renbetor.mall.home.activity.ProductExerciseListActivity;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;
import com.renbetor.mall.home.fragment.HomeMainFragment;
import com.renbetor.mall.home.viewbinder.HomeBannerViewBinder;
import com.renbetor.mall.home.viewbinder.HomeFreePostViewBinder;
import com.renbetor.mall.home.viewbinder.HomePhoneBillViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.user.activity.UserLeaderBoardListActivity;
import com.renbetor.mall.user.activity.UserTeamRulesActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.net.JsonUtil;
import app.util.ScreenUtils;
import stubserver.ShopServer;

/** The home tab: category chips over the main feed or one category's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends FragmentHostTest {

    /** The tab as MainActivity shows it, once its chips and the main feed's first page are in. */
    private HomeFragment open(int feedRows) {
        HomeFragment home = tab(0);
        // Both null checks are needed because mainFragment and its items appear after the tab
        // does; reading the size earlier would throw.
        waitUntil(() -> home.mainFragment != null && home.mainFragment.items != null
                && home.mainFragment.items.size() == feedRows);
        // The feed size being reached does not mean the chips and index answers are in, so the
        // test also waits for those.
        waitForAnswers();
        return home;
    }

    private HomeFragment open() {
        // the rank-hall row and the two group-buy products of the catalogue
        return open(3);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Callers cast the holder to the view binder's own holder type to reach its fields.
        return list.getChildViewHolder(row(list, position));
    }

    private static List<String> names(List<?> items) {
        // Every item passed in must be a ProductBean, so callers pass sublists that skip the
        // banner row at position 0.
        return items.stream().map(p -> ((ProductBean) p).getProductName()).collect(Collectors.toList());
    }

    private Intent nextStarted() {
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheCategoryChipsOverTheMainFeed() {
        HomeFragment home = open();
        assertEquals(List.of("首页", "数码家电", "日用百货"), home.categories.stream()
                .map(c -> c.getCategoryName()).collect(Collectors.toList()));
        assertTrue(home.categories.get(0).isSelect());

        HomeMainFragment main = home.mainFragment;
        assertFalse(main.isHidden());
        // daily picks: eventType 7 is a free-post card, any other a phone-bill card
        assertEquals(3, main.freePostAdapter.getItemCount());
        assertTrue(holder(main.rvFreeList, 0) instanceof HomeFreePostViewBinder.ViewHolder);
        assertTrue(holder(main.rvFreeList, 2) instanceof HomePhoneBillViewBinder.ViewHolder);
        assertEquals(2, main.bannerHallViewPager.getData().size());
        // The same two products fill both banners, in opposite orders.
        assertEquals(List.of("运动背包", "数据线"), names(main.bannerNewFirstViewPager.getData()));
        assertEquals(List.of("数据线", "运动背包"), names(main.bannerNewFourthViewPager.getData()));
        // the rank-hall banner row heads the product list
        assertEquals(3, ((HomeBannerViewBinder.ViewHolder) holder(main.rvList, 0)).banner.getRealCount());
        assertEquals(List.of("运动背包", "数据线"), names(main.items.subList(1, 3)));
        // each row with its sales count, as the category list gives it
        assertEquals("已拼500件", ((HomeProductViewBinder.ViewHolder) holder(main.rvList, main.items.size() - 1)).tvReserveNum.getText().toString());
    }

    @Test
    public void theFeedsBannersAndLinksOpenTheirScreens() {
        HomeMainFragment main = open().mainFragment;
        click((View) main.bannerHallViewPager.findViewById(R.id.iv_img).getParent());
        assertEquals(HomeExerciseListActivity.class.getName(), nextStarted().getComponent().getClassName());

        HomeBannerViewBinder.ViewHolder rank = (HomeBannerViewBinder.ViewHolder) holder(main.rvList, 0);
        // The first page of the rank banner's ViewPager2 is tapped through its first child, which
        // opens the exercise product list.
        click(((ViewGroup) rank.banner.getViewPager2().getChildAt(0)).getChildAt(0));
        assertEquals(ProductExerciseListActivity.class.getName(), nextStarted().getComponent().getClassName());

        forgetLastTap();
        click(main.getView().findViewById(R.id.btn_free_shipping_more));
        assertEquals(HomeFreePostListActivity.class.getName(), nextStarted().getComponent().getClassName());
        forgetLastTap();
        click(main.tvMoney);
        assertEquals(UserTeamRulesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aChipShowsItsCategorysPageAndTheFirstChipTheMainFeedAgain() {
        HomeFragment home = open();
        // Chip 1 is the first real category; chip 0 stands for the main feed.
        click(row(home.rvList, 1));
        waitForAnswers();
        assertTrue(home.categories.get(1).isSelect());
        assertTrue(home.mainFragment.isHidden());
        assertFalse(home.categoryFragment.isHidden());
        // The category page lists only that category's products.
        assertEquals(List.of("蓝牙耳机", "电饭煲"), names(home.categoryFragment.products));

        forgetLastTap();
        click(row(home.rvList, 0));
        // Chip 0 shows the main feed again without reloading it, and hides the category page.
        assertFalse(home.mainFragment.isHidden());
        assertTrue(home.categoryFragment.isHidden());
    }

    @Test
    public void aRecreatedTabShowsOnePageNotTheRestoredPagesUnderNewOnes() {
        click(row(open().rvList, 1));
        waitForAnswers();

        // a rotation: the main feed and the category page come back with their state
        host.recreate();
        // The fragment is read from the recreated activity, because the earlier reference belongs
        // to the destroyed one.
        HomeFragment home = ((MainActivity) host.get()).homeFragment;
        waitUntil(() -> home.mainFragment != null && !home.mainFragment.isHidden());
        waitForAnswers();
        // There is exactly one HomeMainFragment, so the restored child is reused rather than a
        // second one added on top.
        assertEquals(1, home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeMainFragment).count());
        // Only one child is visible, even though the category page was the one showing before
        // recreation.
        assertEquals(1, home.getChildFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).count());
    }

    @Test
    public void aUserWithTheNewUserCouponGetsThePopup() throws Exception {
        // The coupon flag is set on the server's user 1 before the tab opens, so the coupon check
        // made on opening sees it.
        server.store.user(1).addProperty("coupon", 1);
        loginAs("13800000001");
        HomeFragment home = open();
        assertTrue(home.couponDialog.isShowing());
        assertEquals("￥10.00", home.couponDialog.tvAmount.getText().toString());
    }

    @Test
    public void searchAndTheLeaderboardOpenTheirScreens() {
        HomeFragment home = open();
        click(home.getView().findViewById(R.id.btn_search));
        Intent search = nextStarted();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(0, search.getIntExtra("id", -1));
        click(home.ivLeaderBoard);
        assertEquals(UserLeaderBoardListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aVisitorSeesAProductsDetailAndTheLeaderboard() {
        HomeFragment home = open();
        List<?> feed = home.mainFragment.items;
        // indexOf counts from position 1 of the feed, so adding 1 gives the row's adapter
        // position, skipping the banner row.
        click(row(home.mainFragment.rvList, names(feed.subList(1, feed.size())).indexOf("数据线") + 1));
        // The detail screen is started with the intent the row tap produced, so it loads that
        // product.
        ProductTeamDetailsActivity product = Screens.open(ProductTeamDetailsActivity.class, nextStarted());
        waitForAnswers();
        assertEquals("数据线", product.tvName.getText().toString());
        assertEquals("9.90", product.tvSpikePrice.getText().toString());

        click(home.ivLeaderBoard);
        UserLeaderBoardListActivity board = Screens.open(UserLeaderBoardListActivity.class, nextStarted());
        waitForAnswers();
        assertEquals("小满", board.tvFirstName.getText().toString());
    }

    @Test
    public void scrollingFarShowsTheTopButtonWhichScrollsTheFeedBackUp() {
        HomeFragment home = open();
        assertEquals(View.INVISIBLE, home.ivTop.getVisibility());
        // Scrolls to twice the screen height plus one pixel, which is far enough for the top
        // button to appear.
        home.mainFragment.scrollView.scrollTo(0, ScreenUtils.getScreenHeight() * 2 + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.ivTop.getVisibility());

        click(home.ivTop);
        // One second of looper time lets the smooth scroll back to the top finish, which also
        // hides the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, home.mainFragment.scrollView.getScrollY());
        assertEquals(View.INVISIBLE, home.ivTop.getVisibility());
    }

    /** Serves 15 products, ten a page; the first request for page 2 fails. Keeps the pages asked. */
    private List<Integer> serveFifteenProducts() {
        // Records every requested page number in order; the failure rule and the final check both
        // read it.
        List<Integer> pages = new ArrayList<>();
        server.route("index/queryIndexProducts", call -> {
            int page = call.num("pageNum", 1);
            pages.add(page);
            // Page 2 fails only on its first request. indexOf finds the first 2, which is the last
            // entry only the first time. With [1,2] that is index 1, equal to 1, so it fails; with
            // [1,2,2] it is index 1, not 2, so it is served.
            if (page == 2 && pages.indexOf(2) == pages.size() - 1) {
                throw new ShopServer.Fail("网络繁忙");
            }
            JsonArray list = new JsonArray();
            // Page 1 gives products 0 to 9. Page 2 gives products 10 to 14, five items, which is a
            // short page.
            for (int i = (page - 1) * 10; i < Math.min(15, page * 10); i++) {
                JsonObject p = new JsonObject();
                p.addProperty("productId", 300 + i);
                p.addProperty("productName", "商品" + i);
                list.add(p);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return data;
        });
        return pages;
    }

    private static void loadMore(HomeMainFragment main) {
        // The first idle lets the previous load's finish run before the next pull starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
    }

    @Test
    public void aFailedPageIsAskedAgainAndAShortPageEndsTheFeed() {
        List<Integer> pages = serveFifteenProducts();
        // 11 is the banner row plus the ten products of page 1.
        HomeMainFragment main = open(11).mainFragment;
        loadMore(main);
        assertEquals("网络繁忙", com.renbetor.mall.Screens.toast());
        // The failed page adds nothing, and the feed keeps its 11 rows.
        assertEquals(11, main.items.size());

        loadMore(main);
        // 11 + 5 = 16. The short page ends the feed, and the banner row stays first.
        assertEquals(16, main.items.size());
        assertTrue(main.items.get(0) instanceof HomeRes.HallBean);
        loadMore(main);
        // The third pull sent no request, so the pages asked stay at 1, 2 and the retried 2.
        assertEquals(List.of(1, 2, 2), pages);
    }

    @Test
    public void theProductsStillLoadWhenTheFeedsHeadFails() {
        // Every request for the feed's head fails, while the product list is still served
        // normally.
        server.route("index/showIndex", call -> {
            throw new ShopServer.Fail("网络繁忙");
        });
        HomeMainFragment main = open().mainFragment;
        // Products still fill the feed after the banner row.
        assertEquals("运动背包", ((ProductBean) main.items.get(1)).getProductName());
        assertTrue(main.bannerHallViewPager.getData().isEmpty());
    }

    @Test
    public void anIndexWithoutDailyPicksStillShowsItsHalls() {
        server.route("index/showIndex", call -> {
            JsonObject data = new JsonObject();
            // The answer has one hall with one image and no daily-pick list.
            data.add("hotHalls", JsonParser.parseString("[{\"imgs\":[{\"imgUrl\":\"\"}]}]"));
            return data;
        });
        HomeMainFragment main = open().mainFragment;
        assertEquals(1, main.bannerHallViewPager.getData().size());
        // Without daily picks, the free-post list is empty while the hall banner still shows.
        assertEquals(0, main.freePostAdapter.getItemCount());
    }

    @Test
    public void aCouponThatCameWhileTheTabWasAwayPopsUpWhenItReturns() {
        HomeFragment home = open();
        // The logged-out visitor has no coupon, so no dialog exists yet.
        assertNull(home.couponDialog);
        host.get().getSupportFragmentManager().beginTransaction().hide(home).commitNow();
        EventBus.getDefault().post(new CouponEvent(true, JsonUtil.fromJson(
                "{\"isCoupon\":1,\"couponAmount\":\"10.00\",\"conditions\":\"满99元可用\"}", CouponBean.class)));
        // While the tab is hidden, the coupon is held instead of shown, and no dialog is built.
        assertNull(home.couponDialog);

        host.get().getSupportFragmentManager().beginTransaction().show(home).commitNow();
        // Showing the tab again pops the held coupon and clears pendingCoupon, so it is shown only
        // once.
        assertTrue(home.couponDialog.isShowing());
        assertFalse(home.pendingCoupon);
    }
}
