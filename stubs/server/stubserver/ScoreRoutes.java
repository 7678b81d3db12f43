// Part of the shop server's stand-in: each user's points (积分) and the products redeemed with them
// (seed-score.json). A points product is redeemed as a group-buy order (OrderRoutes: pieceState 4
// "拼单兑换"): committing it needs the product's points, paying it takes them and the cash part.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.ShopServer.Call;
import stubserver.ShopServer.Fail;

class ScoreRoutes {
    /** Points by userId. */
    final Map<Integer, Integer> points = new HashMap<>();
    final Map<Integer, JsonObject> products = new LinkedHashMap<>();

    ScoreRoutes(JsonObject seed, OrderRoutes orders) {
        for (JsonElement e : seed.getAsJsonArray("points")) {
            points.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject().get("score").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("productId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("productDetails")) {
            JsonObject detail = e.getAsJsonObject();
            detail.add("score", products.get(detail.get("productId").getAsInt()).get("score"));
            orders.details.put(detail.get("productId").getAsInt(), detail);
        }
    }

    static ScoreRoutes register(ShopServer server, OrderRoutes orders) {
        ScoreRoutes s = new ScoreRoutes(ShopServer.readJson("seed-score.json"), orders);
        orders.score = s;

        // The caller's points (none when logged out) and every points product.
        server.route("index/queryScoreProduct", call -> {
            JsonObject res = new JsonObject();
            int myScore = 0;
            try {
                myScore = s.of(call.user());
            } catch (Fail fail) {
                if (fail.status != ShopServer.UNAUTHORIZED) {
                    throw fail;
                }
            }
            res.addProperty("myScore", myScore);
            JsonArray list = new JsonArray();
            s.products.values().forEach(list::add);
            res.add("productList", list);
            return res;
        });
        return s;
    }

    int of(JsonObject user) {
        return points.getOrDefault(user.get("userId").getAsInt(), 0);
    }

    /** Refuses the order of a points product whose points the caller does not have. */
    void check(Call call) throws Fail {
        JsonObject product = products.get(call.num("productId", 0));
        if (product != null && of(call.user()) < product.get("score").getAsInt()) {
            throw new Fail("积分不足");
        }
    }

    /** A paid order of a points product takes its points. */
    void paid(JsonObject order) {
        JsonObject product = products.get(order.get("productId").getAsInt());
        if (product != null) {
            points.merge(order.get("userId").getAsInt(), -product.get("score").getAsInt(), Integer::sum);
        }
    }
}
