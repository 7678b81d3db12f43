// Part of the shop server's stand-in: verify codes, login (by phone or WeChat), and the new-user and
// group-buy coupons.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.ShopServer.Fail;

class UserRoutes {

    static void register(ShopServer server) {
        Store store = server.store;

        server.route("getVerifyCode", call -> {
            String phone = call.str("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            String tradeNum = store.digits(16);
            store.codes.put(phone, new String[]{store.digits(6), tradeNum});
            JsonObject data = new JsonObject();
            data.addProperty("tradeNum", tradeNum);
            return data;
        });

        server.route("verifyCodeLogin", call -> {
            String phone = call.str("phone");
            String[] sent = phone == null ? null : store.codes.get(phone);
            if (sent == null || !sent[0].equals(call.str("code")) || !sent[1].equals(call.str("tradeNum"))) {
                throw new Fail("验证码错误");
            }
            store.codes.remove(phone);
            JsonObject user = store.userByPhone(phone);
            return session(server, user != null ? user : newUser(store, phone, "用户" + phone.substring(7), ""));
        });

        // The WeChat account's unionid comes as code: its user, or a new one with the WeChat name
        // and picture (and no phone yet).
        server.route("weChatLogin", call -> {
            String unionId = call.str("code");
            if (unionId == null || unionId.isEmpty()) {
                throw new Fail("微信授权失败");
            }
            for (JsonElement e : store.users) {
                if (e.getAsJsonObject().has("unionId") && unionId.equals(e.getAsJsonObject().get("unionId").getAsString())) {
                    return session(server, e.getAsJsonObject());
                }
            }
            JsonObject user = newUser(store, "", call.str("nickName"), call.str("headImg"));
            user.addProperty("unionId", unionId);
            return session(server, user);
        });

        // type 2 is the group-buy coupon of the team catalogue, any other the new-user coupon;
        // isCoupon 1 while the user may still claim it.
        server.route("index/checkCoupon", call -> {
            JsonObject user = call.user();
            int type = couponType(call);
            JsonObject coupon = offer(store, type).deepCopy();
            coupon.addProperty("isCoupon", claimable(store, user, type) ? 1 : 0);
            return coupon;
        });

        // Claims the coupon of that type; it then counts among the user's coupons.
        server.route("getCoupon", call -> {
            JsonObject user = call.user();
            int type = couponType(call);
            if (!claimable(store, user, type)) {
                throw new Fail("暂无可领取的优惠券");
            }
            JsonObject coupon = offer(store, type).deepCopy();
            coupon.addProperty("createTime", OrderRoutes.now());
            store.coupons.computeIfAbsent(user.get("userId").getAsInt(), id -> new JsonArray()).add(coupon);
            if (type == 1) {
                user.addProperty("coupon", 0);
            }
            return coupon;
        });

        server.route("queryCouponList", call ->
                store.coupons.getOrDefault(call.user().get("userId").getAsInt(), new JsonArray()));
    }

    /** A new user, with the new-user coupon to claim. */
    static JsonObject newUser(Store store, String phone, String nickName, String headImg) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", ++store.lastUserId);
        user.addProperty("phone", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("headImg", headImg);
        user.addProperty("coupon", 1);
        user.addProperty("registerTime", OrderRoutes.now());
        store.users.add(user);
        return user;
    }

    /** Opens a session for the user: the user with the session's token, as a login answers. */
    static JsonObject session(ShopServer server, JsonObject user) throws Fail {
        String token = server.store.digits(32);
        server.store.sessions.put(token, user.get("userId").getAsInt());
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        // the app shows and saves its QR code as an image (QRCodeDialog, UserQRCodeActivity)
        data.addProperty("qrcode", qrcode(server, user));
        return data;
    }

    static int couponType(ShopServer.Call call) {
        return call.num("type", 1) == 2 ? 2 : 1;
    }

    static JsonObject offer(Store store, int type) {
        return store.seed.getAsJsonObject(type == 2 ? "teamCoupon" : "newUserCoupon");
    }

    /** The new-user coupon while the user's coupon flag is 1; the group-buy one until claimed. */
    static boolean claimable(Store store, JsonObject user, int type) {
        if (type == 1) {
            return user.has("coupon") && user.get("coupon").getAsInt() == 1;
        }
        for (JsonElement e : store.coupons.getOrDefault(user.get("userId").getAsInt(), new JsonArray())) {
            if (e.getAsJsonObject().get("type").getAsInt() == 2) {
                return false;
            }
        }
        return true;
    }

    /** The user's QR code image, made once: scanned (QRCodeActivity) it opens the user's profile. */
    static String qrcode(ShopServer server, JsonObject user) throws Fail {
        if (!user.has("qrcode")) {
            int userId = user.get("userId").getAsInt();
            user.addProperty("qrcode", server.keepUpload("qrcode-" + userId + ".png",
                    PromoteRoutes.qrPng("https://www.shop.example/user?data={\"type\":1,\"userId\":" + userId + "}")));
        }
        return user.get("qrcode").getAsString();
    }
}
