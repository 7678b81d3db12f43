// Part of the shop server's stand-in: bank quick-pay orders waiting for the SMS code that the bank
// sends to the card's phone. Starts from seed-bank.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stubserver.ShopServer.Fail;

class BankRoutes {
    final Map<String, JsonObject> quickPayOrders = new HashMap<>();

    BankRoutes(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("quickPayOrders")) {
            quickPayOrders.put(e.getAsJsonObject().get("orderNo").getAsString(), e.getAsJsonObject());
        }
    }

    static BankRoutes register(ShopServer server) {
        Store store = server.store;
        BankRoutes bank = new BankRoutes(ShopServer.readJson("seed-bank.json"));

        // Sends a new code for the order; the new token replaces the one the earlier code went
        // with. The code is kept per phone, as the login codes are.
        server.route("order/sendMsg", call -> {
            JsonObject user = call.user();
            JsonObject order = bank.quickPayOrders.get(call.str("orderNo"));
            if (order == null || order.get("userId").getAsInt() != user.get("userId").getAsInt()) {
                throw new Fail("订单不存在");
            }
            String hyTokenId = "HY" + store.digits(12);
            order.addProperty("hyTokenId", hyTokenId);
            store.codes.put(order.get("phone").getAsString(), new String[]{store.digits(6), hyTokenId});
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", order.get("orderNo").getAsString());
            data.addProperty("hyTokenId", hyTokenId);
            return data;
        });
        return bank;
    }
}
