/*
 * Opens the category product list with a category id in the intent, lets the main looper run the
 * delayed auto refresh that makes the first request, and waits for its answer. names gives the
 * product names in the order the activity holds them, so tests compare whole orders after each tap
 * on the price or sales header and after a keyword search. Other tests open a row into the
 * team-buy detail page and check a category with no products.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ProductBean;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Products by category, keyword and sort order. */
@RunWith(RobolectricTestRunner.class)
public class HomeProductByCategoryListActivityTest extends ShopTest {

    /** Opens the list as HomeProductByCategoryListActivity.start does; it loads through its auto refresh. */
    static HomeProductByCategoryListActivity open(int id) {
        // Category 0 is read by the first test, 12 lists 电饭煲 first, and 22 has no products.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeProductByCategoryListActivity.class);
        intent.putExtra("id", id);
        HomeProductByCategoryListActivity activity = com.renbetor.mall.Screens.open(HomeProductByCategoryListActivity.class, intent);
        // Runs the main looper past the delayed auto refresh that sends the first request, and
        // waitForAnswers then collects its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForAnswers();
        return activity;
    }

    static List<String> names(HomeProductByCategoryListActivity activity) {
        // Product names in the order the activity holds them, so a whole sort order is compared in
        // one assert.
        return activity.productList.stream().map(ProductBean::getProductName).collect(Collectors.toList());
    }

    @Test
    public void findsProductsByKeywordAndSortsThemByPriceAndSales() {
        HomeProductByCategoryListActivity activity = open(0);
        assertEquals(List.of("蓝牙耳机", "保温杯", "电饭煲"), names(activity));

        // The first tap on rl_price puts 电饭煲 first, and a second tap reverses the whole order.
        click(activity.findViewById(com.renbetor.mall.R.id.rl_price));
        waitForAnswers();
        assertEquals(List.of("电饭煲", "蓝牙耳机", "保温杯"), names(activity));
        click(activity.findViewById(com.renbetor.mall.R.id.rl_price));
        waitForAnswers();
        assertEquals(List.of("保温杯", "蓝牙耳机", "电饭煲"), names(activity));
        // Sorting by sales gives the same order here as the second price sort.
        click(activity.findViewById(com.renbetor.mall.R.id.rl_sale));
        waitForAnswers();
        assertEquals(List.of("保温杯", "蓝牙耳机", "电饭煲"), names(activity));

        // The keyword narrows the list to the one product named with it, 蓝牙耳机.
        activity.etSearch.setText("耳机");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers();
        assertEquals(List.of("蓝牙耳机"), names(activity));

        click(row(activity.rvList, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRowOpensItsProductWithItsNameAndPrice() {
        HomeProductByCategoryListActivity activity = open(12);
        click(row(activity.rvList, 0));
        // The started intent is replayed into a real detail screen, which loads the tapped product
        // and shows its name and price.
        ProductTeamDetailsActivity detail = com.renbetor.mall.Screens.open(ProductTeamDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity());
        waitForAnswers();
        assertEquals("电饭煲", detail.tvName.getText().toString());
        assertEquals("199.00", detail.tvSpikePrice.getText().toString());
    }

    @Test
    public void showsTheEmptyViewWhenACategoryHasNoProducts() {
        // Category 22 returns no products, so the empty view shows.
        HomeProductByCategoryListActivity activity = open(22);
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
