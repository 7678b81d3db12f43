/*
 * Robolectric tests for the profile-editing screen. The screen is opened with the user's profile
 * parsed from the test server's store, and after saving the result is checked by reading that
 * store back. NATIVE graphics mode makes `Bitmap` encoding real, so the picked avatar file holds
 * actual PNG bytes. The avatar path runs as follows: the camera tap opens a `CommonPopup` bottom
 * sheet, `choose` taps its 相册 row, and the activity started for a result is answered with a file
 * URI. The test waits for `avatarPath` before it edits and saves. Finally the served `headImg` is
 * downloaded and compared byte for byte with the file at `avatarPath`.
 */
package com.renbetor.mall.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.widget.CommonPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import app.net.JsonUtil;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserInfoActivityTest extends ShopTest {

    /** The screen as the profile page opens it, with the user's profile from the server. */
    private UserInfoActivity open() {
        // The profile is converted from the server's JSON into a `UserInfo`, so the screen starts
        // with exactly what the server holds; the `"data"` extra carries it in.
        UserInfo info = JsonUtil.fromJson(server.store.user(1).toString(), UserInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("data", info);
        return Screens.open(UserInfoActivity.class, intent);
    }

    private void click(UserInfoActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the bottom sheet that shows the given choice. */
    private void choose(String title) {
        // Every row whose title matches is clicked. If no row matches, nothing is clicked, and the
        // test fails only at a later assertion.
        CommonPopup popup = (CommonPopup) ShadowDialog.getLatestDialog();
        for (int i = 0; i < popup.types.size(); i++) {
            if (popup.types.get(i).title.equals(title)) {
                popup.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesTheEditedProfileWithANewAvatar() throws Exception {
        loginAs("13800000001");
        UserInfoActivity activity = open();
        assertEquals("小星", activity.etName.getText().toString());
        assertEquals("女", activity.tvSex.getText().toString());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 2x2 all-red ARGB bitmap, compressed as PNG at quality 100, gives a small but valid
            // image file in the cache directory.
            Bitmap.createBitmap(new int[]{Color.RED, Color.RED, Color.RED, Color.RED}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity, R.id.iv_camera);
        choose("相册");
        ShadowActivity shadow = shadowOf(activity);
        // The intent the screen started for a result is answered with `RESULT_OK` and a data URI
        // pointing at the PNG, as a gallery pick would be.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        // The final comparison reads the file at `avatarPath`, which is set only after the picked
        // image has been handled asynchronously, so the test waits for it here.
        waitUntil(() -> activity.avatarPath != null);

        activity.etName.setText("小月");
        click(activity, R.id.tv_sex);
        choose("男");
        click(activity, R.id.tv_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months are zero-based, so `(1995, 5, 20)` is June 20, which the server
        // stores as 1995-06-20.
        picker.getDatePicker().updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.etAddress.setText("杭州");
        activity.etSchool.setText("实验中学");
        activity.etSummary.setText("你好");
        click(activity, R.id.btn_save);
        waitUntil(activity::isFinishing);

        assertEquals("保存成功,待审核!", ShadowToast.getTextOfLatestToast());
        JsonObject user = server.store.user(1);
        assertEquals("小月", user.get("nickName").getAsString());
        // The choice 男 is saved as sex 1.
        assertEquals(1, user.get("sex").getAsInt());
        assertEquals("1995-06-20", user.get("birthday").getAsString());
        assertEquals("杭州", user.get("address").getAsString());
        assertEquals("实验中学", user.get("school").getAsString());
        assertEquals("你好", user.get("summary").getAsString());
        // The stored `headImg` is a URL on the test server, so fetching it shows the upload
        // actually reached the server.
        try (InputStream in = new URL(user.get("headImg").getAsString()).openStream()) {
            byte[] served = readAll(in);
            assertTrue(served.length > 0);
            assertArrayEquals(Files.readAllBytes(new File(activity.avatarPath).toPath()), served);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        // `read` returns -1 at end of stream. It returns 0 only for an empty buffer, which never
        // happens with this 8192-byte buffer.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void saveNeedsAnAvatarAndAName() throws Exception {
        loginAs("13800000001");
        UserInfoActivity activity = open();
        click(activity, R.id.btn_save);
        assertEquals("请选择一张图片作为头像！", ShadowToast.getTextOfLatestToast());

        // With no avatar the save is refused before the name is checked; setting `avatarPath`
        // directly gets past that check, so the empty name is what gets reported.
        activity.avatarPath = "picked.jpg";
        activity.etName.setText("");
        click(activity, R.id.btn_save);
        assertEquals("名字不允许为空！", ShadowToast.getTextOfLatestToast());
    }
}
