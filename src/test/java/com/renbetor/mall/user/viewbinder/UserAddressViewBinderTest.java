/*
 * Renders two addresses through UserAddressViewBinder in a ListRowHarness and checks the bound row
 * views. It covers the masked phone, the default badge and the address indent that goes with it,
 * and the three tap targets. Each target reports the row position with its own type code.
 * Callbacks are written into one string, so the single final assert checks both their values and
 * their order.
 */
package com.renbetor.mall.user.viewbinder;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renbetor.mall.ListRowHarness;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
public class UserAddressViewBinderTest extends ShopTest {

    @Test
    public void showsEachAddressWithAMaskedPhoneAndReportsTaps() {
        StringBuilder taps = new StringBuilder();
        ListRowHarness rows = new ListRowHarness();
        // The listener writes each callback as [position,type], so order and values are kept in
        // one string.
        rows.show(AddressBean.class, new UserAddressViewBinder(rows.activity, (position, type) -> taps.append("[" + position + "," + type + "]")),
                Arrays.asList(
                        JsonUtil.fromJson("{\"name\":\"小星\",\"phone\":\"13800005678\",\"fullAddress\":\"上海市浦东新区XX路1号\",\"isDefault\":1}", AddressBean.class),
                        JsonUtil.fromJson("{\"name\":\"王五\",\"phone\":\"13912341234\",\"fullAddress\":\"北京市朝阳区YY街2号\",\"isDefault\":0}", AddressBean.class)));

        UserAddressViewBinder.ViewHolder first = rows.row(0);
        UserAddressViewBinder.ViewHolder second = rows.row(1);
        // For 13800005678 the first three (138) and last four (5678) digits stay, with spaces
        // around the four stars that hide 0000.
        assertEquals("138 **** 5678", first.tvPhone.getText().toString());
        assertEquals(View.VISIBLE, first.btnDefault.getVisibility());
        // room at the start of the text for the default badge over it
        assertEquals("        上海市浦东新区XX路1号", first.tvAddress.getText().toString());
        // isDefault 0 hides the badge, and the address then has no leading spaces.
        assertEquals(View.GONE, second.btnDefault.getVisibility());
        assertEquals("北京市朝阳区YY街2号", second.tvAddress.getText().toString());

        // Three taps on row 1: the whole row, the edit button and the delete icon.
        ListRowHarness.click(second.itemView);
        ListRowHarness.click(second.btnUpdate);
        ListRowHarness.click(second.ivDelete);
        // row tap 0, edit 1, delete 2, each with the row's position
        assertEquals("[1,0][1,1][1,2]", taps.toString());
    }
}
