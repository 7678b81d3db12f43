// Part of the shop server's stand-in: the app-download QR code of a user (an invite link with the
// user's id), drawn as a PNG and served back by URL; and the rebate of the promote tab (totals, the direct and
// indirect invite lists, claiming the unclaimed rebate); and the referral earnings of UserPromoteActivity
// (league/*Index*): the friends who signed up with the user's invite code (signUps with inviteId = the
// user; HomeRoutes' people), the circle of those friends' own sign-ups, earnings summed from them, claimed into the wallet.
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
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.ShopServer.Fail;

class PromoteRoutes {

    static void register(ShopServer server, HomeRoutes home, WalletRoutes wallet) {
        JsonObject seed = ShopServer.readJson("seed-promote.json");
        String downloadUrl = seed.get("downloadUrl").getAsString();
        Map<Integer, JsonObject> rebates = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("rebates")) {
            rebates.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        JsonArray invites = seed.getAsJsonArray("invites");
        JsonArray joined = seed.getAsJsonArray("joined");

        // The rebate totals with the "2人拼单" page's group-buy products (to a logged-out caller, the products alone).
        server.route("league/getNYRebateAmount", call -> {
            JsonObject res = new JsonObject();
            if (FollowRoutes.viewerId(call) != 0) {
                JsonObject user = call.user();
                res = rebateOf(rebates, user).deepCopy();
                res.addProperty("nickName", user.get("nickName").getAsString());
                res.addProperty("headImg", user.has("headImg") ? user.get("headImg").getAsString() : "");
                res.add("scollList", joined.deepCopy());
            }
            JsonArray products = new JsonArray();
            for (JsonObject product : home.groupBuys()) {
                products.add(product);
            }
            res.add("productList", products);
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

        // Claims the whole unclaimed rebate into the wallet; it stays in the total earned.
        server.route("league/extractNYAmount", call -> {
            JsonObject user = call.user();
            JsonObject rebate = rebateOf(rebates, user);
            if (rebate.get("unCashAmount").getAsDouble() <= 0) throw new Fail("暂无可领取的佣金");
            wallet.book(wallet.walletOf(user), WalletRoutes.INCOME, 1, "推广佣金", rebate.get("unCashAmount").getAsBigDecimal());
            rebate.addProperty("unCashAmount", 0);
            return "";
        });
        JsonArray signUps = seed.getAsJsonArray("signUps");
        Map<Integer, BigDecimal> indexClaimed = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("indexClaimed")) {
            indexClaimed.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject().get("amount").getAsBigDecimal());
        }

        // Totals over the friends (signed up with the user's code) and the circle (signed up with a
        // friend's code); a valid one has brought earnings. The grade is the user's member grade.
        server.route("league/getUserIndexRebateAmount", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            JsonArray friends = team(signUps, userId, 1), circle = team(signUps, userId, 2);
            BigDecimal friendAmount = sum(friends), circleAmount = sum(circle), total = friendAmount.add(circleAmount);
            JsonObject res = new JsonObject();
            res.addProperty("nickName", user.get("nickName").getAsString());
            res.addProperty("headImg", user.has("headImg") ? user.get("headImg").getAsString() : "");
            res.addProperty("grade", rebateOf(rebates, user).get("userGrade").getAsInt());
            res.addProperty("friendSum", friends.size());
            res.addProperty("circleSum", circle.size());
            res.addProperty("validFriendSum", valid(friends));
            res.addProperty("validCircleSum", valid(circle));
            res.addProperty("friendAmount", friendAmount.toPlainString());
            res.addProperty("circleAmount", circleAmount.toPlainString());
            res.addProperty("extendAmount", total.toPlainString());
            res.addProperty("unCashAmount", total.subtract(indexClaimed.getOrDefault(userId, BigDecimal.ZERO)).doubleValue());
            return res;
        });

        // Claims all unclaimed earnings into the wallet, where the bill shows it.
        server.route("league/extractIndexAmount", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            BigDecimal total = sum(team(signUps, userId, 1)).add(sum(team(signUps, userId, 2)));
            BigDecimal unclaimed = total.subtract(indexClaimed.getOrDefault(userId, BigDecimal.ZERO));
            if (unclaimed.signum() <= 0) throw new Fail("暂无可领取的佣金");
            indexClaimed.put(userId, total);
            wallet.book(wallet.walletOf(user), WalletRoutes.INCOME, 1, "推广佣金", unclaimed);
            return "";
        });

        // type 1 = friends, 2 = circle; pages are 1-based.
        server.route("league/queryUserIndexRebateList", call -> {
            JsonArray mine = team(signUps, call.user().get("userId").getAsInt(), call.num("type", 1));
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray page = new JsonArray();
            for (int k = (pageNum - 1) * pageSize; k >= 0 && k < mine.size() && k < pageNum * pageSize; k++) {
                JsonObject row = mine.get(k).getAsJsonObject().deepCopy();
                JsonObject person = home.person(row.get("userId").getAsInt());
                row.addProperty("nickName", person.get("nickName").getAsString());
                row.addProperty("headImg", person.has("headImg") ? person.get("headImg").getAsString() : "");
                page.add(row);
            }
            JsonObject res = new JsonObject();
            res.add("list", page);
            return res;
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

    /** Level 1: who signed up with the user's code; level 2: who signed up with one of those friends' codes. */
    static JsonArray team(JsonArray signUps, int userId, int level) {
        JsonArray friends = new JsonArray();
        for (JsonElement e : signUps) {
            if (e.getAsJsonObject().get("inviteId").getAsInt() == userId) friends.add(e);
        }
        if (level == 1) return friends;
        JsonArray circle = new JsonArray();
        for (JsonElement f : friends) {
            circle.addAll(team(signUps, f.getAsJsonObject().get("userId").getAsInt(), 1));
        }
        return circle;
    }

    static BigDecimal sum(JsonArray members) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : members) sum = sum.add(e.getAsJsonObject().get("amount").getAsBigDecimal());
        return sum;
    }

    static int valid(JsonArray members) {
        int n = 0;
        for (JsonElement e : members) if (e.getAsJsonObject().get("amount").getAsBigDecimal().signum() > 0) n++;
        return n;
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
