/*
 * Tests the category tab, tab 1 of MainActivity, as opened through FragmentHostTest.tab. open
 * waits until the left list has two first-level categories and AppPreferences.isShow() is true.
 * Tests lay the two lists out by hand so their rows exist, click them, and read the started intent
 * from the host activity's shadow. Other tests check the rank bar's visibility, text and flag icon
 * before and after login, and the search button.
 */
package com.renbetor.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.renbetor.mall.user.activity.RebareDescriptionActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.store.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest extends FragmentHostTest {

    /** The tab with both lists loaded and its rank request answered (isShow is stored from it). */
    private CategoryFragment open() {
        CategoryFragment fragment = tab(1);
        // The test waits on both answers, because the list and the rank request return separately
        // and either may come last.
        waitUntil(() -> fragment.categoryTitleAdapter.getItemCount() == 2 && AppPreferences.isShow());
        return fragment;
    }

    /** Lays a list out 1080 wide and the given height, so that its rows exist. */
    private static void layout(RecyclerView list, int height) {
        // Exact measure specs make the LinearLayoutManager create only the rows that fit in the
        // given height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // start.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void aFirstLevelCategoryBringsUpItsSecondLevelOnesWhichOpenTheirProducts() {
        CategoryFragment fragment = open();
        // the right list is lower than one block, so only the selected category's block is in view
        layout(fragment.rvCategoryList, 2000);
        // At 100 pixels tall, the right list shows less than one block, so its first visible
        // position is the block it scrolled to.
        layout(fragment.rvCategoryChildList, 100);
        fragment.rvCategoryList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Lays the list out again so the scroll that the click requested is applied before
        // positions are read.
        layout(fragment.rvCategoryChildList, 100);

        LinearLayoutManager right = (LinearLayoutManager) fragment.rvCategoryChildList.getLayoutManager();
        // The right list scrolled to block 1, the block of the category just selected.
        assertEquals(1, right.findFirstVisibleItemPosition());
        assertTrue(fragment.categoryList.get(1).isSelect());
        // Each block of the right list holds its own nested rv_list of second-level categories.
        RecyclerView children = fragment.rvCategoryChildList.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.rv_list);
        View bags = children.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("箱包", ((TextView) bags.findViewById(R.id.tv_name)).getText().toString());
        bags.performClick();
        Intent started = nextStarted();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), started.getComponent().getClassName());
        // The product list is opened with the second-level category's id, which is 22 in the seed
        // data.
        assertEquals(22, started.getIntExtra("id", -1));
    }

    @Test
    public void showsTheMemberRankOfTheLoggedInUser() throws Exception {
        loginAs("13800000001");
        CategoryFragment fragment = open();
        assertEquals(View.VISIBLE, fragment.llRank.getVisibility());
        assertEquals("差¥120.00即可达到白银会员，享更多佣金", fragment.tvMoney.getText().toString());
        // getCreatedFromResId shows which mipmap the flag image was set from.
        assertEquals(R.mipmap.ic_cuprum_flag, shadowOf(fragment.ivRank.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRankBarStaysHiddenUntilLogin() throws Exception {
        CategoryFragment fragment = open();
        assertEquals(View.GONE, fragment.llRank.getVisibility());
        // The login happens first, so the rank request that the event triggers is answered for
        // that user.
        loginAs("13800000001");
        EventBus.getDefault().post(new LoginEvent(true));
        waitUntil(() -> fragment.llRank.getVisibility() == View.VISIBLE);
        assertEquals("差¥120.00即可达到白银会员，享更多佣金", fragment.tvMoney.getText().toString());
    }

    @Test
    public void searchOpensTheProductListOfAllCategories() {
        CategoryFragment fragment = open();
        fragment.getView().findViewById(R.id.btn_search).performClick();
        Intent started = nextStarted();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), started.getComponent().getClassName());
        // Search opens the same product list with id 0.
        assertEquals(0, started.getIntExtra("id", -1));
    }

    @Test
    public void theRankLineOpensTheRebateRules() throws Exception {
        loginAs("13800000001");
        CategoryFragment fragment = open();
        // The rank line itself is the link to the rebate rules screen.
        fragment.tvMoney.performClick();
        assertEquals(RebareDescriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
