/*
 * Tests the me tab against the stub server. After a login the profile fills the header, wallet
 * figures, order badges and stored preferences, and each entry starts its screen or opens a
 * dialog; logged out, every listed entry leads to the login screen. A LogoutEvent clears the
 * header and a LoginEvent loads it again. Routes that replace my/getUserInfo cover capped badges,
 * an empty wallet, an age taken from the server's date and loads that fail. open() waits for all
 * pending answers, so each test starts once the first load has ended.
 */
package com.renbetor.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.activity.LoginActivity;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.LikeAndCollectDialog;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.friend.activity.FriendFanListActivity;
import com.renbetor.mall.user.activity.SettingActivity;
import com.renbetor.mall.user.activity.UserAddFriendActivity;
import com.renbetor.mall.user.activity.UserAddressListActivity;
import com.renbetor.mall.user.activity.UserAwardListActivity;
import com.renbetor.mall.user.activity.UserBankListActivity;
import com.renbetor.mall.user.activity.UserBusinessActivity;
import com.renbetor.mall.user.activity.UserCouponListActivity;
import com.renbetor.mall.user.activity.UserInfoActivity;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.user.activity.UserQRCodeActivity;
import com.renbetor.mall.user.activity.UserReserveListActivity;
import com.renbetor.mall.user.activity.UserServiceListActivity;
import com.renbetor.mall.user.activity.UserWithdrawActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import app.store.AppPreferences;
import stubserver.ShopServer;

/** The me tab: the profile header and counters from my/getUserInfo, and the entries it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest extends FragmentHostTest {

    /** The tab as MainActivity shows it; logged in, once the profile is in. */
    private UserInfoFragment open() {
        UserInfoFragment me = tab(4);
        // Waits for all answers rather than a condition, so logged-out tests also settle before
        // they tap.
        waitForAnswers();
        return me;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps the entry and returns the screen it started (null when none). */
    private Intent tap(UserInfoFragment me, int id) {
        // Screens.click is used for the entries here, not performClick.
        Screens.click(me.getView().findViewById(id));
        // getNextStartedActivity pops the intent, so null means the tap started no screen, for
        // example it opened a dialog or did nothing.
        return shadowOf(host.get()).getNextStartedActivity();
    }

    private void assertOpens(UserInfoFragment me, int id, Class<?> screen) {
        Intent started = tap(me, id);
        // The entry's resource name leads the failure message, so a failure in the long lists
        // below names the entry.
        assertNotNull(me.getResources().getResourceEntryName(id) + " started nothing", started);
        assertEquals(me.getResources().getResourceEntryName(id), screen.getName(), started.getComponent().getClassName());
    }

    private void assertOpensOrders(UserInfoFragment me, int id, int tab) {
        assertOpens(me, id, UserOrderListActivity.class);
        // assertOpens took the intent; tap again to read the tab it asks for
        assertEquals(tab, tap(me, id).getIntExtra("position", -1));
    }

    @Test
    public void showsTheProfileHeaderAndCounters() throws Exception {
        loginAs("13800000001");
        UserInfoFragment me = open();
        // Logged in, the login prompt is GONE, not just hidden.
        assertEquals(View.GONE, me.tvLogin.getVisibility());
        assertEquals("小星", text(me.tvName));
        // The account line is built from the userId of the stub profile.
        assertEquals("ID：1", text(me.tvAccount));
        // The stub profile has no signature, so the placeholder text shows.
        assertEquals("留下你的签名，让大家了解关注你", text(me.tvSign));
        assertEquals(View.VISIBLE, me.ivRank.getVisibility());
        assertEquals("粉丝 1", text(me.tvFansNum));
        assertEquals("关注 1", text(me.tvFollowNum));
        assertEquals("获赞与收藏 0", text(me.tvCollectNum));
        // The balance shows with two decimals, while the coin and coupon counts show as plain
        // integers.
        assertEquals("12.50", text(me.tvAccountBalance));
        assertEquals("12.70", text(me.tvAwardMoney));
        assertEquals("0", text(me.tvMTCoinMoney));
        assertEquals("0", text(me.tvCouponNum));
        // my group buys, to receive (shipped and to ship), to review
        assertEquals("1", text(me.btnReserveNum));
        assertEquals("3", text(me.btnReceiptNum));
        assertEquals("1", text(me.btnEvaluteNum));
        // other screens read these without the tab
        assertEquals("小星", AppPreferences.getUserName());
        assertEquals(me.userInfo.getQrcode(), AppPreferences.getQrCode());
    }

    @Test
    public void theEntriesOpenTheirScreens() throws Exception {
        loginAs("13800000001");
        UserInfoFragment me = open();
        assertOpens(me, R.id.btn_user_info, UserInfoActivity.class);
        assertOpens(me, R.id.tv_name, UserQRCodeActivity.class);
        assertOpens(me, R.id.btn_add_friend, UserAddFriendActivity.class);
        assertOpens(me, R.id.iv_setting, SettingActivity.class);
        assertOpens(me, R.id.btn_withdraw, UserWithdrawActivity.class);
        assertOpens(me, R.id.ll_award, UserAwardListActivity.class);
        assertOpens(me, R.id.ll_coupon, UserCouponListActivity.class);
        assertOpens(me, R.id.tv_coupon, UserCouponListActivity.class);
        assertOpens(me, R.id.btn_reserve, UserReserveListActivity.class);
        assertOpensOrders(me, R.id.tv_all, 0);
        assertOpensOrders(me, R.id.ll_receipt, 1);
        assertOpensOrders(me, R.id.tv_finished, 2);
        assertOpensOrders(me, R.id.ll_evalute, 3);
        assertOpens(me, R.id.tv_after_sales, UserServiceListActivity.class);
        assertOpens(me, R.id.tv_receipt_address, UserAddressListActivity.class);
        assertOpens(me, R.id.tv_bank, UserBankListActivity.class);
        assertOpens(me, R.id.tv_business, UserBusinessActivity.class);
        assertOpens(me, R.id.tv_follow_num, FriendFanListActivity.class);
        // The fans entry is checked only for the page it asks for, position 1.
        assertEquals(1, tap(me, R.id.tv_fans_num).getIntExtra("position", -1));

        // The likes-and-collects count opens a dialog and starts no screen; the dialog is
        // dismissed so the next getLatestDialog check sees the customer-service dialog.
        assertNull(tap(me, R.id.tv_collect_num));
        Dialog counts = ShadowDialog.getLatestDialog();
        assertTrue(counts instanceof LikeAndCollectDialog && counts.isShowing());
        counts.dismiss();
        assertNull(tap(me, R.id.tv_customer_service));
        // Customer service opens a CommonDialog instead of a screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // the head opens the preview of the head image
        assertNull(tap(me, R.id.iv_head));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutTheEntriesOpenTheLogin() {
        UserInfoFragment me = open();
        assertEquals(View.VISIBLE, me.tvLogin.getVisibility());
        // Each id goes through assertOpens, which pops its own intent, so one entry's login screen
        // cannot count for the next.
        int[] entries = {R.id.tv_login, R.id.btn_user_info, R.id.tv_name, R.id.iv_head, R.id.btn_add_friend,
                R.id.btn_withdraw, R.id.ll_award, R.id.ll_coupon, R.id.tv_coupon, R.id.btn_reserve, R.id.tv_all,
                R.id.ll_receipt, R.id.tv_finished, R.id.ll_evalute, R.id.tv_after_sales, R.id.tv_receipt_address,
                R.id.tv_bank, R.id.tv_customer_service};
        for (int id : entries) {
            assertOpens(me, id, LoginActivity.class);
        }
    }

    @Test
    public void logoutClearsTheHeaderAndLoginFillsItAgain() throws Exception {
        loginAs("13800000001");
        UserInfoFragment me = open();
        assertEquals("12.50", text(me.tvAccountBalance));

        // The token is cleared before the event is posted, so the tab finds no login when it
        // handles the LogoutEvent; idle runs what the handling posted to the main looper.
        AppPreferences.setAppToken("");
        EventBus.getDefault().post(new LogoutEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, me.tvLogin.getVisibility());
        // After logout the name is INVISIBLE, the counters read zero and the receipt badge is
        // hidden.
        assertEquals(View.INVISIBLE, me.tvName.getVisibility());
        assertEquals("粉丝 0", text(me.tvFansNum));
        assertEquals("0", text(me.tvAccountBalance));
        assertEquals(View.INVISIBLE, me.btnReceiptNum.getVisibility());

        // Logging in again takes both the stored login and the posted LoginEvent before the tab
        // reloads.
        loginAs("13800000001");
        EventBus.getDefault().post(new LoginEvent(true));
        waitForAnswers();
        assertEquals(View.GONE, me.tvLogin.getVisibility());
        assertEquals("小星", text(me.tvName));
        assertEquals("12.50", text(me.tvAccountBalance));
    }

    @Test
    public void badgesCapAtNinetyNineAndAnEmptyWalletStaysClosed() throws Exception {
        loginAs("13800000001");
        // This profile replaces the stub's default answer with edge values for badges, age and
        // wallet.
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", 1);
        profile.addProperty("nickName", "小星");
        profile.addProperty("userGrade", 3);
        profile.addProperty("sex", 1);
        profile.addProperty("birthday", "2000-06-20");
        profile.addProperty("currentTime", "2026-06-19 10:00:00");
        profile.addProperty("school", "实验中学");
        // An amount of "0.00" is what keeps the wallet entry from opening.
        profile.addProperty("amount", "0.00");
        // 120 group buys exceed 99 and show as "99 +".
        profile.addProperty("purchaseNum", 120);
        // receiveNum 60 plus deliverNum 39 makes exactly 99, shown as "99" without the plus.
        profile.addProperty("receiveNum", 60);
        profile.addProperty("deliverNum", 39);
        // appriseNum 0 hides the review badge.
        profile.addProperty("appriseNum", 0);
        server.route("my/getUserInfo", call -> profile);
        UserInfoFragment me = open();

        assertEquals("99 +", text(me.btnReserveNum));
        // to receive and to ship together
        assertEquals("99", text(me.btnReceiptNum));
        assertEquals(View.INVISIBLE, me.btnEvaluteNum.getVisibility());
        // the age is counted to the server's day (a day before the birthday), not the phone's
        assertEquals("26岁", text(me.btnGender));
        // The profile carries no address, and the address chip is GONE.
        assertEquals(View.GONE, me.btnAddress.getVisibility());
        assertEquals("实验中学", text(me.btnSchool));

        // The withdraw entry starts nothing with an empty wallet; it only shows the toast.
        assertNull(tap(me, R.id.btn_withdraw));
        assertEquals("暂无余额，不进入钱包详情", Screens.toast());
    }

    @Test
    public void aFailedLoadSaysWhyAndPullingDownLoadsAgain() throws Exception {
        loginAs("13800000001");
        // A one-element array lets the lambda count calls: the first call fails with the message,
        // and later calls return a profile with only a nickname.
        int[] calls = {0};
        server.route("my/getUserInfo", call -> {
            if (calls[0]++ == 0) {
                throw new ShopServer.Fail("网络繁忙");
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("nickName", "小星");
            return profile;
        });
        UserInfoFragment me = open();
        // The failure message shows as a toast, userInfo stays null and the refresh indicator has
        // stopped.
        assertEquals("网络繁忙", Screens.toast());
        assertNull(me.userInfo);
        assertFalse(me.smartRefreshLayout.isRefreshing());

        // A pull-down refresh sends the second call, which succeeds and fills the name.
        me.smartRefreshLayout.autoRefresh();
        waitForAnswers();
        assertEquals("小星", text(me.tvName));
        assertFalse(me.smartRefreshLayout.isRefreshing());
    }

    @Test
    public void beforeTheProfileLoadsTheNameHeadAndCountsDoNothing() throws Exception {
        loginAs("13800000001");
        // Every call fails here, so the profile never arrives.
        server.route("my/getUserInfo", call -> {
            throw new ShopServer.Fail("网络繁忙");
        });
        UserInfoFragment me = open();
        assertNull(me.userInfo);
        // With no profile the name, head and collect count start nothing; the head and count are
        // checked only for started screens.
        assertNull(tap(me, R.id.tv_name));
        assertNull(tap(me, R.id.iv_head));
        assertNull(tap(me, R.id.tv_collect_num));
    }
}
