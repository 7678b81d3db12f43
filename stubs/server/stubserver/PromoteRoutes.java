// Part of the shop server's stand-in: the app-download QR code of a user (an invite link with the
// user's id), drawn as a PNG and served back by URL; and the rebate of the promote tab (totals, the direct and
// indirect invite lists, claiming the unclaimed rebate).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        JsonObject seed = ShopServer.readJson("seed-promote.json");
        String downloadUrl = seed.get("downloadUrl").getAsString();
        Map<Integer, JsonObject> rebates = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("rebates")) {
            rebates.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        JsonArray invites = seed.getAsJsonArray("invites");
        JsonArray joined = seed.getAsJsonArray("joined");

        server.route("league/getNYRebateAmount", call -> {
            JsonObject user = call.user();
            JsonObject res = rebateOf(rebates, user).deepCopy();
            res.addProperty("nickName", user.get("nickName").getAsString());
            res.addProperty("headImg", user.has("headImg") ? user.get("headImg").getAsString() : "");
            res.add("scollList", joined.deepCopy());
            return res;
        });

        // type 1 = direct invites, 2 = indirect invites; pages are 1-based.
        server.route("league/getNYRebateList", call -> {
            int userId = call.user().get("userId").getAsInt();
            int type = call.num("type", 1);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray mine = new JsonArray();
            for (JsonElement e : invites) {
                JsonObject i = e.getAsJsonObject();
                if (i.get("userId").getAsInt() == userId && i.get("type").getAsInt() == type) mine.add(i);
            }
            JsonArray page = new JsonArray();
            for (int k = (pageNum - 1) * pageSize; k >= 0 && k < mine.size() && k < pageNum * pageSize; k++) {
                page.add(mine.get(k));
            }
            JsonObject res = new JsonObject();
            res.add("list", page);
            return res;
        });

        // Claims the whole unclaimed rebate; it stays in the total earned.
        server.route("league/extractNYAmount", call -> {
            JsonObject rebate = rebateOf(rebates, call.user());
            if (rebate.get("unCashAmount").getAsDouble() <= 0) throw new Fail("暂无可领取的佣金");
            rebate.addProperty("unCashAmount", 0);
            return "";
        });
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

    /** The rebate of a user; one without seed data starts at nothing earned. */
    static JsonObject rebateOf(Map<Integer, JsonObject> rebates, JsonObject user) {
        return rebates.computeIfAbsent(user.get("userId").getAsInt(), id -> {
            JsonObject r = new JsonObject();
            r.addProperty("userId", id);
            r.addProperty("userGrade", 1);
            r.addProperty("diff", "200.00");
            r.addProperty("extendAmount", "0");
            r.addProperty("unCashAmount", 0);
            return r;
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
