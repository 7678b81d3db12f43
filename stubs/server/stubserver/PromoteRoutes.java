// Part of the shop server's stand-in: the app-download QR code of a user (an invite link with the
// user's id), drawn as a PNG and served back by URL.
package stubserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.ShopServer.Fail;

class PromoteRoutes {

    static void register(ShopServer server) {
        String downloadUrl = ShopServer.readJson("seed-promote.json").get("downloadUrl").getAsString();
        Map<Integer, String> qrCodes = new HashMap<>();

        server.route("getUserDownloadQrCode", call -> {
            int userId = call.user().get("userId").getAsInt();
            String url = qrCodes.get(userId);
            if (url == null) {
                url = server.keepUpload("download-qr-" + userId + ".png", qrPng(downloadUrl + userId));
                qrCodes.put(userId, url);
            }
            JsonObject file = new JsonObject();
            file.addProperty("url", url);
            return file;
        });
    }

    static byte[] qrPng(String text) throws Fail {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new Fail("二维码生成失败");
        }
    }
}
