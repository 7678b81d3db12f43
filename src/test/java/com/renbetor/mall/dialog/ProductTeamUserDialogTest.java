/*
 * Checks the dialog that lists the open groups of a group-buy product and hands the chosen group's
 * id to the listener it was built with. Here the listener is picked::add, so picked records every
 * id the dialog hands on. Setup follows the reserve dialog test: a themed bare activity, the first
 * load run by idling the looper, and a forced measure and layout so that row view holders exist.
 * One test picks a group from the list; the other checks the unknown-product toast and closing
 * without a choice.
 */
package com.renbetor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductTeamUserDialogTest extends ShopTest {

    private AppCompatActivity activity;
    /**
     * Starts empty in each test, since JUnit creates a new instance per test method. It stays
     * empty unless a group is chosen.
     */
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        activity = Screens.setUp(controller).get();
    }

    private ProductTeamUserDialog open(int productId, String eventId) {
        // picked::add is the listener, so each group id the dialog reports is appended in call
        // order.
        ProductTeamUserDialog dialog = new ProductTeamUserDialog(activity, productId, eventId, picked::add);
        dialog.toggleVisibility();
        // the first load starts from autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return dialog;
    }

    private static View row(ProductTeamUserDialog dialog, int position) {
        // Uses 6000 pixels of exact height, so both rows are laid out and their view holders are
        // not null.
        dialog.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        dialog.rvList.layout(0, 0, 1080, 6000);
        return dialog.rvList.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void picksAnOpenGroupToJoin() throws Exception {
        loginAs("13800000001");
        ProductTeamUserDialog dialog = open(201, "3");
        waitUntil(() -> dialog.adapter.getItemCount() > 0);

        // full groups are not offered; the newest group comes first
        assertEquals(2, dialog.adapter.getItemCount());
        assertEquals("小梅", ((TextView) row(dialog, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("阿杰", ((TextView) row(dialog, 1).findViewById(R.id.tv_name)).getText().toString());

        // The tap goes to the row's status button, not the row itself, because that button chooses
        // the group.
        row(dialog, 1).findViewById(R.id.btn_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Exactly one call was made, carrying the second row's group id 501, and the dialog closed
        // first.
        assertEquals(List.of(501), picked);
    }

    @Test
    public void anUnknownProductIsReportedAndCloseDismisses() {
        ProductTeamUserDialog dialog = open(999, "3");
        waitUntil(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, dialog.adapter.getItemCount());

        // An error toast leaves the dialog open; only the close icon dismisses it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing the dialog hands nothing to the listener.
        assertTrue(picked.isEmpty());
    }
}
