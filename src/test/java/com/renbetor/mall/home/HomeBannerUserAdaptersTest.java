/*
 * Builds three BannerViewPagers, one each for buyers, snatchers and open groups. Each gets a
 * single page holding a list of users, stacked in one activity and laid out so the lists inside
 * the pages bind their rows. The test then reads row texts through each page's rv_list and taps
 * rows, collecting every listener call in one list whose order is checked at the end.
 */
package com.renbetor.mall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.home.adapter.HomeBannerBuyUserAdapter;
import com.renbetor.mall.home.adapter.HomeBannerReserveUserAdapter;
import com.renbetor.mall.home.adapter.HomeBannerTeamUserAdapter;
import com.zhpan.bannerview.BannerViewPager;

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

/**
 * Banner pages that each show a few users of a product (buyers, snatchers, open groups).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerUserAdaptersTest extends ShopTest {

    private static UserInfo user(String json) {
        return JsonUtil.fromJson(json, UserInfo.class);
    }

    /**
     * Each banner page holds a RecyclerView with id rv_list; rows are found through it.
     * findViewHolderForAdapterPosition returns null for an unbound row, so this needs the layout
     * pass done first.
     */
    private static View row(BannerViewPager<?> banner, int position) {
        RecyclerView list = banner.findViewById(R.id.rv_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPageListsItsUsersAndReportsATappedOne() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setUp so views inflated in the activity get the app's theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = Screens.setUp(controller).get();
        List<String> taps = new ArrayList<>();

        BannerViewPager<List<UserInfo>> buyers = new BannerViewPager<>(activity);
        // Each banner is given its adapter before create, which receives the pages: one page whose
        // data is the list of users.
        buyers.setAdapter(new HomeBannerBuyUserAdapter(activity, pos -> taps.add("buyer " + pos)));
        buyers.create(Collections.singletonList(Arrays.asList(
                user("{\"nickName\":\"小李\",\"userGrade\":3,\"createTime\":\"2026-12-01 09:15:00\",\"rebateAmount\":\"4\"}"),
                user("{\"nickName\":\"小赵\",\"userGrade\":1,\"createTime\":\"2026-12-01 09:20:00\",\"rebateAmount\":\"2\"}"))));
        BannerViewPager<List<UserInfo>> snatchers = new BannerViewPager<>(activity);
        snatchers.setAdapter(new HomeBannerReserveUserAdapter(activity, pos -> taps.add("snatcher " + pos)));
        snatchers.create(Collections.singletonList(Arrays.asList(
                user("{\"userId\":11,\"nickName\":\"阿杰\",\"state\":2}"),
                user("{\"userId\":12,\"nickName\":\"小梅\",\"state\":3}"))));
        BannerViewPager<List<UserInfo>> groups = new BannerViewPager<>(activity);
        // The group adapter's listener gets the position and the user, so the test can record the
        // pieceId.
        groups.setAdapter(new HomeBannerTeamUserAdapter(activity, (pos, u) -> taps.add("group " + pos + " " + u.getPieceId())));
        groups.create(Collections.singletonList(Arrays.asList(
                user("{\"pieceId\":501,\"nickName\":\"阿杰\",\"personNum\":1,\"rebateAmount\":\"6\"}"),
                user("{\"pieceId\":502,\"nickName\":\"小梅\",\"personNum\":1,\"rebateAmount\":\"6\"}"))));

        LinearLayout pages = new LinearLayout(activity);
        pages.setOrientation(LinearLayout.VERTICAL);
        // Each banner gets a fixed 1080x600 slot; three of them fill the 1800 height laid out
        // below.
        pages.addView(buyers, new ViewGroup.LayoutParams(1080, 600));
        pages.addView(snatchers, new ViewGroup.LayoutParams(1080, 600));
        pages.addView(groups, new ViewGroup.LayoutParams(1080, 600));
        activity.setContentView(pages);
        // Idling first runs work posted while the views were attached; the second idle after
        // measure and layout runs what the layout pass posted, such as binding the inner list
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1800);
        shadowOf(Looper.getMainLooper()).idle();

        // From createTime "2026-12-01 09:15:00" only the time is kept, and userGrade 3 maps to the
        // member label "黄金会员".
        assertEquals("09:15:00下单 当前黄金会员", text(row(buyers, 0), R.id.tv_rank));
        // state 3 yields "抢到商品" (state 2 on row 0 is not checked).
        assertEquals("抢到商品", text(row(snatchers, 1), R.id.tv_status));
        // rebateAmount "6" is shown after a full-width ¥ sign.
        assertEquals("加入立返￥6", text(row(groups, 1), R.id.tv_award));

        // Buyers and snatchers report a tap on the whole row; a group reports only through its
        // btn_status button.
        row(buyers, 1).performClick();
        row(snatchers, 1).performClick();
        row(groups, 1).findViewById(R.id.btn_status).performClick();
        // The last entry carries pieceId 502, the second group's id, showing the listener got that
        // row's user.
        assertEquals(Arrays.asList("buyer 1", "snatcher 1", "group 1 502"), taps);
    }
}
