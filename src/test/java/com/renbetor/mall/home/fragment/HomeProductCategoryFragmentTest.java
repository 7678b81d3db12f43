/*
 * Drives one category page of the home tab under Robolectric against the stub shop server. open
 * routes the home tab's chip list, taps the chip for the wanted category and returns the fragment
 * that the home tab then holds. The tests check the sub-category strip, the product list, the
 * empty view, paging with one failed page, and the top-button events sent while scrolling. A test
 * that routes its own products with serveFifteenProducts must do so before open, because the
 * page's first load runs during open.
 */
package com.renbetor.mall.home.fragment;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.event.TopEvent;
import com.renbetor.mall.fragment.FragmentHostTest;
import com.renbetor.mall.fragment.HomeFragment;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.util.ScreenUtils;
import stubserver.ShopServer;

/** One category's page inside the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductCategoryFragmentTest extends FragmentHostTest {

    /** The page of the category's chip, tapped on the home tab; it loads through its auto refresh. */
    private HomeProductCategoryFragment open(int categoryId) {
        // the home tab's chips: the first shows the main feed, the second this category
        server.route("index/getIndexCategory", call -> JsonParser.parseString("[{\"categoryId\":2},{\"categoryId\":" + categoryId + "}]"));
        // waitForAnswers lets the chip list arrive before row 1 is tapped; without it the list
        // could have no second row to tap.
        HomeFragment home = tab(0);
        waitForAnswers();
        // Row 1 is the second chip, whose categoryId is the one passed in; row 0 is the main feed.
        click(row(home.rvList, 1));
        waitForAnswers();
        return home.categoryFragment;
    }

    /**
     * Keeps list order, so comparing with a List checks the order of the products as well as their
     * names.
     */
    private static List<String> names(HomeProductCategoryFragment fragment) {
        return fragment.products.stream().map(ProductBean::getProductName).collect(Collectors.toList());
    }

    @Test
    public void showsSubCategoriesAndProductsAndOpensThem() {
        // Category 1 is not routed here, so its sub-categories and products come from the stub
        // server's own data.
        HomeProductCategoryFragment fragment = open(1);
        assertEquals(View.VISIBLE, fragment.rvEventList.getVisibility());
        assertEquals(List.of("数码配件", "厨房电器"), fragment.categoryAdapter.getItems().stream()
                .map(c -> ((ProductCategoryRes.CategoryBean) c).getCategoryName()).collect(Collectors.toList()));
        assertEquals(List.of("蓝牙耳机", "电饭煲"), names(fragment));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        // Tapping the second sub-category opens the by-category list with that sub-category's id,
        // 12 in the stub data.
        click(row(fragment.rvEventList, 1));
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("id", 0));

        forgetLastTap();
        click(row(fragment.rvList, 0));
        next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCategoryWithNothingInItShowsTheEmptyView() {
        // Category 9 has neither sub-categories nor products, so both lists are hidden and only
        // the empty view is shown.
        HomeProductCategoryFragment fragment = open(9);
        assertEquals(View.GONE, fragment.rvEventList.getVisibility());
        assertEquals(View.GONE, fragment.rvList.getVisibility());
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
    }

    /** Serves a category of 15 products; the first request for page 2 fails. Keeps the pages asked. */
    private List<Integer> serveFifteenProducts() {
        List<Integer> pages = new ArrayList<>();
        // Pages hold at most 10 products; pageNum defaults to 1 when the request omits it.
        server.route("index/queryProductListByCategoryId", call -> {
            int page = call.num("pageNum", 1);
            pages.add(page);
            // indexOf finds the first request for page 2, which is the last entry only when page 2
            // was just asked for the first time. With pages [1, 2] it is at index 1 = size - 1, so
            // the request fails; with [1, 2, 2] it is at index 1 and size - 1 is 2, so the page is
            // served.
            if (page == 2 && pages.indexOf(2) == pages.size() - 1) {
                throw new ShopServer.Fail("网络繁忙");
            }
            JsonArray list = new JsonArray();
            // Page 1 gives i = 0..9, page 2 gives i = 10..14 (five products), and any later page
            // starts at 20 or more and gives an empty list.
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

    private static void loadMore(HomeProductCategoryFragment fragment) {
        // the header's or footer's closing animation ends before the pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // autoLoadMore starts the footer's load as a pull would, and waitForAnswers lets its
        // server call return.
        fragment.smartRefreshLayout.autoLoadMore();
        waitForAnswers();
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgainAndAShortPageEndsPaging() {
        List<Integer> pages = serveFifteenProducts();
        HomeProductCategoryFragment fragment = open(1);
        // After opening, only the first page of 10 has been loaded.
        assertEquals(10, fragment.products.size());

        // The failed page 2 shows the server's message as a toast and leaves the 10 loaded
        // products as they were.
        loadMore(fragment);
        assertEquals("网络繁忙", com.renbetor.mall.Screens.toast());
        assertEquals(10, fragment.products.size());

        // The retry asks for page 2 again and appends its five products, so index 14 holds the
        // last product.
        loadMore(fragment);
        assertEquals(15, fragment.products.size());
        assertEquals("商品14", fragment.products.get(14).getProductName());

        // Page 2 returned fewer than 10 products, so this pull sends no request and the pages
        // asked stay [1, 2, 2].
        loadMore(fragment);
        assertEquals(List.of(1, 2, 2), pages);
    }

    /**
     * Records each TopEvent's isHide in the order the events arrive.
     */
    private final List<Boolean> topEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(TopEvent event) {
        topEvents.add(event.isHide);
    }

    @Test
    public void scrollingPastTwoScreensShowsTheTopButtonAndBackHidesIt() {
        serveFifteenProducts();
        HomeProductCategoryFragment fragment = open(1);
        // Registering after open keeps any event sent while the page loads out of topEvents.
        EventBus.getDefault().register(this);
        try {
            int twoScreens = ScreenUtils.getScreenHeight() * 2;
            // One pixel past two screen heights shows the top button (isHide false); scrolling
            // back to exactly two screens hides it (true), so the button shows only when the
            // offset is strictly greater than two screens.
            fragment.scrollView.scrollTo(0, twoScreens + 1);
            fragment.scrollView.scrollTo(0, twoScreens);
            assertEquals(List.of(false, true), topEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
