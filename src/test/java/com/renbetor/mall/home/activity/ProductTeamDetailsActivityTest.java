/*
 * Tests the group-buy detail screen for product 202 of event 3, and supplies static helpers that
 * other test classes reuse. open waits for the detail to load. buy idles past the buttons'
 * double-tap guard, taps a button and waits for a new pay dialog. payFromWalletOnly picks the
 * wallet and submits, and shared reads the text handed to the share chooser.
 * joinAGroupThenStartOne replaces RxJava schedulers through RxJavaHooks, so the @After reset must
 * run to keep them from carrying into later tests. The tests cover joining a group, inviting
 * friends, a failed Alipay payment, reviews and customer service.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.os.Looper;
import android.view.View;

import com.renbetor.mall.R;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.user.activity.UserBankListActivity;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.user.activity.UserReserveListActivity;
import com.renbetor.mall.user.fragment.UserOrderFragment;
import com.renbetor.mall.user.viewbinder.UserOrderViewBinder;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;
import stubserver.ShopServer;

/**
 * A group-buy product: joining a group paid from the wallet, an Alipay attempt.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTeamDetailsActivityTest extends ShopTest {

    @After
    public void close() {
        // RxJavaHooks holds global overrides; without this reset, later tests would run IO work
        // immediately and computation timers on a TestScheduler that never advances.
        RxJavaHooks.reset();
    }

    @Before
    public void login() throws Exception {
        // This account's wallet holds ¥12.50, as the pay dialog shows.
        loginAs("13800000001");
    }

    /** Opens the product as ProductTeamDetailsActivity.open does. */
    static ProductTeamDetailsActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductTeamDetailsActivity.class);
        intent.putExtra("id", productId);
        // The event id "3" comes back as eventId=3 in the shared text.
        intent.putExtra("other_id", "3");
        ProductTeamDetailsActivity activity = com.renbetor.mall.Screens.open(ProductTeamDetailsActivity.class, intent);
        waitUntil(() -> activity.productDetail.getProduct() != null);
        return activity;
    }

    /** Taps a buy button and waits for the pay dialog it opens. */
    static PayDialog buy(ProductTeamDetailsActivity activity, int button) {
        // Remembering the previous dialog lets the wait below require a new one, so a dialog left
        // over from an earlier purchase cannot satisfy it.
        PayDialog before = activity.payDialog;
        // the buy buttons ignore a second tap within half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(activity.findViewById(button));
        // Needs both a different instance and a shown dialog, since the dialog may be created
        // before it appears.
        waitUntil(() -> activity.payDialog != before && activity.payDialog.isShowing());
        return activity.payDialog;
    }

    static void payFromWalletOnly(PayDialog dialog) {
        // Both boxes are set explicitly because the Alipay box can start checked, as
        // anAlipayAttemptLeavesTheOrderUnpaid shows.
        dialog.cbWalletPay.setChecked(true);
        dialog.cbAlipay.setChecked(false);
        click(dialog.findViewById(R.id.btn_save));
    }

    /**
     * Joins the open group of product 202 from the wallet, then starts a new one paid by bank
     * quick-pay from the pay dialog; returns the product as it shows when opened again.
     */
    public static ProductTeamDetailsActivity joinAGroupThenStartOne(ShopServer server) {
        // the SMS code sheet counts down on its own clock
        RxJavaHooks.setOnComputationScheduler(scheduler -> new TestScheduler());
        // The immediate scheduler runs IO work on the calling thread, so requests in the bank flow
        // complete within each click.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ProductTeamDetailsActivity activity = open(202);
        // The first purchase joins the open group and completes it, which shows the team success
        // dialog.
        payFromWalletOnly(buy(activity, R.id.ll_right));
        waitUntil(() -> activity.teamSuccessDialog != null && activity.teamSuccessDialog.isShowing());
        // Closing the success dialog clears the way for the second purchase.
        click(activity.teamSuccessDialog.findViewById(R.id.iv_cancel));

        // The previous tap was just made, so the debounce is cleared before tapping again.
        forgetLastTap();
        // The second purchase starts a new group and is paid through the bank link instead of the
        // checkboxes; the link starts the bank list screen.
        click(buy(activity, R.id.ll_right).findViewById(R.id.tv_bank_pay));
        UserBankListActivity bank = com.renbetor.mall.Screens.open(UserBankListActivity.class,
                shadowOf(activity).getNextStartedActivity());
        // Waits until the list has loaded and preselected the first card.
        waitUntil(() -> bank.selectedIndex == 0);
        click(bank.btnSubmit);
        waitUntil(() -> bank.verifyDialog != null && bank.verifyDialog.isShowing());
        // The stub server's store keeps the SMS code it sent to this phone, so the test types the
        // expected code.
        bank.verifyDialog.etCode.setText(server.store.codeSentTo("13800000001"));
        click(bank.verifyDialog.findViewById(R.id.btn_submit));
        // The bank screen finishes once verification succeeds, which ends the quick-pay.
        waitUntil(bank::isFinishing);
        // Reopening fetches the product again, so the caller sees the group just started.
        return open(202);
    }

    /** The text the share sheet was given. */
    public static String shared(android.app.Activity activity) {
        // Consumes the next started activity, so call it once per share; the chooser wraps the
        // real share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void invitesFriendsToAGroupJustStarted() {
        ProductTeamDetailsActivity activity = joinAGroupThenStartOne(server);
        // The reopened product shows the invite dialog for the group just started.
        waitUntil(() -> activity.joinTeamDialog != null && activity.joinTeamDialog.isShowing());
        assertEquals("邀请拼单", activity.tvRight.getText().toString());

        click(activity.joinTeamDialog.findViewById(R.id.btn_submit));
        assertTrue(!activity.joinTeamDialog.isShowing());
        // The shared text carries the product and event ids along with a pieceId.
        assertTrue(shared(activity).contains("productId=202&eventId=3&pieceId=1001&"));
    }

    @Test
    public void joinsAGroupPaidFromTheWalletAndSeesItSucceed() {
        ProductTeamDetailsActivity activity = open(202);
        // 去拼单 shows that an open group is on offer to join.
        assertEquals("去拼单", activity.tvRight.getText().toString());
        // 小梅's open group, as its ticker offers it
        View group = row(activity.bannerViewPagerReserve.findViewById(R.id.rv_list), 0);
        // The open group needs one more member and pays a ¥1.00 reward for joining.
        assertEquals("差1人拼成", ((TextView) group.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("加入立返￥1.00", ((TextView) group.findViewById(R.id.tv_award)).getText().toString());

        PayDialog dialog = buy(activity, R.id.ll_right);
        // The dialog shows the buyer's name and the wallet balance of ¥12.50.
        assertEquals("小星", dialog.tvName.getText().toString());
        assertEquals("钱包余额\n¥12.50", dialog.tvWallet.getText().toString());
        payFromWalletOnly(dialog);

        waitUntil(() -> activity.teamSuccessDialog != null && activity.teamSuccessDialog.isShowing());
        assertEquals("支付成功", toast());
        // Joining brings the group to two members, the one that was missing, with the ¥1.00
        // reward.
        assertEquals("2人拼单！立返￥1.00", activity.teamSuccessDialog.tvTitle.getText().toString());
        // the group is full now, so it is no longer offered to join
        assertEquals("发起拼单", activity.tvRight.getText().toString());

        // The success dialog's submit button leads to the user's group-buy list.
        click(activity.teamSuccessDialog.findViewById(R.id.btn_submit));
        assertEquals(UserReserveListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAlipayAttemptLeavesTheOrderUnpaid() {
        ProductTeamDetailsActivity activity = open(202);
        // The ll_left button's dialog starts with Alipay checked, so it is submitted unchanged.
        PayDialog dialog = buy(activity, R.id.ll_left);
        assertTrue(dialog.cbAlipay.isChecked());
        click(dialog.findViewById(R.id.btn_save));
        waitUntil(() -> "支付失败".equals(toast()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderListActivity.class);
        intent.putExtra("position", 0);
        UserOrderListActivity orders = com.renbetor.mall.Screens.open(UserOrderListActivity.class, intent);
        // Idling lets the order pager create its fragments before the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserOrderFragment all = (UserOrderFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> ((UserOrderFragment) f).orderType == 9).findFirst().get();
        waitUntil(() -> !all.productList.isEmpty());
        // The failed payment leaves an order in state 0, shown as 待付款.
        assertEquals(0, all.productList.get(0).getOrderState());
        assertEquals("数据线", all.productList.get(0).getProductName());
        UserOrderViewBinder.ViewHolder row = (UserOrderViewBinder.ViewHolder)
                all.rvList.getChildViewHolder(row(all.rvList, 0));
        // The trailing space is part of the status text and is matched exactly.
        assertEquals("待付款 | 即将失效 ", row.tvStatus.getText().toString());
    }

    @Test
    public void showsTheTwoNewestReviewsWithTheirCount() {
        ProductTeamDetailsActivity activity = open(202);
        // its sold count is the one the feed row shows
        assertEquals("已拼 500件", activity.tvTeamStockNum.getText().toString());
        assertEquals(View.VISIBLE, activity.llComment.getVisibility());
        // The count covers all three reviews, while the adapter below holds only the two newest.
        assertEquals("商品评价（3）", activity.tvCommentNum.getText().toString());
        assertEquals(List.of("和朋友拼单很划算", "线材结实，长度合适"), activity.commentAdapter.getItems().stream()
                .map(c -> ((CommentBean) c).getComment()).collect(Collectors.toList()));
    }

    @Test
    public void customerServiceAsksBeforeOpeningTheMiniProgram() {
        ProductTeamDetailsActivity activity = open(202);
        click(activity.findViewById(R.id.btn_customer_service));
        // The customer-service tap asks first through a dialog instead of opening anything
        // directly.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("微信小程序内使用", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // WeChat is not installed under Robolectric: the request is sent and simply not answered
        click(ask.findViewById(R.id.btn_submit));
        assertTrue(!ask.isShowing());
        // Confirms the environment in which the sent request goes unanswered.
        assertTrue(!activity.wxApi.isWXAppInstalled());
    }
}
