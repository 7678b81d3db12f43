/*
 * Drives the wallet, cash-back sign-in and phone-bill top-up screens for the seeded user, who is
 * logged in before each test. Screens are opened through UserLeagueScreensTest's open with each
 * activity's start method, and rows and toasts are read through its helpers. The local click taps
 * a view and idles the main looper, so a dialog or a validation toast is in place right after. The
 * wallet keeps one item list per bill tab in itemsByTab and one RecyclerView per tab in pageViews,
 * and billName reads them together.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.user.activity.UserLeagueScreensTest.idle;
import static com.renbetor.mall.user.activity.UserLeagueScreensTest.open;
import static com.renbetor.mall.user.activity.UserLeagueScreensTest.row;
import static com.renbetor.mall.user.activity.UserLeagueScreensTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.response.WithdrawRes;
import com.renbetor.mall.user.viewbinder.UserSignViewBinder;
import com.renbetor.mall.user.viewbinder.UserWithdrawViewBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Money screens: the wallet with its bills and cash-out, the cash-back sign-in and the phone-bill
 * top-up.
 */
@RunWith(RobolectricTestRunner.class)
public class UserWalletScreensTest extends ShopTest {

    @Before
    public void logIn() throws Exception {
        loginAs("13800000001");
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * row is typed here to UserWithdrawViewBinder's holder, so this fits only rows drawn by that
     * binder.
     */
    private static String billName(UserWithdrawActivity wallet, int tab, int position) {
        UserWithdrawViewBinder.ViewHolder bill = row(wallet.pageViews.get(tab), position);
        return bill.tvName.getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWholeBalanceIsWithdrawnToAlipay() {
        UserWithdrawActivity wallet = open(UserWithdrawActivity.class, UserWithdrawActivity::start);
        // The wait covers the user info that carries the balance and tab 0's three bills.
        waitUntil(() -> wallet.userInfo != null && wallet.itemsByTab.get(0).size() == 3);
        assertEquals("12.50", wallet.tvMoney.getText().toString());
        assertTrue(wallet.btnWithdraw.isEnabled());

        click(wallet.btnWithdraw);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The cash-out sheet is prefilled with the whole balance and the saved name, so submitting
        // without edits withdraws all of it.
        assertEquals("12.50", ((TextView) sheet.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("王小星", ((EditText) sheet.findViewById(R.id.et_name)).getText().toString());
        click(sheet.findViewById(R.id.btn_submit));
        waitUntil(() -> "0.00".equals(wallet.tvMoney.getText().toString()));
        assertEquals("提现成功", toast());
        // With the balance at zero, the withdraw button is disabled.
        assertFalse(wallet.btnWithdraw.isEnabled());

        // the fifth tab, 提现, lies on a 360dp screen and opens the cash-out bills
        TextView cashOuts = wallet.commonTabView.mLinearLayout.getChildAt(4).findViewById(R.id.tv_tab_title);
        int[] at = new int[2];
        cashOuts.getLocationOnScreen(at);
        // The title must be at least as wide as its text and must end within 1080 pixels, so it is
        // neither cut short nor pushed past the right edge. The failure message gives the left
        // position and the width.
        assertTrue(at[0] + " + " + cashOuts.getWidth(), cashOuts.getWidth() >= cashOuts.getPaint().measureText("提现")
                && at[0] + cashOuts.getWidth() <= 1080);
        click(cashOuts);
        idle();
        // autoRefresh reloads the current tab's list; the idle before it lets the tab switch
        // finish first.
        wallet.smartRefreshLayout.autoRefresh();
        idle();
        // Before the withdrawal this tab held a single item that draws the empty view (see the
        // next test), so the WithdrawRes check is what shows the new bill arrived.
        waitUntil(() -> wallet.itemsByTab.get(4).size() == 1 && wallet.itemsByTab.get(4).get(0) instanceof WithdrawRes);
        assertEquals("支出-提现到支付宝", billName(wallet, 4, 0));
    }

    @Test
    public void eachBillTabShowsItsOwnKind() {
        UserWithdrawActivity wallet = open(UserWithdrawActivity.class, UserWithdrawActivity::start);
        waitUntil(() -> wallet.itemsByTab.get(0).size() == 3 && wallet.itemsByTab.get(2).size() == 1
                && wallet.itemsByTab.get(3).size() == 1 && wallet.itemsByTab.get(4).size() == 1);
        assertEquals("退款-订单退款", billName(wallet, 0, 0));
        assertEquals("收入-拼单返现", billName(wallet, 1, 0));
        assertEquals("支出-购买商品", billName(wallet, 2, 0));
        assertEquals("退款-订单退款", billName(wallet, 3, 0));
        RecyclerView cashOuts = wallet.pageViews.get(4);
        // The cash-out tab has no bills yet: its single item draws the empty view.
        assertEquals(View.VISIBLE, row(cashOuts, 0).itemView.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aCashOutNeedsTheNameAndTheAccount() {
        UserWithdrawActivity wallet = open(UserWithdrawActivity.class, UserWithdrawActivity::start);
        waitUntil(() -> wallet.userInfo != null);
        click(wallet.btnWithdraw);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_name)).setText("");
        click(sheet.findViewById(R.id.btn_submit));
        assertEquals("请先输入姓名!", toast());

        ((EditText) sheet.findViewById(R.id.et_name)).setText("王小星");
        ((EditText) sheet.findViewById(R.id.et_account)).setText("");
        click(sheet.findViewById(R.id.btn_submit));
        assertEquals("请先输入支付宝账号!", toast());
        // Failed checks leave the sheet open and the balance untouched.
        assertTrue(sheet.isShowing());
        assertEquals("12.50", wallet.tvMoney.getText().toString());
    }

    @Test
    public void signingInRevealsTheCashBackOfEverySlot() {
        UserSignActivity sign = open(UserSignActivity.class, host -> UserSignActivity.start(host, 7));
        UserSignViewBinder.ViewHolder slot = row(sign.rvList, 1);
        // Before signing in, slot 1's amount shows as "?".
        assertEquals("?", slot.tvMoney.getText().toString());

        click(slot.tvSign);
        waitUntil(() -> "签到成功！领取返现！".equals(toast()));
        UserSignViewBinder.ViewHolder first = row(sign.rvList, 0), signed = row(sign.rvList, 1);
        // After signing, every slot's amount is shown. Slot 0's button stays disabled, and slot 1
        // is marked as signed.
        assertEquals("￥0.80", first.tvMoney.getText().toString());
        assertEquals("签到", first.tvSign.getText().toString());
        assertFalse(first.tvSign.isEnabled());
        assertEquals("￥1.50", signed.tvMoney.getText().toString());
        assertEquals("已签到", signed.tvSign.getText().toString());

        UserWithdrawActivity wallet = open(UserWithdrawActivity.class, UserWithdrawActivity::start);
        waitUntil(() -> wallet.userInfo != null);
        // The 12.50 balance plus slot 1's 1.50 gives 14.00.
        assertEquals("14.00", wallet.tvMoney.getText().toString());
    }

    @Test
    public void aPhoneBillTopUpIsSent() {
        UserPhoneBillActivity bill = open(UserPhoneBillActivity.class, UserPhoneBillActivity::start);
        bill.etPhone.setText("13800000002");
        click(bill.btnSubmit);
        waitUntil(bill::isFinishing);
        assertEquals("提交成功", toast());
        // The server's stored user 1 holds the submitted number under phoneBillTopUp, which shows
        // the request carried it.
        assertEquals("13800000002", server.store.user(1).getAsJsonObject("phoneBillTopUp").get("phone").getAsString());
    }

    @Test
    public void aTopUpNeedsAMobileNumber() {
        UserPhoneBillActivity bill = open(UserPhoneBillActivity.class, UserPhoneBillActivity::start);
        click(bill.btnSubmit);
        assertEquals("联系方式不能为空", toast());

        // A non-empty number that the format check rejects; typing also makes the delete icon
        // visible.
        bill.etPhone.setText("2380000000");
        assertEquals(View.VISIBLE, bill.ivDelete.getVisibility());
        click(bill.btnSubmit);
        assertEquals("请输入正确的联系方式", toast());
        assertFalse(bill.isFinishing());

        // The delete icon clears the field and hides itself again as INVISIBLE.
        click(bill.ivDelete);
        assertEquals("", bill.etPhone.getText().toString());
        assertEquals(View.INVISIBLE, bill.ivDelete.getVisibility());
    }
}
