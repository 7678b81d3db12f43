// Part of the shop server's stand-in: the event ("NY") products of seed-ny.json. They are bought
// through OrderRoutes' order/comfirmOrder and order/commitOrder (OrderRoutes.product finds them
// here); the paid orders count against the product's stock, a buyer is then asked to invite
// friends, and a product sold out is off the shelf.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stubserver.ShopServer.Call;
import stubserver.ShopServer.Fail;

class NyRoutes {
    /** What the detail page's buy button does for the viewer (ProductDetailRes.state). */
    static final int BUY = 1, INVITE = 2, OFF_SHELF = 3;

    final OrderRoutes orders;
    /** By productId: the product's fields, its stock before any sale, and the detail page's text, images, store, services. */
    final Map<Integer, JsonObject> products = new HashMap<>();

    NyRoutes(OrderRoutes orders, JsonObject seed) {
        this.orders = orders;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("productId").getAsInt(), e.getAsJsonObject());
        }
    }

    static NyRoutes register(ShopServer server, OrderRoutes orders) {
        NyRoutes ny = new NyRoutes(orders, ShopServer.readJson("seed-ny.json"));
        orders.ny = ny;
        server.route("index/queryNYProductDetail", call -> ny.detail(call));
        return ny;
    }

    /** Paid orders of the product (by anyone when userId is null). */
    int sold(int productId, Integer userId) {
        int n = 0;
        for (JsonObject order : orders.orders) {
            int state = order.get("orderState").getAsInt();
            if (order.get("productId").getAsInt() == productId && (userId == null || order.get("userId").getAsInt() == userId)
                    && state != OrderRoutes.UNPAID && state != OrderRoutes.INVALID && state != OrderRoutes.REFUNDED) {
                n++;
            }
        }
        return n;
    }

    /** The product as the viewer (logged in or not) sees it, with what the buy button does. */
    JsonObject detail(Call call) throws Fail {
        JsonObject ny = products.get(call.num("productId", 0));
        if (ny == null || call.num("eventId", 0) != 0 && call.num("eventId", 0) != ny.get("eventId").getAsInt()) {
            throw new Fail("商品不存在");
        }
        int productId = ny.get("productId").getAsInt();
        Integer viewer = call.token == null ? null : orders.server.store.sessions.get(call.token);
        int stock = ny.get("stock").getAsInt() - sold(productId, null);

        JsonObject product = new JsonObject();
        for (String key : new String[]{"productId", "eventId", "productName", "thumb", "salePrice", "marketPrice", "rebateAmount", "description"}) {
            product.add(key, ny.get(key));
        }
        product.addProperty("stock", stock);
        JsonObject res = new JsonObject();
        res.add("product", product);
        res.addProperty("state", stock <= 0 ? OFF_SHELF : viewer != null && sold(productId, viewer) > 0 ? INVITE : BUY);
        res.add("store", HomeRoutes.storeOf(ny));
        res.add("productImages", HomeRoutes.imagesOf(ny));
        res.add("serviceRules", HomeRoutes.rulesOf(ny));
        orders.addReviews(res, call, productId);
        return res;
    }
}
