/*
 * Checks the promotion tab for a logged-in user: the rebate figures, the user's name, the direct
 * and indirect referral lists, claiming the unclaimed rebate and opening the share sheet. Every
 * test starts from open(), so each sees the same loaded state: an unclaimed rebate of 12.5, two
 * direct referrals and one indirect.
 */
package com.renbetor.mall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.dialog.PromoteShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class PromoteFragmentTest extends FragmentHostTest {

    private PromoteFragment open() throws Exception {
        loginAs("13800000001");
        PromoteFragment fragment = tab(2);
        // Index 0 of items is the direct list and index 1 the indirect one, as the nickname checks
        // below show; waiting on all three values keeps a test from reading a half-loaded tab.
        waitUntil(() -> "12.5".equals(fragment.tvMoney.getText().toString())
                && fragment.items.get(0).size() == 2 && fragment.items.get(1).size() == 1);
        return fragment;
    }

    @Test
    public void showsTheRebateTotalsAndTheDirectAndIndirectLists() throws Exception {
        PromoteFragment fragment = open();
        assertEquals("86.50", fragment.tvTotalAward.getText().toString());
        assertEquals("小星", fragment.tvName.getText().toString());
        // The difference text is only checked to contain the amount, not its wording.
        assertTrue(fragment.tvMoneyDiff.getText().toString().contains("¥120.00"));
        assertEquals("阿青", ((UserInfo) fragment.items.get(0).get(0)).getNickName());
        assertEquals("小林", ((UserInfo) fragment.items.get(1).get(0)).getNickName());
        assertTrue(fragment.btnSubmit.isClickable());
    }

    @Test
    public void claimingEmptiesTheUnclaimedRebateAndDisablesTheButton() throws Exception {
        PromoteFragment fragment = open();
        fragment.btnSubmit.performClick();
        // After the claim the unclaimed figure becomes "0" and the button stops taking clicks,
        // while the running total stays 86.50.
        waitUntil(() -> "0".equals(fragment.tvMoney.getText().toString()));
        assertEquals("钱包内查看", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.btnSubmit.isClickable());
        assertEquals("86.50", fragment.tvTotalAward.getText().toString());
    }

    @Test
    public void shareOpensTheShareSheet() throws Exception {
        PromoteFragment fragment = open();
        fragment.getView().findViewById(R.id.btn_share).performClick();
        // The share button opens the sheet as a dialog, not as a new screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PromoteShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
