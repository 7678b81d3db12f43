/*
 * Opens the group-buy list without logging in and waits for it to fill. With two products, one
 * sits in the header and one in the single tile. Tapping the tile opens product 202 and tapping
 * the header opens 201. The share button sends the logged-out user to LoginActivity.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "2人拼单" page: the first group-buy product in the header, the others as tiles; sharing
 * asks a logged-out user to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExerciseListActivityTest extends ShopTest {

    @Test
    public void showsGroupBuysOpensThemAndAsksToLogInToShare() {
        HomeExerciseListActivity activity = com.renbetor.mall.Screens.open(HomeExerciseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeExerciseListActivity.class));
        waitUntil(() -> activity.multiTypeAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.rvList.getVisibility());
        // One tile, since the first product goes to the header and not into the list.
        assertEquals(1, activity.multiTypeAdapter.getItemCount());

        click(row(activity.rvList, 0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(202, next.getIntExtra("id", 0));

        forgetLastTap();
        click(activity.ivProductImg);
        assertEquals(201, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));

        // This test never logs in, so sharing starts the login screen instead.
        click(activity.findViewById(R.id.btn_share_award));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
