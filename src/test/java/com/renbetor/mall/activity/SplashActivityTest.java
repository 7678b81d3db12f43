/*
 * Runs SplashActivity's first start. A consent dialog appears first. Agreeing stores the consent,
 * starts MainActivity and finishes the splash. The version check answered after that is stored,
 * and the main screen then shows the update dialog. Declining finishes the splash without starting
 * anything.
 */
package com.renbetor.mall.activity;

import static com.renbetor.mall.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.store.AppPreferences;

/** The start: splash, first-run privacy consent, the main screen, then the update check. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends ShopTest {

    @Before
    public void firstStart() {
        // firstLaunch is static and survives between tests, so it is set back before each one;
        // otherwise only the first test would see the consent dialog.
        SplashActivity.firstLaunch = true;
    }

    static SplashActivity start() {
        return Screens.open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    @Test
    public void agreeingOpensTheMainScreenWhichThenOffersTheUpdate() {
        SplashActivity splash = start();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        click(consent.findViewById(R.id.btn_submit));
        assertTrue(AppPreferences.isAgreeAgreement());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes as it hands over, so back from the main screen does not return to
        // it.
        assertTrue(splash.isFinishing());

        // the version check goes out half a second later and is handed on to the main screen
        waitUntil(() -> AppPreferences.getVersionInfo() != null && !AppPreferences.getVersionInfo().isEmpty());
        Screens.open(MainActivity.class, next);
        // A latest dialog other than the consent one means the main screen has shown its own
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != consent);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_version_content);
        assertTrue(content.getText().toString().contains("每日精选"));
    }

    @Test
    public void decliningLeavesTheApp() {
        SplashActivity splash = start();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertTrue(splash.isFinishing());
        // Declining starts no other screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
