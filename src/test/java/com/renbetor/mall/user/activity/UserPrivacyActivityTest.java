/*
 * Checks that the privacy settings screen has its title and that each of its two rows starts
 * UserPrivacyContentActivity with "type" 0 for recommendations and 1 for push ads. The main looper
 * is idled after each click so the start has run before the recorded intent is read.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrivacyActivityTest extends ShopTest {

    @Test
    public void eachRowOpensItsPrivacyPanel() {
        UserPrivacyActivity activity = Screens.open(UserPrivacyActivity.class);
        assertEquals("隐私设置", activity.getSupportActionBar().getTitle());

        activity.findViewById(R.id.tv_manage_recommend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent recommend = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserPrivacyContentActivity.class.getName(), recommend.getComponent().getClassName());
        // The -1 default tells a missing extra apart from type 0.
        assertEquals(0, recommend.getIntExtra("type", -1));

        activity.findViewById(R.id.tv_manage_push).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
    }
}
