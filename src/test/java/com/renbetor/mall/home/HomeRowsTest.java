/*
 * Registers home, category, location and message binders in MultiTypeAdapters and shows them in a
 * RecyclerView inside a bare themed activity. Bean fixtures come from JSON, and show lays out a
 * list tall enough for every row to be bound. The tests then check taps, row text and view states.
 * Banner adapters are checked the same way by laying out BannerViewPagers in a LinearLayout. setUp
 * builds a fresh activity before each test, and show and layOut replace its content view each
 * time.
 */
package com.renbetor.mall.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.response.MessageRes;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.category.viewbinder.CategoryTitleViewBinder;
import com.renbetor.mall.home.adapter.HomeBannerJoinTeamAdapter;
import com.renbetor.mall.home.adapter.HomeBannerNewAdapter;
import com.renbetor.mall.home.viewbinder.HomeBannerTeamUserViewBinder;
import com.renbetor.mall.home.viewbinder.HomeBuyUserViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductCommentViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductGoodViewBinder;
import com.renbetor.mall.home.viewbinder.HomeReserveUserViewBinder;
import com.renbetor.mall.home.viewbinder.HomeTeamUserViewBinder;
import com.renbetor.mall.home.viewbinder.ProductReserveViewBinder;
import com.renbetor.mall.location.viewbinder.LocationSearchViewBinder;
import com.renbetor.mall.message.viewbinder.MessageContentViewBinder;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.net.JsonUtil;
import app.store.AppPreferences;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * List rows and banner pages of the home, category, location and message screens, shown in a
 * plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRowsTest extends ShopTest {

    /**
     * Rebuilt by setUp before every test and used as the context for every binder, list and
     * banner.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before Screens.setUp so inflated rows use the app
        // theme.
        controller.get().setTheme(R.style.AppTheme);
        activity = Screens.setUp(controller).get();
    }

    private static <T> T bean(String json, Class<T> type) {
        return JsonUtil.fromJson(json, type);
    }

    /**
     * Fixes the view at 1080x6000 so every row of these short lists is laid out and bound, not
     * just what a phone screen would show. Idling before and after runs posted work on both sides
     * of the layout pass.
     */
    private void layOut(View view) {
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Items are copied into an ArrayList, so the adapter holds a resizable list rather than the
     * fixed-size Arrays.asList view.
     */
    private RecyclerView show(MultiTypeAdapter adapter, Object... items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter.setItems(new ArrayList<>(Arrays.asList(items)));
        list.setAdapter(adapter);
        layOut(list);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // a tap may ask for a new layout pass before the next row is looked up
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        // Rows not bound give a null view holder here, so a position past the laid-out rows would
        // throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs anything the click posted before the test checks the results.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapsReachTheListenerWithTheRowOrItsItem() {
        List<Object> taps = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // CategoryTitleViewBinder's listener gets the position; it is wrapped in a string so it
        // can be told apart from the beans the other listeners pass.
        adapter.register(ProductCategoryRes.CategoryBean.class, new CategoryTitleViewBinder(activity, pos -> taps.add("category " + pos)));
        adapter.register(ProductBean.class, new HomeProductGoodViewBinder(activity, taps::add));
        adapter.register(PoiItem.class, new LocationSearchViewBinder(activity, taps::add));
        // Whether a team-user row is the add slot depends on its bean; addSlot below has headImg
        // "tag" and no name.
        adapter.register(UserInfo.class, new HomeTeamUserViewBinder(activity, pos -> taps.add("add " + pos)));
        ProductCategoryRes.CategoryBean category = bean("{\"categoryName\":\"数码\"}", ProductCategoryRes.CategoryBean.class);
        ProductBean product = bean("{\"productName\":\"耳机\",\"salePrice\":\"99.00\"}", ProductBean.class);
        PoiItem place = new PoiItem("人民广场", "南京东路1号", "黄浦区", "上海市", "上海市");
        UserInfo member = bean("{\"nickName\":\"小王\",\"headImg\":\"https://img.example/a.png\"}", UserInfo.class);
        UserInfo addSlot = bean("{\"headImg\":\"tag\"}", UserInfo.class);
        // category appears twice, at positions 0 and 1, so the tap on row 1 shows the reported
        // position is the row's own, not a category index.
        RecyclerView list = show(adapter, category, category, product, place, member, addSlot);

        // Rows are tapped in order 1 to 5; the row lookup re-lays the list before each one.
        tap(row(list, 1));
        tap(row(list, 2));
        tap(row(list, 3));
        tap(row(list, 4));
        tap(row(list, 5));

        // the member slot takes no taps; only the add slot reports its position
        assertEquals(4, taps.size());
        assertEquals("category 1", taps.get(0));
        assertSame(product, taps.get(1));
        assertSame(place, taps.get(2));
        assertEquals("add 5", taps.get(3));
        // The add slot hides its name with INVISIBLE, keeping its space.
        assertEquals(View.INVISIBLE, row(list, 5).findViewById(R.id.tv_name).getVisibility());
    }

    @Test
    public void rowsShowTheServersTimesInTheirOwnFormatsAndTheAmounts() {
        // Set before show, so it is in effect when the rows are first bound.
        AppPreferences.setShow(true);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // A null listener is passed where no taps are made in this test.
        adapter.register(UserInfo.class, new HomeBuyUserViewBinder(activity, true, null));
        adapter.register(ProductBean.class, new ProductReserveViewBinder(activity));
        adapter.register(MessageRes.class, new MessageContentViewBinder(activity));
        adapter.register(PoiItem.class, new LocationSearchViewBinder(activity, null));
        adapter.register(CommentBean.class, new HomeProductCommentViewBinder(activity));
        // The same time, 2024-03-05 14:07:09, is given to four binders so each one's format can be
        // compared: "14:07:09", "03月05日 14:07", "2024-03-05 14:07" and "2024.03.05".
        RecyclerView list = show(adapter,
                bean("{\"nickName\":\"小李\",\"userGrade\":2,\"createTime\":\"2024-03-05 14:07:09\",\"rebateAmount\":\"6.50\"}", UserInfo.class),
                bean("{\"productName\":\"耳机\",\"rebateAmount\":\"3\",\"salePrice\":\"99.00\",\"appointmentState\":3,"
                        + "\"endTime\":\"2024-03-05 14:07:09\"}", ProductBean.class),
                bean("{\"title\":\"发货通知\",\"content\":\"已发货\",\"createTime\":\"2024-03-05 14:07:09\"}", MessageRes.class),
                new PoiItem("区政府", "黄浦区", "黄浦区", "上海市", "上海市"),
                new PoiItem("人民广场", "南京东路1号", "黄浦区", "上海市", "上海市"),
                bean("{\"nickName\":\"小赵\",\"comment\":\"好用\",\"productName\":\"耳机\",\"createTime\":\"2024-03-05 14:07:09\"}", CommentBean.class));

        // userGrade 2 maps to "白银会员"; with grade 3 the banner test shows "黄金会员".
        assertEquals("14:07:09下单 当前白银会员", text(row(list, 0), R.id.tv_rank));
        assertEquals("每天返现 ¥ 6.50", text(row(list, 0), R.id.tv_status));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.view_line).getVisibility());

        View reserve = row(list, 1);
        // appointmentState 3 gives the product result and marks the time view selected, while
        // ll_down stays INVISIBLE.
        assertEquals("获得时间：03月05日 14:07", text(reserve, R.id.tv_time));
        assertTrue(reserve.findViewById(R.id.tv_time).isSelected());
        assertEquals("抢购结果 商品", text(reserve, R.id.tv_reserve_result));
        // rebateAmount "3" appears after a full-width colon, and the buyer row's "6.50" keeps both
        // decimals.
        assertEquals("红包：¥3", text(reserve, R.id.tv_award));
        assertEquals(View.INVISIBLE, reserve.findViewById(R.id.ll_down).getVisibility());

        assertEquals("2024-03-05 14:07", text(row(list, 2), R.id.tv_time));
        // a district that is the whole street address is not written twice
        assertEquals("上海市上海市黄浦区", text(row(list, 3), R.id.tv_detail_address));
        assertEquals("上海市上海市黄浦区南京东路1号", text(row(list, 4), R.id.tv_detail_address));

        assertEquals("2024.03.05", text(row(list, 5), R.id.tv_time));
        // The comment row keeps its divider INVISIBLE while the buyer row above shows its own.
        assertEquals(View.INVISIBLE, row(list, 5).findViewById(R.id.view_line).getVisibility());
    }

    @Test
    public void snatchingUsersHighlightTheLoggedInUserAndTheWinners() {
        // Only user 7 counts as logged in, so only row 0 is highlighted, even though row 1 has the
        // same state.
        AppPreferences.setUserId(7);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(UserInfo.class, new HomeReserveUserViewBinder(activity, null));
        RecyclerView list = show(adapter,
                bean("{\"userId\":7,\"state\":1}", UserInfo.class),
                bean("{\"userId\":8,\"state\":1}", UserInfo.class),
                bean("{\"userId\":9,\"state\":3}", UserInfo.class));

        assertEquals("正在抢购", text(row(list, 0), R.id.tv_status));
        assertTrue(row(list, 0).findViewById(R.id.tv_status).isSelected());
        assertFalse(row(list, 1).findViewById(R.id.tv_status).isSelected());
        // state 3 shows "抢到商品" and selects the name view, marking a winner whatever the logged-in
        // id.
        assertEquals("抢到商品", text(row(list, 2), R.id.tv_status));
        assertTrue(row(list, 2).findViewById(R.id.tv_name).isSelected());
    }

    @Test
    public void groupBuyRowsAndBannerPagesShowWhatIsMissingAndTheRebate() {
        List<String> taps = new ArrayList<>();
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // true is passed as the second argument; the listener records position and nickname so the
        // assert can check both.
        adapter.register(UserInfo.class, new HomeBannerTeamUserViewBinder(activity, true,
                (pos, user) -> taps.add(pos + " " + user.getNickName())));
        RecyclerView list = show(adapter,
                bean("{\"nickName\":\"小王\",\"personNum\":1,\"rebateAmount\":\"5\"}", UserInfo.class),
                bean("{\"nickName\":\"小周\",\"personNum\":2,\"rebateAmount\":\"8\"}", UserInfo.class));
        // personNum 2 yields "差2人拼成" and rebateAmount "8" yields "加入立返￥8".
        assertEquals("差2人拼成", text(row(list, 1), R.id.tv_num));
        assertEquals("加入立返￥8", text(row(list, 1), R.id.tv_award));
        tap(row(list, 1).findViewById(R.id.btn_status));
        assertEquals(Collections.singletonList("1 小周"), taps);

        BannerViewPager<UserInfo> joinTeam = new BannerViewPager<>(activity);
        joinTeam.setAdapter(new HomeBannerJoinTeamAdapter(activity));
        // min 3 is shown as "3分钟前加入拼单".
        joinTeam.create(Collections.singletonList(bean("{\"nickName\":\"小孙\",\"min\":3}", UserInfo.class)));
        BannerViewPager<ProductBean> newSpecial = new BannerViewPager<>(activity);
        newSpecial.setAdapter(new HomeBannerNewAdapter(activity));
        newSpecial.create(Collections.singletonList(bean("{\"salePrice\":\"19.90\",\"rebateAmount\":\"2\"}", ProductBean.class)));
        // Each banner is given a fixed height, 200 and 400, and layOut then measures the container
        // at 1080x6000.
        android.widget.LinearLayout pages = new android.widget.LinearLayout(activity);
        pages.setOrientation(android.widget.LinearLayout.VERTICAL);
        pages.addView(joinTeam, new ViewGroup.LayoutParams(1080, 200));
        pages.addView(newSpecial, new ViewGroup.LayoutParams(1080, 400));
        layOut(pages);

        // The text is looked up in the banner's own view tree, not through an inner list.
        assertEquals("3分钟前加入拼单", text(joinTeam, R.id.tv_minute));
        assertEquals("19.90", text(newSpecial, R.id.tv_price));
        assertEquals("立返￥2", text(newSpecial, R.id.tv_award));
    }
}
