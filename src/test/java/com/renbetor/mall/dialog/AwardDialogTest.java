/*
 * Shows an AwardDialog over a plain activity, taps its background and checks that it opens
 * UserAwardListActivity and closes.
 */
package com.renbetor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.activity.UserAwardListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AwardDialogTest extends ShopTest {

    @Test
    public void tappingTheNoticeOpensTheAwardListAndCloses() {
        Activity activity = Screens.open(Activity.class);
        AwardDialog dialog = new AwardDialog(activity);
        // toggleShowing shows the dialog, since it starts hidden.
        dialog.toggleShowing();
        // The background image is the tap target for the whole notice.
        dialog.findViewById(R.id.iv_bg).performClick();
        assertEquals(UserAwardListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
