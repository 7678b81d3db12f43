/*
 * Checks the daily-picks search. open waits for the five unfiltered products. search sets a
 * keyword, fires the edit box's search action directly and waits for the reply, so each test reads
 * the narrowed list right after.
 */
package com.renbetor.mall.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Daily picks: a keyword and the keyboard's search key narrow the list; no match shows the empty
 * view, and a later match hides it again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFreePostListActivityTest extends ShopTest {

    HomeFreePostListActivity open() {
        HomeFreePostListActivity activity = com.renbetor.mall.Screens.open(HomeFreePostListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeFreePostListActivity.class));
        waitUntil(() -> activity.adapter.getItemCount() == 5);
        return activity;
    }

    void search(HomeFreePostListActivity activity, String keyword) {
        activity.etSearch.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH runs the same listener the keyboard's search key
        // would, with no keyboard needed.
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForAnswers();
    }

    @Test
    public void searchNarrowsTheList() {
        HomeFreePostListActivity activity = open();
        search(activity, "杯");
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("保温杯", activity.productList.get(0).getProductName());
        assertEquals("已拼300件", ((TextView) com.renbetor.mall.Screens.row(activity.rvList, 0).findViewById(R.id.tv_reserve_num)).getText().toString());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        HomeFreePostListActivity activity = open();
        // No product matches this keyword, so the list is empty and the empty view shows.
        search(activity, "冰箱");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        // A later search with one match must hide the empty view again rather than leave it from
        // the last result.
        search(activity, "线");
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(1, activity.adapter.getItemCount());
    }
}
