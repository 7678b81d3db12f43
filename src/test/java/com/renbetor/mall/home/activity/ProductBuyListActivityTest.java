package com.renbetor.mall.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.ProductBuyUserDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Follows a product's buyers from the buyers dialog into one buyer's order history, then checks
 * the history page for a user with no grade or orders and for an unknown user. open starts the
 * activity from an intent, settle runs the delayed first refresh, and waitForAnswers collects the
 * reply. row measures and lays out a RecyclerView at a fixed size so its view holders exist. The
 * first test hosts the dialog in a bare AppCompatActivity, so the history intent it starts is read
 * from that host and replayed into open.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyListActivityTest extends ShopTest {

    /**
     * Runs main-looper tasks due within the next second, which covers the first load's delay of
     * 200 ms.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ProductBuyListActivity open(Intent intent) {
        ProductBuyListActivity activity = Screens.open(ProductBuyListActivity.class, intent);
        // the first load starts from autoRefresh(200)
        settle();
        waitForAnswers();
        return activity;
    }

    private static ProductBuyListActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductBuyListActivity.class);
        intent.putExtra("user_id", userId);
        return open(intent);
    }

    /**
     * Measures and lays out the list at 1080 by 8000 px so the rows used here get bound holders.
     * findViewHolderForAdapterPosition returns null for a position that is not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aBuyerOfAProductOpensTheirOrderHistoryAndAnOrderOpensItsProduct() {
        AppCompatActivity product = Screens.open(AppCompatActivity.class);
        // Product 101 with event id "1". Both values are handed on through the history page to the
        // product it opens, as the last two asserts check.
        ProductBuyUserDialog dialog = new ProductBuyUserDialog(product, 101, "1");
        // toggleVisibility shows the dialog, which loads the buyers. settle and waitUntil then
        // wait for its first rows.
        dialog.toggleVisibility();
        settle();
        waitUntil(() -> dialog.adapter.getItemCount() > 0);

        // newest order first
        assertEquals("3人已下单", dialog.tvTitle.getText().toString());
        assertEquals("小梅", text(row(dialog.rvList, 0), R.id.tv_name));
        assertEquals("阿杰", text(row(dialog.rvList, 1), R.id.tv_name));
        assertEquals("小星", text(row(dialog.rvList, 2), R.id.tv_name));
        // Tapping the second buyer closes the dialog once the looper runs and starts that buyer's
        // history from the host.
        row(dialog.rvList, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        ProductBuyListActivity history = open(shadowOf(product).getNextStartedActivity());
        assertEquals("下单记录", history.getSupportActionBar().getTitle().toString());
        assertEquals("阿杰", history.tvName.getText().toString());
        // This buyer's grade shows as the gold flag. User 13 below has none and gets no drawable.
        assertEquals(R.mipmap.ic_gold_flag, shadowOf(history.ivRank.getDrawable()).getCreatedFromResId());
        assertEquals("298.00", history.tvTotalMoney.getText().toString());
        assertEquals("13.00", history.tvAwardMoney.getText().toString());
        assertEquals(2, history.orderAdapter.getItemCount());
        assertEquals("电饭煲", text(row(history.rvList, 0), R.id.tv_name));
        assertEquals("蓝牙耳机", text(row(history.rvList, 1), R.id.tv_name));

        // The older order opens its product with the 101 and "1" the dialog was built with.
        row(history.rvList, 1).performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("id", 0));
        assertEquals("1", started.getStringExtra("other_id"));
    }

    @Test
    public void aUserWithoutGradeOrOrdersShowsNoBadgeAndTheEmptyView() {
        ProductBuyListActivity activity = open(13);
        assertEquals("老周", activity.tvName.getText().toString());
        assertNull(activity.ivRank.getDrawable());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals("暂无数据", activity.emptyView.tvText.getText().toString());
        assertEquals(View.GONE, activity.rvList.getVisibility());
    }

    @Test
    public void anUnknownUserIsReportedWithTheErrorView() {
        // Id 999 matches no user. The server's message is toasted, and the empty view shows the
        // load-failure text instead of the no-data text.
        ProductBuyListActivity activity = open(999);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败", activity.emptyView.tvText.getText().toString());
    }
}
