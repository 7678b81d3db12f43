/*
 * Tests QRCodeActivity's scan flow. The scanner is opened from a plain activity, and its camera
 * request is answered with a bitmap in the "data" extra, after which the scanner finishes. A
 * user's own server-made QR image leads to UserInfoDetailsActivity with that user's id. Two other
 * codes end with "数据有误" and nothing started: a link to another kind of page, and a user link with
 * broken data. Native graphics mode gives the bitmaps real pixels, so drawn and downloaded codes
 * can actually be decoded.
 */
package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renbetor.mall.Screens;
import com.renbetor.mall.ShopTest;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.store.AppPreferences;

/** Scanning: a picture from the camera app, decoded; a user's code opens their profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest extends ShopTest {

    /** Opens the scanner as the add-friend screen does and hands it the camera's picture. */
    private static QRCodeActivity scan(Bitmap picture) {
        // The scanner is started the way the add-friend screen starts it, then built from the
        // intent that start recorded.
        Activity addFriend = Screens.open(Activity.class);
        QRCodeActivity.start(addFriend);
        QRCodeActivity scanner = Screens.open(QRCodeActivity.class, shadowOf(addFriend).getNextStartedActivity());
        ShadowActivity shadow = shadowOf(scanner);
        // Answers the pending camera request with RESULT_OK and the picture under "data", the
        // extra in which an ACTION_IMAGE_CAPTURE result carries its thumbnail.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picture));
        // Finishing marks that the scanner has handled the picture, whatever the outcome.
        waitUntil(scanner::isFinishing);
        return scanner;
    }

    /** The QR code image the server made for the logged-in user (the one their QR code page shows). */
    private Bitmap myQrCode() throws Exception {
        // Posts an empty JSON body with the user's token to my/getUserInfo. It reads data.qrcode
        // from the answer as an image URL and downloads that image.
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + "my/getUserInfo").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("token", AppPreferences.getAppToken());
        try (OutputStream out = http.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        String url;
        try (InputStream in = http.getInputStream()) {
            url = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data").get("qrcode").getAsString();
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The screen the scanner started after the camera, or null. */
    private static Intent startedAfterCamera(QRCodeActivity scanner) {
        Intent next = shadowOf(scanner).getNextStartedActivity();
        // The camera intent is not counted as a screen started after the picture, so it reads as
        // null.
        return next == null || MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction()) ? null : next;
    }

    private static Bitmap qrCodeOf(String text) throws Exception {
        // Encodes 240x240 modules and copies each one into a pixel, black where set and white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aUsersCodeOpensTheirProfile() throws Exception {
        // The user with this phone is user 1 in the server's store, which is the id the profile
        // intent must carry.
        loginAs("13800000001");
        QRCodeActivity scanner = scan(myQrCode());
        Intent profile = startedAfterCamera(scanner);
        assertEquals(UserInfoDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1, profile.getIntExtra("id", -1));
    }

    @Test
    public void otherCodesSayTheDataIsWrong() throws Exception {
        // A readable code that is not a user link.
        QRCodeActivity scanner = scan(qrCodeOf("https://www.shop.example/product/5"));
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        assertNull(startedAfterCamera(scanner));

        // Cleared so the next assertion cannot pass on the toast left by the first scan.
        ShadowToast.reset();
        // A user link whose data part is cut off and cannot be parsed.
        scanner = scan(qrCodeOf("https://www.shop.example/user?data={type:1,"));
        assertEquals("数据有误", ShadowToast.getTextOfLatestToast());
        assertNull(startedAfterCamera(scanner));
        assertTrue(scanner.isFinishing());
    }
}
