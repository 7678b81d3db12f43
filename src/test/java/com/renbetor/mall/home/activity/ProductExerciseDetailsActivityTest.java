/*
 * Robolectric tests drive the event product's detail screen as a logged-in seed account. open
 * builds the launch intent the screen expects and waits for the detail to load. buy taps the
 * purchase button, waits for the pay dialog and submits it. The tests then read the stock label,
 * the button text, toasts and the latest dialog to check a wallet purchase, a failed Alipay
 * attempt and a sold-out product. Sharing is read through ProductTeamDetailsActivityTest.shared,
 * which consumes the next started chooser intent.
 */
package com.renbetor.mall.home.activity;

import static com.renbetor.mall.Screens.click;
import static com.renbetor.mall.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.dialog.ProductExerciseBuySuccessDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The event ("NY") product: product 301 (event 5, ¥9.90, 2 in stock) bought from the seed user's
 * ¥12.50 wallet, then shared; 302 of the same event is sold out.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductExerciseDetailsActivityTest extends ShopTest {

    @Before
    public void setUp() throws Exception {
        // Every test buys as this account, and the pay dialog draws on its wallet.
        loginAs("13800000001");
    }

    /** Opens the product as ProductExerciseDetailsActivity.launch does (nothing in the app calls it yet). */
    private static ProductExerciseDetailsActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductExerciseDetailsActivity.class);
        // The product id travels as an int, while the event id below is the string "5", which the
        // share text later echoes as eventId=5.
        intent.putExtra("id", productId);
        intent.putExtra("other_id", "5");
        ProductExerciseDetailsActivity activity = Screens.open(ProductExerciseDetailsActivity.class, intent);
        // Fields are read only after getProduct is non-null, so the detail request has answered;
        // waitForAnswers then lets the remaining loads settle.
        waitUntil(() -> activity.detail.getProduct() != null);
        waitForAnswers();
        return activity;
    }

    /**
     * Returns the label exactly as shown, e.g. "库存 2件" before a purchase and "库存 1件" after one.
     */
    private static String stock(ProductExerciseDetailsActivity activity) {
        return activity.tvStockNum.getText().toString();
    }

    /** Taps 立即购买 and pays in the dialog it opens, from the wallet alone or (wallet false) by Alipay. */
    private static void buy(ProductExerciseDetailsActivity activity, boolean wallet) {
        // After a purchase the button reads 邀请好友, and on a sold-out product it reads 查看更多, so the
        // tap would not open the pay dialog; this guards against that.
        assertEquals("立即购买", activity.btnBuy.getText().toString());
        // Clears the tap debounce so this click counts even right after an earlier tap.
        forgetLastTap();
        click(activity.btnBuy);
        waitUntil(() -> activity.payDialog != null && activity.payDialog.isShowing());
        PayDialog dialog = activity.payDialog;
        assertEquals("新年坚果礼盒", dialog.tvProductName.getText().toString());
        // With wallet false the dialog's default choice is submitted unchanged.
        if (wallet) {
            dialog.cbWalletPay.setChecked(true);
            dialog.cbAlipay.setChecked(false);
        }
        click(dialog.findViewById(R.id.btn_save));
        // Lets the order and payment round trips finish, so the caller can check toasts and
        // dialogs straight after.
        waitForAnswers();
    }

    @Test
    public void buysTheProductFromTheWalletAndSharesItFromTheSuccessDialog() {
        ProductExerciseDetailsActivity activity = open(301);
        assertEquals("新年坚果礼盒", activity.tvName.getText().toString());
        assertEquals("9.90", activity.tvSpikePrice.getText().toString());
        assertEquals("库存 2件", stock(activity));

        buy(activity, true);
        assertEquals("支付成功", toast());
        // getLatestDialog gives the most recently shown dialog, which after payment should be the
        // success dialog.
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof ProductExerciseBuySuccessDialog && success.isShowing());
        // the page reloads: one fewer in stock, and the buyer is asked to invite friends
        assertEquals("库存 1件", stock(activity));
        assertEquals("邀请好友", activity.btnBuy.getText().toString());

        forgetLastTap();
        // Tapping the success dialog's background dismisses it and starts a share whose text
        // carries productType=2 with the product and event ids.
        click(success.findViewById(R.id.iv_bg));
        assertFalse(success.isShowing());
        assertTrue(ProductTeamDetailsActivityTest.shared(activity).contains("productType=2&productId=301&eventId=5&"));
        // 邀请好友 shares it again
        forgetLastTap();
        // The button now reads 邀请好友, so the same tap shares instead of buying.
        click(activity.btnBuy);
        assertTrue(ProductTeamDetailsActivityTest.shared(activity).contains("productId=301&eventId=5&"));
    }

    @Test
    public void aPurchaseNotPaidByAlipayLeavesTheProductToBuy() {
        ProductExerciseDetailsActivity activity = open(301);
        buy(activity, false);
        // Polls because the failure toast arrives only after the payment answer comes back.
        waitUntil(() -> "支付失败".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProductExerciseBuySuccessDialog);

        // A fresh instance fetches the product again, so this shows that the failed payment
        // neither took stock nor marked the product bought.
        ProductExerciseDetailsActivity again = open(301);
        assertEquals("立即购买", again.btnBuy.getText().toString());
        assertEquals("库存 2件", stock(again));
    }

    @Test
    public void aSoldOutProductIsOffTheShelfAndLeadsToTheEventList() {
        ProductExerciseDetailsActivity activity = open(302);
        // Loading the sold-out product 302 shows the off-shelf toast, and the buy button turns
        // into a link.
        assertEquals("该商品已下架", toast());
        assertEquals("查看更多", activity.btnBuy.getText().toString());

        forgetLastTap();
        click(activity.btnBuy);
        // Takes the intent the tap started; the button leads to the event list.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeExerciseListActivity.class.getName(), next.getComponent().getClassName());
    }
}
