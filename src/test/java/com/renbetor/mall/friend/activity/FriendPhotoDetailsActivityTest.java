/*
 * Tests reading a photo article as a reader, as its author, and as a visitor who is not logged in.
 * open launches the screen through start from a host Activity and waits for the article and its
 * comments to load. Comment rows come from rvCommentList, and a comment's replies are rows of the
 * rv_list nested inside it. Long-pressing a row opens a CommonPopup whose choices are read from
 * popup.types. Several tests reopen the article so that counts and flags are read back from the
 * server, not from the screen that changed them.
 */
package com.renbetor.mall.friend.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.dialog.FriendPrivacyDialog;
import com.renbetor.mall.dialog.FriendRelationProductDialog;
import com.renbetor.mall.dialog.FriendRewardDialog;
import com.renbetor.mall.dialog.FriendShareDialog;
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.store.AppPreferences;

/**
 * Reading a photo article (seed: 501 by 阿杰 with one comment, 503 by the seed user 小星 with
 * comments, a reply and two rewards) and what its reader and its author do there.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPhotoDetailsActivityTest extends ShopTest {

    /** Opens the article as FriendPhotoDetailsActivity.start does, and waits for it and its comments. */
    static FriendPhotoDetailsActivity open(int articleId) {
        // The host exists only to fire start, so the intent's extras are the ones start sets.
        Activity host = Screens.open(Activity.class);
        FriendPhotoDetailsActivity.start(host, articleId);
        FriendPhotoDetailsActivity activity = com.renbetor.mall.Screens.open(FriendPhotoDetailsActivity.class,
                shadowOf(host).getNextStartedActivity());
        waitForAnswers();
        return activity;
    }

    /** Logs in as the seed user 小星 (userId 1), as the login screen leaves it. */
    private void login() throws Exception {
        loginAs("13800000001");
        // 503 belongs to user 1, so this id decides whether a test acts as the author (503) or as
        // a reader (501).
        AppPreferences.setUserId(1);
    }

    private static void send(FriendPhotoDetailsActivity activity, String text) {
        activity.etComment.setText(text);
        // Firing IME_ACTION_SEND acts like the keyboard's send key, which is how a comment or
        // reply is posted.
        activity.etComment.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitForAnswers();
    }

    private static View comment(FriendPhotoDetailsActivity activity, int position) {
        return row(activity.rvCommentList, position);
    }

    private static View reply(View comment, int position) {
        // Replies are rows of the rv_list inside a comment's row, not rows of rvCommentList.
        return row(comment.findViewById(R.id.rv_list), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Dialog> T latestDialog() {
        // The unchecked cast lets each caller take the dialog as the type it expects; a wrong type
        // fails with ClassCastException at that assignment.
        @SuppressWarnings("unchecked")
        T dialog = (T) ShadowDialog.getLatestDialog();
        return dialog;
    }

    /** Long-presses a comment row and gives the choices of the menu that opens. */
    private static List<String> menuOf(View commentRow) {
        commentRow.performLongClick();
        CommonPopup popup = latestDialog();
        // The assertion confirms that the long-press really opened the menu before its choices are
        // read.
        assertTrue(popup.isShowing());
        List<String> titles = new ArrayList<>();
        // Titles are collected in the order of popup.types, the same order as the popup's rows.
        for (CommonPopup.PopupType type : popup.types) {
            titles.add(type.title);
        }
        return titles;
    }

    /** Long-presses a comment row and picks a choice of its menu. */
    private static void choose(View commentRow, String title) {
        // choose long-presses the row again through menuOf, so the title's index in types is also
        // its row in the new popup.
        int index = menuOf(commentRow).indexOf(title);
        CommonPopup popup = latestDialog();
        click(row(popup.recyclerView, index));
        waitForAnswers();
    }

    @Test
    public void readsAnArticleWithItsProductsCommentsAndRewardPanel() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(501);
        assertEquals("周末露营装备清单", activity.tvTitle.getText().toString());
        assertEquals("帐篷、睡袋和一个好用的保温杯。", activity.tvContext.getText().toString());
        assertEquals("阿杰", activity.tvName.getText().toString());
        assertEquals("西湖区", activity.tvAddress.getText().toString());
        assertEquals("已关注", activity.btnFocus.getText().toString());
        assertEquals(View.VISIBLE, activity.llProduct.getVisibility());
        // With only one linked product, the second product image stays hidden.
        assertEquals(View.GONE, activity.ivProductSecond.getVisibility());
        assertEquals("打赏TA", activity.tvRewardMoney.getText().toString());
        // The like, favourite and comment counters are checked together, in that order.
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(activity.tvLike.getText().toString(),
                activity.tvCollect.getText().toString(), activity.tvComment.getText().toString()));
        assertEquals("保温杯是哪个牌子？", text(comment(activity, 0), R.id.tv_content));
        assertEquals("小梅", text(comment(activity, 0), R.id.tv_name));
    }

    @Test
    public void commentsRepliesToACommentAndToAReply() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(503);
        // The 3 counted here are two comments plus one reply, and each new comment or reply adds
        // one.
        assertEquals("3", activity.tvComment.getText().toString());

        send(activity, "欢迎大家提问");
        assertEquals("您的评论已发布", toast());
        assertEquals("4", activity.tvComment.getText().toString());
        View mine = comment(activity, 0);
        assertEquals("欢迎大家提问", text(mine, R.id.tv_content));
        // iv_author is shown on this comment because the commenter is the article's author.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_author).getVisibility());

        // 小梅's comment, with 小星's reply under it, is third (newest first)
        click(comment(activity, 2));
        assertEquals("回复@小梅:", activity.etComment.getHint().toString());
        send(activity, "下次分享做法");
        assertEquals("您的回复已发布", toast());
        assertEquals("5", activity.tvComment.getText().toString());
        // The new reply follows the existing one, so it sits at position 1 of the nested list.
        assertEquals("下次分享做法", text(reply(comment(activity, 2), 1), R.id.tv_content));

        // Tapping a reply targets that reply's author, and the sent text then shows prefixed with
        // 回复@小星：.
        click(reply(comment(activity, 2), 0));
        assertEquals("回复@小星:", activity.etComment.getHint().toString());
        send(activity, "补充一句");
        assertEquals("您的回复已发布", toast());
        assertEquals("回复@小星：补充一句", text(reply(comment(activity, 2), 2), R.id.tv_content));
        // a reply is sent once: the next text is a comment on the article again
        send(activity, "再来一条");
        assertEquals("您的评论已发布", toast());
        assertEquals("再来一条", text(comment(activity, 0), R.id.tv_content));
    }

    @Test
    public void theAuthorLikesPinsCopiesAndDeletesComments() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(503);
        // 阿杰's newest comment first, then 小梅's with 小星's reply
        click(comment(activity, 0).findViewById(R.id.tv_like));
        waitForAnswers();
        assertEquals("点赞成功", toast());
        assertEquals("1", text(comment(activity, 0), R.id.tv_like));
        click(comment(activity, 0).findViewById(R.id.tv_like));
        waitForAnswers();
        assertEquals("取消点赞成功", toast());
        assertEquals("0", text(comment(activity, 0), R.id.tv_like));

        // On someone else's comment the author is offered pinning and deleting as well as replying
        // and copying.
        assertEquals(Arrays.asList("回复", "置顶", "复制", "删除"), menuOf(comment(activity, 1)));
        // The first menu is dismissed because choose opens a new one with another long-press.
        latestDialog().dismiss();
        // Pinning moves 小梅's comment to position 0 and shows iv_top, which pushes 阿杰's comment
        // down to position 1.
        choose(comment(activity, 1), "置顶");
        assertEquals("置顶成功", toast());
        assertEquals("看起来很好吃！", text(comment(activity, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, comment(activity, 0).findViewById(R.id.iv_top).getVisibility());

        // 复制 puts the comment's text on the system clipboard.
        choose(comment(activity, 1), "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("求电饭煲链接", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // a reply can not be pinned; deleting it leaves its comment
        assertEquals(Arrays.asList("回复", "复制", "删除"), menuOf(reply(comment(activity, 0), 0)));
        latestDialog().dismiss();
        choose(reply(comment(activity, 0), 0), "删除");
        assertEquals("删除成功", toast());
        assertEquals("看起来很好吃！", text(comment(activity, 0), R.id.tv_content));
        // Deleting the only reply keeps its comment but hides the nested reply list.
        assertEquals(View.GONE, comment(activity, 0).findViewById(R.id.rv_list).getVisibility());

        // Worked count: 3 at the start, minus the reply, minus 阿杰's comment, leaves 1 row.
        // Reopening confirms the server also counts 1.
        choose(comment(activity, 1), "删除");
        assertEquals("删除成功", toast());
        assertEquals(1, activity.rvCommentList.getAdapter().getItemCount());
        assertEquals("1", open(503).tvComment.getText().toString());
    }

    @Test
    public void aReaderMayDeleteOnlyTheirOwnComments() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(501);
        // On someone else's comment a reader gets only 回复 and 复制, but their own new comment also
        // offers 删除.
        assertEquals(Arrays.asList("回复", "复制"), menuOf(comment(activity, 0)));
        latestDialog().dismiss();
        send(activity, "是哪个牌子？");
        assertEquals(Arrays.asList("回复", "复制", "删除"), menuOf(comment(activity, 0)));
    }

    @Test
    public void aReaderLikesFavouritesFollowsRewardsSharesAndSeesProducts() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(501);
        click(activity.tvLike);
        waitForAnswers();
        assertEquals("点赞成功", toast());
        // The like count goes from 1 to 2.
        assertEquals("2", activity.tvLike.getText().toString());
        click(activity.tvCollect);
        waitForAnswers();
        // The reader has already favourited 501, so the first tap takes it back (1 to 0) and the
        // second tap restores it.
        assertEquals("取消收藏成功", toast());
        assertEquals("0", activity.tvCollect.getText().toString());
        click(activity.tvCollect);
        waitForAnswers();
        assertEquals("收藏成功", toast());
        assertEquals("1", activity.tvCollect.getText().toString());
        click(activity.btnFocus);
        waitForAnswers();
        assertEquals("已取消关注", toast());
        // After unfollowing, the button shows the R.string.focus label again.
        assertEquals(activity.getString(R.string.focus), activity.btnFocus.getText().toString());

        click(activity.llReward);
        Dialog confirm = latestDialog();
        // The reward only goes through once the confirm dialog's btn_submit is clicked.
        click(confirm.findViewById(R.id.btn_submit));
        waitForAnswers();
        assertEquals("打赏成功", toast());
        assertEquals("您已打赏该作品", activity.tvRewardMoney.getText().toString());
        click(activity.llReward);
        // Once the reader has rewarded, llReward opens no new dialog, so the latest dialog is
        // still the old confirm.
        assertTrue("no second reward offered", latestDialog() == confirm);

        // A fresh screen shows the like, favourite, unfollow and reward as they were saved.
        FriendPhotoDetailsActivity again = open(501);
        assertEquals(Arrays.asList("2", "1", activity.getString(R.string.focus), "您已打赏该作品"), Arrays.asList(again.tvLike.getText().toString(),
                again.tvCollect.getText().toString(), again.btnFocus.getText().toString(),
                again.tvRewardMoney.getText().toString()));

        // llProduct loads the linked products into a FriendRelationProductDialog.
        click(again.llProduct);
        waitForAnswers();
        FriendRelationProductDialog products = latestDialog();
        assertEquals("保温杯", text(row(products.rvList, 0), R.id.tv_name));
        click(row(products.rvList, 0));
        Intent product = shadowOf(again).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The product screen receives the product id together with the article id it was reached
        // from.
        assertEquals(102, product.getIntExtra("id", 0));
        assertEquals(501, product.getIntExtra("article_id", 0));
        assertFalse(products.isShowing());

        // For a reader, ivShare goes straight to the system chooser, whose text carries
        // articleId=501.
        click(again.ivShare);
        waitForAnswers();
        Intent chooser = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("articleId=501"));
    }

    @Test
    public void theAuthorSeesWhoRewardedPinsLocksSharesAndDeletes() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(503);
        // The author gets no follow button, and it is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.btnFocus.getVisibility());
        // Two rewards make up the ¥2.00 total, and tapping tvRewardNum lists the rewarders.
        assertEquals("恭喜！一共获得¥2.00打赏！", activity.tvRewardMoney.getText().toString());
        assertEquals("等2人打赏", activity.tvRewardNum.getText().toString());
        click(activity.tvRewardNum);
        waitForAnswers();
        FriendRewardDialog rewards = latestDialog();
        assertEquals("小梅", text(row(rewards.rvList, 0), R.id.tv_name));
        assertEquals("阿杰", text(row(rewards.rvList, 1), R.id.tv_name));
        rewards.dismiss();

        click(activity.ivShare);
        // For the author, ivShare opens a FriendShareDialog whose pin and lock labels reflect the
        // current state.
        FriendShareDialog sheet = latestDialog();
        assertEquals("置顶", sheet.tvTop.getText().toString());
        click(sheet.tvTop);
        waitForAnswers();
        assertEquals("置顶成功", toast());
        click(activity.ivShare);
        sheet = latestDialog();
        // After pinning, the same entry reads 取消置顶.
        assertEquals("取消置顶", sheet.tvTop.getText().toString());
        click(sheet.tvLock);
        waitForAnswers();
        assertEquals("设为私密成功", toast());
        // Reopening proves that both the pin and the private flag were saved.
        activity = open(503);
        click(activity.ivShare);
        sheet = latestDialog();
        assertEquals(Arrays.asList("取消置顶", "取消私密"),
                Arrays.asList(sheet.tvTop.getText().toString(), sheet.tvLock.getText().toString()));

        // tv_wechat also ends in the system chooser.
        click(sheet.findViewById(R.id.tv_wechat));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        click(activity.ivShare);
        // Deleting needs a second confirm, after which the screen finishes and reopening shows
        // 作品不存在.
        click(latestDialog().findViewById(R.id.tv_delete));
        click(latestDialog().findViewById(R.id.btn_submit));
        waitForAnswers();
        assertEquals("删除成功", toast());
        assertTrue(activity.isFinishing());
        open(503);
        assertEquals("作品不存在", toast());
    }

    /** Opens 谁不可以看 from the author's sheet and waits for its three tabs. */
    private static FriendPrivacyDialog privacy(FriendPhotoDetailsActivity activity) {
        // The privacy dialog opens from the author's share sheet and needs its lists loaded before
        // use.
        click(activity.ivShare);
        click(latestDialog().findViewById(R.id.tv_privacy));
        waitForAnswers();
        return latestDialog();
    }

    private static android.widget.CheckBox tick(FriendPrivacyDialog privacy, int tab, int position) {
        // This returns the checkbox of the given row in the given tab's list.
        return row(privacy.tabRecyclerViews.get(tab), position).findViewById(R.id.cb_select);
    }

    @Test
    public void theAuthorChoosesWhoMayNotSeeIt() throws Exception {
        login();
        FriendPhotoDetailsActivity activity = open(503);
        FriendPrivacyDialog privacy = privacy(activity);
        // 全部: 阿杰 (followed) and 小梅 (a fan)
        assertEquals("阿杰", text(row(privacy.tabRecyclerViews.get(0), 0), R.id.tv_name));
        assertEquals("小梅", text(row(privacy.tabRecyclerViews.get(0), 1), R.id.tv_name));
        click(tick(privacy, 0, 1));
        click(privacy.findViewById(R.id.tv_submit));
        waitForAnswers();
        assertEquals("设置成功", toast());

        privacy = privacy(activity);
        // Reopening the dialog restores the saved ticks.
        assertEquals(Arrays.asList(false, true), Arrays.asList(tick(privacy, 0, 0).isChecked(), tick(privacy, 0, 1).isChecked()));
        // the saved choice shows on the 粉丝 tab too, and is taken back there
        assertTrue(tick(privacy, 2, 0).isChecked());
        // Here 小梅 is unticked on the fans tab and 阿杰 ticked on the follow tab. The result on the
        // first tab, 阿杰 ticked and 小梅 not, shows that a tick is shared by every tab listing that
        // user.
        privacy.mContentViewPager.setCurrentItem(2);
        click(tick(privacy, 2, 0));
        privacy.mContentViewPager.setCurrentItem(1);
        click(tick(privacy, 1, 0));
        click(privacy.findViewById(R.id.tv_submit));
        waitForAnswers();

        privacy = privacy(activity);
        assertEquals(Arrays.asList(true, false), Arrays.asList(tick(privacy, 0, 0).isChecked(), tick(privacy, 0, 1).isChecked()));
    }

    @Test
    public void aVisitorReadsButIsAskedToLogInToAct() {
        // No login here, so the article is read as a visitor.
        FriendPhotoDetailsActivity activity = open(501);
        assertEquals("周末露营装备清单", activity.tvTitle.getText().toString());
        // Each of these taps starts LoginActivity instead of acting.
        for (View action : Arrays.asList(activity.tvLike, activity.btnFocus, activity.llReward)) {
            click(action);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // An empty comment is stopped with a toast before anything is started, so no login screen
        // opens for it.
        send(activity, "");
        assertEquals("评论内容不能为空", toast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
