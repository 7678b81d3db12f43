/*
 * Each test logs in, opens a bare activity, shows one dialog and, where the dialog fetches a code,
 * waits until qrCodeUrl is set before tapping its save control. Storage is granted through the
 * shadow application. The download test first answers the dialog's own permission request as
 * denied through onRequestPermissionsResult. Results are read through the toast helper, because
 * saving reports only by toast.
 */
package com.renbetor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renbetor.mall.R;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import app.store.AppPreferences;

/**
 * The QR code dialogs (app download, invite card, my QR code): each shows its code and saves it to
 * the gallery once storage may be used.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeDialogsTest extends ShopTest {
    private AppCompatActivity activity;

    @Before
    public void open() throws Exception {
        loginAs("13800000001");
        activity = Screens.open(AppCompatActivity.class);
    }

    private static String toast() {
        // Custom toasts carry their text in tv_toast_text inside their view, and
        // getTextOfLatestToast does not return that text. So the view is read first, with the
        // plain text as the fallback.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast_text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idles the looper after the click, so work the click posts has run before the test reads
        // toasts or requests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void allowStorage() {
        // After this, storage permission checks report the permission as granted, so a save no
        // longer asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theDownloadCodeIsSavedOnlyWithStoragePermission() {
        LoadAppDialog dialog = new LoadAppDialog(activity);
        dialog.toggle();
        // The code is fetched after the dialog shows; tapping save before qrCodeUrl is set would
        // have nothing to save.
        waitUntil(() -> dialog.qrCodeUrl != null);

        click(dialog, R.id.btn_down_load);
        // With no permission granted yet, the first tap asks for storage instead of saving.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        // Robolectric shows no system prompt, so the denial is delivered by hand with the request
        // code the activity used.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先开启访问内存权限", toast());

        allowStorage();
        dialog.toggle();
        click(dialog, R.id.btn_down_load);
        // With storage granted, the same tap saves straight away without another request.
        waitUntil(() -> "已保存至本地相册".equals(toast()));
    }

    @Test
    public void theInviteCardShowsTheUserAndSavesTheirCode() {
        AppPreferences.setUserName("小星");
        PromoteDialog dialog = new PromoteDialog(activity);
        dialog.toggleVisibility();
        assertEquals("小星", dialog.tvName.getText().toString());
        waitUntil(() -> dialog.qrCodeUrl != null);

        allowStorage();
        click(dialog, R.id.tv_load);
        waitUntil(() -> "已保存至本地相册".equals(toast()));
        // The invite card closes itself once the code is saved.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void myQrCodeIsSaved() {
        // An 8 by 8 PNG is uploaded, and the value keepUpload returns is stored as the user's QR
        // code, so QRCodeDialog has an image to load and save.
        Bitmap code = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        code.compress(Bitmap.CompressFormat.PNG, 100, png);
        AppPreferences.setQrCode(server.keepUpload("qrcode-1.png", png.toByteArray()));
        QRCodeDialog dialog = new QRCodeDialog(activity);
        dialog.toggleVisibility();

        allowStorage();
        click(dialog, R.id.tv_load);
        waitUntil(() -> "已保存至本地相册".equals(toast()));
    }
}
