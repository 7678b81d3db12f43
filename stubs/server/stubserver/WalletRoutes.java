// Part of the shop server's stand-in: a user's wallet (balance, bills, cash-out to Alipay), the
// cash-back sign-in of a group buy, which pays into the wallet. Starts from seed-wallet.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer.Fail;

class WalletRoutes {
    /** Bill kinds (WithdrawRes.fundType), as the wallet's tabs ask for them; 0 asks for all. */
    static final int INCOME = 1, REFUND = 2, PAYMENT = 3, CASH_OUT = 4;

    final Map<Integer, JsonObject> wallets = new HashMap<>();
    /** Newest first. */
    final List<JsonObject> bills = new ArrayList<>();
    final Map<Integer, JsonObject> signs = new HashMap<>();
    /** A sign-in on a slot of signs; OrderRoutes' my/appointmentSign answers with it. */
    ShopServer.Route sign;

    WalletRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("wallets")) {
            wallets.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("bills")) {
            bills.add(0, e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("signs")) {
            signs.put(e.getAsJsonObject().get("appointmentId").getAsInt(), e.getAsJsonObject());
        }
    }

    static WalletRoutes register(ShopServer server) {
        WalletRoutes wallet = new WalletRoutes(ShopServer.readJson("seed-wallet.json"));

        server.route("my/queryUserBalance", call -> wallet.walletOf(call.user()).deepCopy());

        server.route("my/queryMyBillList", call -> {
            int userId = call.user().get("userId").getAsInt();
            int type = call.num("type", 0);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonObject bill : wallet.bills) {
                if (bill.get("userId").getAsInt() == userId && (type == 0 || bill.get("fundType").getAsInt() == type)) {
                    if (index >= (pageNum - 1) * pageSize && index < pageNum * pageSize) {
                        JsonObject row = bill.deepCopy();
                        row.remove("userId");
                        list.add(row);
                    }
                    index++;
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return page;
        });

        // Takes out the whole balance: the app sends only the Alipay name and account.
        server.route("my/applyCashOut", call -> {
            JsonObject w = wallet.walletOf(call.user());
            String name = call.str("alipayName");
            String account = call.str("alipayAccount");
            if (name == null || name.trim().isEmpty() || account == null || account.trim().isEmpty()) {
                throw new Fail("请填写支付宝姓名和账号");
            }
            BigDecimal amount = new BigDecimal(w.get("amount").getAsString());
            if (amount.signum() <= 0) {
                throw new Fail("余额不足");
            }
            w.addProperty("alipayName", name);
            w.addProperty("alipayAccount", account);
            wallet.book(w, CASH_OUT, 2, "提现到支付宝", amount.negate());
            return null;
        });

        // One sign-in per group buy: the tapped slot's cash-back goes into the wallet, and all
        // slots are shown with their amounts.
        wallet.sign = call -> {
            JsonObject user = call.user();
            JsonObject sign = wallet.signs.get(call.num("appointmentId", 0));
            if (sign == null || sign.get("userId").getAsInt() != user.get("userId").getAsInt()) {
                throw new Fail("拼单不存在");
            }
            JsonArray amounts = sign.getAsJsonArray("amounts");
            int loc = call.num("loc", -1);
            if (loc < 0 || loc >= amounts.size()) {
                throw new Fail("请选择签到位置");
            }
            if (sign.has("loc")) {
                throw new Fail("已签到");
            }
            sign.addProperty("loc", loc);
            wallet.book(wallet.walletOf(user), INCOME, 1, "签到返现", new BigDecimal(amounts.get(loc).getAsString()));
            JsonArray slots = new JsonArray();
            for (int i = 0; i < amounts.size(); i++) {
                JsonObject slot = new JsonObject();
                slot.addProperty("appointmentId", sign.get("appointmentId").getAsInt());
                slot.addProperty("loc", i);
                slot.addProperty("rebateAmount", amounts.get(i).getAsString());
                slot.addProperty("isClick", i == loc ? 1 : 0);
                slots.add(slot);
            }
            return slots;
        };
        return wallet;
    }

    /** The user's wallet; a user without one has an empty wallet. */
    JsonObject walletOf(JsonObject user) {
        int userId = user.get("userId").getAsInt();
        return wallets.computeIfAbsent(userId, id -> {
            JsonObject w = new JsonObject();
            w.addProperty("userId", id);
            w.addProperty("amount", "0.00");
            return w;
        });
    }

    /** Changes the balance by change and keeps the bill of it. */
    void book(JsonObject w, int fundType, int businessType, String description, BigDecimal change) {
        BigDecimal after = new BigDecimal(w.get("amount").getAsString()).add(change).setScale(2);
        w.addProperty("amount", after.toPlainString());
        JsonObject bill = new JsonObject();
        bill.addProperty("userId", w.get("userId").getAsInt());
        bill.addProperty("fundType", fundType);
        bill.addProperty("businessType", businessType);
        bill.addProperty("description", description);
        bill.addProperty("changeAmount", change.setScale(2).toPlainString());
        bill.addProperty("afterChange", after.toPlainString());
        bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        bills.add(0, bill);
    }
}
