/*
 * Drives four referral screens under Robolectric after logging in as the fixed test account: the
 * leaderboard, the promotion keyword list, an article's commission details and the QR card. Each
 * screen is opened through the intent its own start method fires from a throwaway host activity,
 * so the test also checks what that method sends. The static helpers read the latest toast, the
 * clipboard's first clip and a laid-out RecyclerView row, and advance the main looper by one
 * second so posted work runs. Each test then polls with waitUntil until the server's answer
 * reaches the views, and only then compares the seeded figures.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.viewbinder.UserLeaderBoardViewBinder;
import com.renbetor.mall.user.viewbinder.UserPromoteCodeViewBinder;
import com.renbetor.mall.user.viewbinder.UserPromoteRebateDetailsViewBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.Consumer;

import app.store.AppPreferences;

/**
 * Referral screens: the leaderboard, the promotion keywords, an article's commission details and
 * one's QR card.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLeagueScreensTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each screen's requests go out as this account.
        loginAs("13800000001");
    }

    /** Opens the screen with the intent its own start method sends. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> start) {
        // The empty AppCompatActivity only supplies the Context the start method needs;
        // Robolectric records the intent it starts instead of launching it.
        AppCompatActivity host = Screens.open(AppCompatActivity.class);
        start.accept(host);
        // getNextStartedActivity pops the recorded intent and returns null if nothing was started,
        // in which case the next line throws a NullPointerException rather than failing the
        // assertion.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Proves the start method targets the expected class before that intent is used to build
        // the screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Screens.open(screen, intent);
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Toasts with a custom view hold their text in tv_toast_text, which getTextOfLatestToast
        // cannot read; toasts without a custom view fall through to the plain text.
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static void idle() {
        // idleFor moves the paused main looper's clock one second ahead and runs every task posted
        // with a delay inside that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static String clipboard() {
        ClipboardManager cmb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip returns null when nothing has been copied, so calling this before any
        // copy throws.
        return cmb.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @SuppressWarnings("unchecked")
    public static <VH extends RecyclerView.ViewHolder> VH row(RecyclerView list, int position) {
        // Robolectric runs no layout pass of its own, and without this measure and layout the list
        // creates no holders, so the lookup returns null; the 1080 by 4000 box is tall enough for
        // the rows read here.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        // Unchecked cast: the caller's variable type chooses VH, and a holder of another type
        // fails with ClassCastException at that assignment.
        return (VH) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theLeaderboardPutsTheTopThreeOnThePodium() {
        UserLeaderBoardListActivity screen = open(UserLeaderBoardListActivity.class, UserLeaderBoardListActivity::start);
        // Lets delayed startup work run before the polling begins.
        idle();
        waitUntil(() -> screen.tvFirstName.getText().length() > 0);

        assertEquals("小满", screen.tvFirstName.getText().toString());
        // A podium entry shows its count and its money on two lines in one view.
        assertEquals("20次\n￥48.00", screen.tvFirstMoney.getText().toString());
        assertEquals("阿杰", screen.tvSecondName.getText().toString());
        assertEquals("糖糖", screen.tvThirdName.getText().toString());
        // The top three sit on the podium, so the list holds only the remaining ranks; its row 0
        // is fourth place and shows "4".
        assertEquals(2, screen.rvList.getAdapter().getItemCount());
        UserLeaderBoardViewBinder.ViewHolder fourth = row(screen.rvList, 0);
        assertEquals("4", fourth.tvNum.getText().toString());
        assertEquals("大鹏", fourth.tvName.getText().toString());
    }

    @Test
    public void aNewKeywordJoinsTheListAndACodeIsCopied() {
        UserPromoteCodeListActivity screen = open(UserPromoteCodeListActivity.class, UserPromoteCodeListActivity::start);
        waitUntil(() -> screen.adapter.getItemCount() == 1);
        // Submit stays disabled while the keyword field is empty and becomes enabled as soon as
        // text is typed.
        assertFalse(screen.btnSubmit.isEnabled());

        screen.etCode.setText("冬日好价");
        assertTrue(screen.btnSubmit.isEnabled());
        screen.btnSubmit.performClick();
        // The count going from one to two shows the server accepted the keyword; the field is then
        // cleared.
        waitUntil(() -> screen.adapter.getItemCount() == 2);
        assertEquals("提交成功", toast());
        assertEquals("", screen.etCode.getText().toString());

        // The new keyword is added after the one seeded row, at position 1.
        UserPromoteCodeViewBinder.ViewHolder added = row(screen.rvList, 1);
        assertEquals("冬日好价", added.tvCode.getText().toString());
        added.btnCopy.performClick();
        assertEquals("冬日好价", clipboard());
        assertEquals("复制成功", toast());
    }

    @Test
    public void anArticlesCommissionDetailsShowItsFiguresAndProducts() {
        // 503 is the article id handed to the screen through its start method.
        UserPromoteDetailsActivity screen = open(UserPromoteDetailsActivity.class, host -> UserPromoteDetailsActivity.start(host, 503));
        waitUntil(() -> screen.tvArticleTitle.getText().length() > 0);

        assertEquals("我的厨房好物", screen.tvArticleTitle.getText().toString());
        assertEquals("发布于2026.12.14 18:00", screen.tvTime.getText().toString());
        assertEquals("1520", screen.tvReadNum.getText().toString());
        assertEquals("7", screen.tvOrderTotalNum.getText().toString());
        assertEquals("18.20", screen.tvRebateNum.getText().toString());
        assertEquals(1, screen.productAdapter.getItemCount());
        UserPromoteRebateDetailsViewBinder.ViewHolder product = row(screen.rvList, 0);
        assertEquals("电饭煲", product.tvName.getText().toString());
    }

    @Test
    public void myQrCardIsSavedAndItsInviteCodeCopied() {
        // An 8 by 8 bitmap is encoded as PNG and uploaded, so the QR screen has a real image to
        // fetch and save; keepUpload returns the URL passed to the screen.
        Bitmap code = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = server.keepUpload("qrcode-1.png", png.toByteArray());
        // The share dialog shows this user id as the invite code, which is why "1" is expected
        // below.
        AppPreferences.setUserId(1);
        UserQRCodeActivity screen = open(UserQRCodeActivity.class, host -> UserQRCodeActivity.start(host, "小星", url));
        assertEquals("小星", screen.tvName.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.tv_load).performClick();
        // Saving finishes asynchronously, so the test polls until the saved toast appears.
        waitUntil(() -> "已保存至本地相册".equals(toast()));

        // The share menu item opens the copy dialog instead of a new screen.
        shadowOf(screen).clickMenuItem(R.id.menu_share);
        Dialog copy = ShadowDialog.getLatestDialog();
        assertTrue(copy.isShowing());
        assertEquals("1", ((TextView) copy.findViewById(R.id.tv_code)).getText().toString());
        copy.findViewById(R.id.btn_copy).performClick();
        assertEquals("1", clipboard());
        assertEquals("复制成功", toast());
        // Copying also dismisses the dialog.
        assertFalse(copy.isShowing());
    }
}
