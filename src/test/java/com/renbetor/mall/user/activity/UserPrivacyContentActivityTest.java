/*
 * Opens UserPrivacyContentActivity with "type" 0 or 1 and checks that each type shows only its own
 * panel. It also checks that tapping a switch writes the flag to AppPreferences and that a freshly
 * opened screen reads it back. The switch display is the inverse of the stored flag: after the
 * tap, isManageRecommend returns true while the reopened switch is not chosen.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class UserPrivacyContentActivityTest extends ShopTest {

    private UserPrivacyContentActivity open(int type) {
        // The "type" extra picks the panel: 0 for recommendations, 1 for ads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPrivacyContentActivity.class)
                .putExtra("type", type);
        return Screens.open(UserPrivacyContentActivity.class, intent);
    }

    @Test
    public void turningOffRecommendationsIsKept() {
        UserPrivacyContentActivity activity = open(0);
        assertEquals("管理个性化内容推荐", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.llManagePush.getVisibility());
        // With nothing stored, the recommendation switch starts chosen.
        assertTrue(activity.btnManageRecommend.isChoose());

        activity.btnManageRecommend.performClick();
        assertTrue(AppPreferences.isManageRecommend());
        // A second instance is opened so the switch state comes from the stored preference, not
        // from the first screen's view.
        assertFalse(open(0).btnManageRecommend.isChoose());
    }

    @Test
    public void theAdPanelKeepsEachAdSwitch() {
        UserPrivacyContentActivity activity = open(1);
        assertEquals("了解与管理广告推送", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.llManageRecommend.getVisibility());

        activity.btnPersonalAdSetting.performClick();
        assertTrue(AppPreferences.isPersonalAdSetting());
        // Tapping the personal-ad switch leaves the program-ad flag unchanged, so that switch
        // still shows chosen below.
        assertFalse(AppPreferences.isProgramAdSetting());
        UserPrivacyContentActivity again = open(1);
        assertFalse(again.btnPersonalAdSetting.isChoose());
        assertTrue(again.btnProgramAdSetting.isChoose());
    }
}
