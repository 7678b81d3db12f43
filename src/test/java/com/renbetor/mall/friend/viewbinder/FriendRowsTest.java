/*
 * Binds single rows of the friend feature's list binders in a ListRowHarness and checks what each
 * row shows and what its listener receives. Each test builds its own harness, registers one binder
 * for one item class, and reads view holders by position. Beans come from small JSON fixtures
 * through bean.
 */
package com.renbetor.mall.friend.viewbinder;

import static com.renbetor.mall.ListRowHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class FriendRowsTest extends ShopTest {

    /**
     * The fixtures use unquoted keys and single quotes, so this relies on JsonUtil accepting such
     * lenient JSON.
     */
    private static <T> T bean(Class<T> type, String json) {
        return JsonUtil.fromJson(json, type);
    }

    /**
     * state 2 shows the review badge and state 1 hides it; type 2 shows the video icon and type 1
     * hides it. Hidden views are INVISIBLE, not GONE.
     */
    @Test
    public void articleCardsShowTheReviewStateAndPassLikeTaps() {
        ListRowHarness h = new ListRowHarness();
        List<Object> likes = new ArrayList<>();
        ArticleBean video = bean(ArticleBean.class, "{state:1,type:2,title:'视频',likeNum:7,isLike:1}");
        // The like listener gets both the item and its position; both go into one list so a single
        // assert checks their order.
        h.show(ArticleBean.class, new FriendArticleViewBinder(h.activity, (item, position) -> {
            likes.add(item);
            likes.add(position);
        }), Arrays.asList(bean(ArticleBean.class, "{state:2,type:1,title:'图文'}"), video));
        FriendArticleViewBinder.ViewHolder inReview = h.row(0), published = h.row(1);
        assertEquals(View.VISIBLE, inReview.btnStatus.getVisibility());
        assertEquals("审核中", inReview.btnStatus.getText().toString());
        assertEquals(View.INVISIBLE, inReview.ivVideo.getVisibility());
        assertEquals(View.INVISIBLE, published.btnStatus.getVisibility());
        assertEquals(View.VISIBLE, published.ivVideo.getVisibility());
        assertEquals("7", published.tvLike.getText().toString());
        click(published.tvLike);
        // The tap on the second row yields the video bean and position 1.
        assertEquals(Arrays.asList(video, 1), likes);
    }

    @Test
    public void draftRowCountsTheDraftsAndOpensThem() {
        ListRowHarness h = new ListRowHarness();
        List<Integer> taps = new ArrayList<>();
        // The draft row's item is just the draft count, 3, which the row renders as "3篇草稿".
        h.show(Integer.class, new FriendDraftViewBinder(h.activity, taps::add), Collections.singletonList(3));
        FriendDraftViewBinder.ViewHolder row = h.row(0);
        assertEquals("3篇草稿", row.tvName.getText().toString());
        click(row.itemView);
        // The tap reports 0 for the only row in the list.
        assertEquals(Arrays.asList(0), taps);
    }

    @Test
    public void fanSearchSendsTheTypedNameOnlyOnTheSearchKey() {
        ListRowHarness h = new ListRowHarness();
        List<Object> searches = new ArrayList<>();
        h.show(String.class, new FriendFanSearchViewBinder(h.activity, searches::add), Collections.singletonList(""));
        FriendFanSearchViewBinder.ViewHolder row = h.row(0);
        row.etSearch.setText("小明");
        // IME_ACTION_DONE is sent first and must not trigger a search; only the IME_ACTION_SEARCH
        // that follows reports the typed name.
        row.etSearch.onEditorAction(EditorInfo.IME_ACTION_DONE);
        row.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // One entry proves DONE was ignored and SEARCH sent exactly the text typed.
        assertEquals(Arrays.asList("小明"), searches);
    }

    @Test
    public void productRowsShowTheOfferAndReportTheTappedOrDeletedProduct() {
        ListRowHarness related = new ListRowHarness();
        List<Object> events = new ArrayList<>();
        // Both product binders report into the same events list, so its order, row tap first and
        // delete second, checks both listeners.
        related.show(ProductBean.class, new FriendRelationProductViewBinder(related.activity, events::add), Arrays.asList(
                bean(ProductBean.class, "{productName:'茶',rebateAmount:'5',appointmentCount:3,salePrice:'39.9'}")));
        FriendRelationProductViewBinder.ViewHolder row = related.row(0);
        // rebateAmount '5' is shown as "红包¥5" and appointmentCount 3 as "已有3人抢购"; salePrice passes
        // through unchanged.
        assertEquals("红包¥5", row.tvAward.getText().toString());
        assertEquals("已有3人抢购", row.tvReserveNum.getText().toString());
        assertEquals("39.9", row.tvSpikePrice.getText().toString());
        click(row.itemView);

        ListRowHarness picked = new ListRowHarness();
        ProductBean tea = bean(ProductBean.class, "{productName:'茶',productThumb:'http://img.example/t.jpg'}");
        picked.show(ProductBean.class, new FriendSelecProductPhotoViewBinder(picked.activity, events::add), Collections.singletonList(tea));
        click(((FriendSelecProductPhotoViewBinder.ViewHolder) picked.row(0)).ivImgDelete);

        // The related row's tap reports its position, 0, while the photo row's delete reports the
        // bean itself.
        assertEquals(0, events.get(0));
        assertSame(tea, events.get(1));
    }

    @Test
    public void searchHeadOpensTheProductSearch() {
        ListRowHarness h = new ListRowHarness();
        h.show(String.class, new FriendHeadSearchViewBinder(h.activity), Collections.singletonList(""));
        click(h.row(0).itemView);
        Intent started = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(HomeProductByCategoryListActivity.class.getName(), started.getComponent().getClassName());
        // Default -1 tells a missing extra apart from the expected id 0.
        assertEquals(0, started.getIntExtra("id", -1));
    }
}
