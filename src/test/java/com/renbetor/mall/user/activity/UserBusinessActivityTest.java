/*
 * Robolectric tests of the merchant application form: a complete application is stored on the
 * user, and each empty or malformed field gets its own hint. submit fills the three fields, taps
 * submit, idles the main looper and returns the latest toast text, so each call's result is the
 * hint or message that submission produced.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserBusinessActivityTest extends ShopTest {

    /**
     * Returns the toast left by this submission; if none appears, it is whatever toast was shown
     * last.
     */
    private String submit(UserBusinessActivity activity, String name, String phone, String type) {
        activity.etName.setText(name);
        activity.etPhone.setText(phone);
        activity.etType.setText(type);
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheMerchantApplication() throws Exception {
        loginAs("13800000001");
        UserBusinessActivity activity = Screens.open(UserBusinessActivity.class);
        submit(activity, "王小明", "13912345678", "水果");
        waitUntil(activity::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The application is stored on user 1 under merchantPurpose, with the category under the
        // key contant.
        JsonObject application = server.store.user(1).getAsJsonObject("merchantPurpose");
        assertEquals("王小明", application.get("name").getAsString());
        assertEquals("13912345678", application.get("phone").getAsString());
        assertEquals("水果", application.get("contant").getAsString());
    }

    @Test
    public void anEmptyOrWrongFieldGivesItsHint() {
        UserBusinessActivity activity = Screens.open(UserBusinessActivity.class);
        assertEquals("姓名不能为空", submit(activity, "", "13912345678", "水果"));
        assertEquals("联系方式不能为空", submit(activity, "王小明", "", "水果"));
        // Seven digits fail the phone format check, while the eleven-digit number passes.
        assertEquals("请输入正确的联系方式", submit(activity, "王小明", "1391234", "水果"));
        assertEquals("商品类别不能为空", submit(activity, "王小明", "13912345678", ""));
    }
}
