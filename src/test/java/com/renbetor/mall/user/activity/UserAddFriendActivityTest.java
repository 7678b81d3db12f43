/*
 * From the signed-in user's own profile, opens UserAddFriendActivity, checks the new follower's
 * row, follows her back, and checks the follow count on the profile still open behind it and the
 * scan entry. logIn signs in and sets user id 1, so the profile opened with id 1 is the user's
 * own.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.QRCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store.AppPreferences;

/**
 * Adding friends: the new followers, followed back from their row, and the scan entry.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAddFriendActivityTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
        AppPreferences.setUserId(1);
    }

    static String text(UserAddFriendActivity screen, int position, int id) {
        // Reads a text view from the list row at the given position.
        return ((TextView) row(screen.rvList, position).findViewById(id)).getText().toString();
    }

    @Test
    public void followsANewFollowerBackFromTheDrawerOfTheOwnProfile() {
        UserInfoDetailsActivity profile = UserInfoDetailsActivityTest.open(1);
        click(profile.findViewById(R.id.tv_add_friend));
        // The add-friend screen is opened from the intent the profile started, so it gets the
        // profile's extras.
        UserAddFriendActivity screen = Screens.open(UserAddFriendActivity.class, shadowOf(profile).getNextStartedActivity());
        // The followers load asynchronously; the stub data has exactly one new follower.
        waitUntil(() -> screen.userList.size() == 1);
        assertEquals("添加朋友", screen.getSupportActionBar().getTitle().toString());
        assertEquals("小梅", text(screen, 0, R.id.tv_name));
        assertTrue(text(screen, 0, R.id.tv_time).startsWith("开始关注你了· "));
        // The follow button's label keeps its surrounding spaces.
        assertEquals(" 关注TA ", text(screen, 0, R.id.btn_focus));

        click(row(screen.rvList, 0).findViewById(R.id.btn_focus));
        waitForAnswers();
        // After following back, the only follower leaves the list, which hides the list and shows
        // the empty view.
        assertEquals("关注成功", toast());
        assertEquals(View.GONE, screen.rvList.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        // the profile behind counts her among whom I follow
        assertEquals("关注 2", profile.tvFollowNum.getText().toString());

        click(screen.findViewById(R.id.tv_scan));
        // The scan entry starts QRCodeActivity.
        assertEquals(QRCodeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
