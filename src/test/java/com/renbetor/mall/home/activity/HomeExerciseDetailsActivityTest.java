/*
 * Drives the red-packet assist screen as a logged-in user. openAssist waits until the assist list
 * has loaded, and reload pulls to refresh after the server records more help. The first test
 * follows one packet from 60.0% to full, opens it, and checks the award dialog, the fresh empty
 * packet and the wallet balance. The second test opens two screens on one full packet, and only
 * the first tap that opens it succeeds.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.ExerciseAwardDialog;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.renbetor.mall.user.activity.UserPromoteListActivity;
import com.renbetor.mall.user.activity.UserWithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The red-packet assist: below 100 the button invites helpers, at 100 it opens the packet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeExerciseDetailsActivityTest extends ShopTest {

    /**
     * Every test here acts as the same user, and the first test reads this user's wallet at its
     * end.
     */
    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
    }

    /**
     * Opens the screen with a bare intent and returns only once productExerciseRes holds an assist
     * list, so callers can read the progress views straight away.
     */
    private static HomeExerciseDetailsActivity openAssist() {
        HomeExerciseDetailsActivity screen = Screens.open(HomeExerciseDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeExerciseDetailsActivity.class));
        waitUntil(() -> screen.productExerciseRes.getAssistList() != null);
        return screen;
    }

    /**
     * Starts a pull-to-refresh. autoRefresh returns false while it refuses, so waitUntil keeps
     * calling it until one is taken, and the replies are then awaited.
     */
    private static void reload(HomeExerciseDetailsActivity screen) {
        // refused while the last refresh is still closing
        waitUntil(screen.smartRefreshLayout::autoRefresh);
        waitForAnswers();
    }

    @Test
    public void invitesHelpersUntilFullThenOpensThePacketIntoTheWallet() {
        HomeExerciseDetailsActivity screen = openAssist();
        // The packet starts at 60.0%, below the 100 that switches the button, so the button still
        // invites helpers.
        assertEquals("60.0%", screen.tvProgressNum.getText().toString());
        assertEquals("邀请好友帮拆", screen.tvInviteFriend.getText().toString());
        assertEquals(2, screen.multiTypeAdapter.getItemCount());

        // Inviting goes through a share chooser. The shared text is read from the intent wrapped
        // in its EXTRA_INTENT and must carry this packet's assistId.
        click(screen.tvInviteFriend);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("assistId=1&"));
        // Row 1 is a helper, and tapping it opens that user's profile with id 12.
        click(row(screen.rvList, 1));
        Intent helper = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserInfoDetailsActivity.class.getName(), helper.getComponent().getClassName());
        assertEquals(12, helper.getIntExtra("id", 0));
        click(screen.findViewById(R.id.iv_promote));
        assertEquals(UserPromoteListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A help of 40 from user 13 takes the packet from 60 to 100. After a reload, the button
        // reads 拆红包 and tvFlag appears.
        server.helpAssist("13800000001", 13, 40);
        reload(screen);
        assertEquals("拆红包", screen.tvInviteFriend.getText().toString());
        assertEquals(View.VISIBLE, screen.tvFlag.getVisibility());

        // Clears the remembered last tap, as is done before each repeated tap in these tests, so
        // this second tap on tvInviteFriend is handled.
        forgetLastTap();
        click(screen.tvInviteFriend);
        waitForAnswers();
        // The latest dialog is the award dialog only when the opening succeeded, and its tv_award
        // reads 8.88元.
        Dialog award = ShadowDialog.getLatestDialog();
        assertTrue(award instanceof ExerciseAwardDialog && award.isShowing());
        assertEquals("8.88元", ((TextView) award.findViewById(R.id.tv_award)).getText().toString());
        // reloaded: a new empty packet, and the user heads the list of who opened one
        assertEquals("0.0%", screen.tvProgressNum.getText().toString());
        assertEquals(5, screen.progressBar.getProgress());
        assertEquals("邀请好友帮拆", screen.tvInviteFriend.getText().toString());
        assertEquals(View.GONE, screen.rvList.getVisibility());
        assertEquals("小星", screen.productExerciseRes.getRebateList().get(0).getNickName());

        // A fresh wallet screen is opened and waited on until userInfo loads, so its balance is
        // read after the packet was opened.
        UserWithdrawActivity wallet = Screens.open(UserWithdrawActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserWithdrawActivity.class));
        waitUntil(() -> wallet.userInfo != null);
        assertEquals("21.38", wallet.tvMoney.getText().toString());
    }

    /** A packet opens once: a second screen still showing it full gets the server's refusal. */
    @Test
    public void aPacketOpenedElsewhereIsRefused() {
        // The packet is full before either screen opens, so both screens show the open button.
        server.helpAssist("13800000001", 13, 40);
        HomeExerciseDetailsActivity first = openAssist();
        // Both screens load the same full packet. Once the first one opens it, the second still
        // shows a packet that is no longer there to open.
        HomeExerciseDetailsActivity stale = openAssist();
        click(first.tvInviteFriend);
        waitForAnswers();

        forgetLastTap();
        click(stale.tvInviteFriend);
        waitForAnswers();
        // The second tap gets the server's refusal as a toast. No award dialog appears, and its
        // loading dialog is closed again.
        assertEquals("助力未满，邀请好友帮拆吧", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExerciseAwardDialog);
        assertFalse(stale.loadingDialog.isShowing());
    }
}
