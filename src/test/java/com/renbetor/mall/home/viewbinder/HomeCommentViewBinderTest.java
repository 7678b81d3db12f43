/*
 * Binds two comments through HomeCommentViewBinder in a ListRowHarness and checks the name, date,
 * text, photo grid and divider of each row.
 */
package com.renbetor.mall.home.viewbinder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeCommentViewBinderTest extends ShopTest {

    @Test
    public void showsEachCommentWithItsPhotos() {
        ListRowHarness rows = new ListRowHarness();
        // The first comment has two photos and the second has an empty photo list, so the two rows
        // cover both grid states.
        rows.show(CommentBean.class, new HomeCommentViewBinder(rows.activity), Arrays.asList(
                JsonUtil.fromJson("{\"nickName\":\"小星\",\"comment\":\"很好用\",\"productName\":\"保温杯\",\"createTime\":\"2026-12-01 10:00:00\","
                        + "\"appriseImages\":[{\"url\":\"https://api.shop.example/app/files/a.png\"},{\"url\":\"https://api.shop.example/app/files/b.png\"}]}", CommentBean.class),
                JsonUtil.fromJson("{\"nickName\":\"王五\",\"comment\":\"一般\",\"productName\":\"保温杯\",\"createTime\":\"2026-12-03 08:00:00\",\"appriseImages\":[]}", CommentBean.class)));

        HomeCommentViewBinder.ViewHolder first = rows.row(0);
        HomeCommentViewBinder.ViewHolder last = rows.row(1);
        assertEquals("小星", first.tvName.getText().toString());
        // The time keeps only the day part of createTime, with dots in place of dashes.
        assertEquals("2026.12.01", first.tvTime.getText().toString());
        assertEquals("很好用", first.tvContent.getText().toString());
        assertEquals(View.VISIBLE, first.rvList.getVisibility());
        // The row's inner grid gets one item per photo.
        assertEquals(2, first.rvList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, first.viewLine.getVisibility());

        // With no photos the grid is GONE. The last row's divider is INVISIBLE rather than GONE,
        // so the row keeps its height.
        assertEquals(View.GONE, last.rvList.getVisibility());
        assertEquals(View.INVISIBLE, last.viewLine.getVisibility());
    }
}
