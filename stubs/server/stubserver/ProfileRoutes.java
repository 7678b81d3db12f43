// Part of the shop server's stand-in: the user's own profile (password reset, profile edit, avatar
// upload), the merchant application and the user count of the group-order rules.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import stubserver.ShopServer.Fail;

class ProfileRoutes {
    /** The profile fields updateUserInfo takes over from the app's UserInfo. */
    private static final String[] PROFILE_FIELDS = {"headImg", "nickName", "sex", "birthday", "address", "school", "summary"};

    static void register(ShopServer server) {
        Store store = server.store;

        server.route("updatePwd", call -> {
            String phone = call.str("phone");
            String[] sent = phone == null ? null : store.codes.get(phone);
            if (sent == null || !sent[0].equals(call.str("code")) || !sent[1].equals(call.str("tradeNum"))) {
                throw new Fail("验证码错误");
            }
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            String password = call.str("password");
            if (password == null || !password.matches("[a-zA-Z0-9]{6,12}")) {
                throw new Fail("请输入6-12位新密码");
            }
            store.codes.remove(phone);
            user.addProperty("passwordHash", sha256(password));
            return null;
        });

        server.route("updateUserInfo", call -> {
            JsonObject user = call.user();
            if (call.str("nickName") == null || call.str("nickName").isEmpty()) {
                throw new Fail("名字不允许为空！");
            }
            for (String field : PROFILE_FIELDS) {
                if (call.body.has(field)) {
                    user.add(field, call.body.get(field));
                }
            }
            return null;
        });

        server.route("fileUpload", call -> {
            call.user();
            if (call.files.isEmpty()) {
                throw new Fail("请选择文件");
            }
            // Keys are "field/index/filename"; kept in the order they were sent.
            Map<Integer, String> ordered = new TreeMap<>();
            for (String key : call.files.keySet()) {
                ordered.put(Integer.parseInt(key.split("/")[1]), key);
            }
            JsonArray files = new JsonArray();
            for (String key : ordered.values()) {
                JsonObject file = new JsonObject();
                file.addProperty("url", server.keepUpload(key.substring(key.lastIndexOf('/') + 1), call.files.get(key)));
                files.add(file);
            }
            return files;
        });

        server.route("index/saveMerchantPurpose", call -> {
            JsonObject user = call.user();
            // The phone-bill screen posts only the number to top up to this path.
            if (call.str("name") == null && call.str("contant") == null) {
                String phone = call.str("phone");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    throw new Fail("手机号格式不正确");
                }
                JsonObject topUp = new JsonObject();
                topUp.addProperty("phone", phone);
                user.add("phoneBillTopUp", topUp);
                return null;
            }
            JsonObject application = new JsonObject();
            for (String field : new String[]{"name", "phone", "contant"}) {
                if (call.str(field) == null || call.str(field).isEmpty()) {
                    throw new Fail("请填写完整信息");
                }
                application.addProperty(field, call.str(field));
            }
            // The user's latest application, as the merchant team would review it.
            user.add("merchantPurpose", application);
            return null;
        });

        server.route("getLastUser", call -> store.users.size());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
