/*
 * Opens the team rules screen, waits for its user count to load and checks that it reads the test
 * server's single user.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;

import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserTeamRulesActivityTest extends ShopTest {

    @Test
    public void showsHowManyUsersThereAre() {
        UserTeamRulesActivity activity = Screens.open(UserTeamRulesActivity.class);
        waitUntil(() -> activity.tvNum.getText().length() > 0);
        assertEquals("1名用户", activity.tvNum.getText().toString());
    }
}
