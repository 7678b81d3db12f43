/*
 * Binds one signed (state 1) and one unsigned (state 0) bank card through UserBankViewBinder with
 * false as its second argument, then binds the signed card again with true. It checks the masked
 * card number, the status button text, that only the unsigned card offers delete and only the
 * signed one a checkbox, and the action codes the listener gets. describe joins the recorded [pos,
 * type] pairs into one string for a single comparison.
 */
package com.renbetor.mall.user.viewbinder;

import static com.renbetor.mall.ListRowHarness.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class UserBankViewBinderTest extends ShopTest {

    @Test
    public void onlyASignedCardIsChosenAndOnlyAnUnsignedOneDeleted() {
        List<int[]> actions = new ArrayList<>();
        UserInfo signed = JsonUtil.fromJson("{cardNo:'6222020200112233445',state:1}", UserInfo.class);
        UserInfo unsigned = JsonUtil.fromJson("{cardNo:'6217000010002000300',state:0}", UserInfo.class);
        ListRowHarness h = new ListRowHarness();
        h.show(UserInfo.class, new UserBankViewBinder(h.activity, false, (pos, type) -> actions.add(new int[]{pos, type})),
                Arrays.asList(signed, unsigned));
        UserBankViewBinder.ViewHolder a = h.row(0), b = h.row(1);

        // The 19-digit 6222020200112233445 keeps its first four digits (6222) and last three (445)
        // around two groups of four stars.
        assertEquals("6222 **** **** 445", a.tvBankNum.getText().toString());
        assertEquals("解约", a.btnStatus.getText().toString());
        assertEquals(View.GONE, a.btnDelete.getVisibility());
        assertEquals(View.VISIBLE, a.cbSelect.getVisibility());
        assertEquals("签约", b.btnStatus.getText().toString());
        assertEquals(View.VISIBLE, b.btnDelete.getVisibility());
        // INVISIBLE, not GONE, so the unsigned row still keeps the checkbox's space in its layout.
        assertEquals(View.INVISIBLE, b.cbSelect.getVisibility());

        // Tapping the checkbox sets the bean's own select flag and reports type 1 for row 0; on
        // row 1 the status button reports 2 and delete reports 3.
        click(a.cbSelect);
        assertTrue(signed.isSelect());
        click(b.btnStatus);
        click(b.btnDelete);
        assertEquals("[0, 1][1, 2][1, 3]", describe(actions));

        ListRowHarness managing = new ListRowHarness();
        // With true as the second argument and a null listener, the checkbox is GONE even for a
        // signed card.
        managing.show(UserInfo.class, new UserBankViewBinder(managing.activity, true, null), Arrays.asList(signed));
        assertEquals(View.GONE, ((UserBankViewBinder.ViewHolder) managing.row(0)).cbSelect.getVisibility());
    }

    /**
     * Arrays.toString gives "[0, 1]" with a space after the comma, which the expected string above
     * matches.
     */
    private static String describe(List<int[]> actions) {
        StringBuilder sb = new StringBuilder();
        for (int[] a : actions) {
            sb.append(Arrays.toString(a));
        }
        return sb.toString();
    }
}
