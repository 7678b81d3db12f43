/*
 * A Robolectric test opens the gold-price product list with no extras and waits for its loads. It
 * checks the shown gold price and the product names held in the adapter's items. It then taps a
 * row and the search button and inspects each intent they start through getNextStartedActivity.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ProductBean;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gold-price product list. */
@RunWith(RobolectricTestRunner.class)
public class ProductExerciseListActivityTest extends ShopTest {

    @Test
    public void showsTheGoldPriceAndGroupBuysThatOpenTheirDetailsAndSearch() {
        // as launch() starts it: no extras
        ProductExerciseListActivity activity = Screens.open(ProductExerciseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductExerciseListActivity.class));
        // Lets both the gold price request and the product list request answer before fields are
        // read.
        waitForAnswers();

        assertEquals("458.60", activity.tvGoldPrice.getText().toString());
        assertEquals(List.of("运动背包", "数据线"),
                activity.items.stream().map(o -> ((ProductBean) o).getProductName()).collect(Collectors.toList()));

        // Row 1 is the second item, 数据线, whose id 202 is sent as the "id" extra to the group-buy
        // detail screen.
        click(row(activity.rvList, 1));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(202, details.getIntExtra("id", 0));

        click(activity.btnSearch);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), search.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the explicit category id 0 that
        // search sends.
        assertEquals(0, search.getIntExtra("id", -1));
    }
}
