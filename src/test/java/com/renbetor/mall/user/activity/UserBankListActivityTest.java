/*
 * Robolectric tests of the bank card screen and of paying a product by bank quick pay with an SMS
 * code. Before each test the user logs in and RxJava's schedulers are swapped: computation work
 * goes to a TestScheduler that is never advanced, which keeps the SMS countdown still, and IO work
 * runs on the calling thread; @After restores both. Card tests tap a row button, confirm its
 * dialog with confirmOnRow, and read the row's status label, reloading the list by pausing and
 * resuming the screen after each visit to the signing page. The pay test starts the screen with
 * the same extras the pay dialog's bank button uses.
 */
package com.renbetor.mall.user.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.row;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.activity.AgreementWebViewActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.VerifyPhoneDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

/**
 * Bank cards: bind (with the card-number rule), cancel the signing, sign again, delete; and paying
 * a product by bank quick-pay with the SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBankListActivityTest extends ShopTest {

    @Before
    public void login() throws Exception {
        loginAs("13800000001");
        // the SMS code sheet counts down on its own clock
        RxJavaHooks.setOnComputationScheduler(scheduler -> new TestScheduler());
        // IO work runs at once on the calling thread instead of a background pool.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void resetClock() {
        // Without the reset the frozen and immediate schedulers would stay installed for every
        // later test in the process.
        RxJavaHooks.reset();
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Taps a button of card row `position` and confirms the question it asks. */
    static void confirmOnRow(UserBankListActivity activity, int position, int button) {
        // The row's button opens a question dialog; tv_submit on the latest dialog answers yes.
        click(row(activity.rvList, position).findViewById(button));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
    }

    static String status(UserBankListActivity activity, int position) {
        return ((TextView) row(activity.rvList, position).findViewById(R.id.btn_status)).getText().toString();
    }

    @Test
    public void bindsCancelsSignsAndDeletesACard() {
        ActivityController<UserBankListActivity> controller = Screens.setUp(Robolectric.buildActivity(UserBankListActivity.class));
        UserBankListActivity activity = controller.get();
        waitUntil(() -> activity.cardList.size() == 1);

        click(activity.findViewById(R.id.btn_add));
        Dialog sheet = ShadowDialog.getLatestDialog();
        type(sheet, R.id.et_name, "王小星");
        type(sheet, R.id.et_id, "310115199001011234");
        // An 11-digit card number is refused; the 19-digit one typed next passes.
        type(sheet, R.id.et_bank_num, "62220202001");
        type(sheet, R.id.et_phone, "13800000001");
        click(sheet.findViewById(R.id.btn_submit));
        assertEquals("请输入正确的银行卡号", toast());

        type(sheet, R.id.et_bank_num, "6228480402564890018");
        click(sheet.findViewById(R.id.btn_submit));
        // A valid card is bound by opening the signing web page instead of finishing in place.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AgreementWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // back from the signing page
        controller.pause().resume();
        waitUntil(() -> activity.cardList.size() == 2);
        // A signed card (state 1) offers 解约, and once cancelled (state 0) offers 签约.
        assertEquals("解约", status(activity, 1));

        confirmOnRow(activity, 1, R.id.btn_status);
        waitUntil(() -> "解约成功".equals(toast()));
        waitUntil(() -> activity.cardList.get(1).getState() == 0);
        assertEquals("签约", status(activity, 1));

        // Signing again needs no confirmation; it goes straight back to the signing page.
        click(row(activity.rvList, 1).findViewById(R.id.btn_status));
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started intent is taken off the queue so it is not mistaken for a later one.
        shadowOf(activity).getNextStartedActivity();
        controller.pause().resume();
        waitUntil(() -> activity.cardList.get(1).getState() == 1);
        confirmOnRow(activity, 1, R.id.btn_status);
        waitUntil(() -> activity.cardList.get(1).getState() == 0);

        confirmOnRow(activity, 1, R.id.btn_delete);
        waitUntil(() -> "删除成功".equals(toast()));
        waitUntil(() -> activity.cardList.size() == 1);
    }

    @Test
    public void paysAProductByQuickPayWithTheSmsCode() {
        // Gson parses with lenient rules, so the unquoted names and single-quoted strings in this
        // JSON are accepted.
        ProductBean product = new Gson().fromJson("{productId: 202, eventId: '3', salePrice: '9.90'}", ProductBean.class);
        // as PayDialog's bank button starts it: order type 4, address 1, no group
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBankListActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("id", 1);
        intent.putExtra("other_id", 0);
        intent.putExtra("data", product);
        UserBankListActivity activity = com.renbetor.mall.Screens.open(UserBankListActivity.class, intent);
        // selectedIndex reaches 0 once the cards have loaded and the first one is chosen, which is
        // when the pay button shows the price.
        waitUntil(() -> activity.selectedIndex == 0);
        assertEquals("立即支付 ￥9.90", activity.btnSubmit.getText().toString());

        click(activity.btnSubmit);
        waitUntil(() -> activity.verifyDialog != null && activity.verifyDialog.isShowing());
        VerifyPhoneDialog sms = activity.verifyDialog;
        // Whatever code was sent, this picks a different one: 111111 if the sent code is 000000,
        // otherwise 000000, so the first attempt is sure to fail.
        sms.etCode.setText("000000".equals(server.store.codeSentTo("13800000001")) ? "111111" : "000000");
        click(sms.findViewById(R.id.btn_submit));
        waitUntil(() -> "验证码错误".equals(toast()));

        // The code the server recorded for this number passes, which pays, finishes the screen and
        // opens the order list.
        sms.etCode.setText(server.store.codeSentTo("13800000001"));
        click(sms.findViewById(R.id.btn_submit));
        waitUntil(activity::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(UserOrderListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!sms.isShowing());
    }
}
