// Part of the shop server's stand-in: the home promotion lists, from HomeRoutes' product catalogue
// (seed-home.json "products"): the "2人拼单" page's group-buy products (appointmentType 2), given
// with the rebate totals of league/getNYRebateAmount (to a logged-out caller, the products alone),
// and the daily picks searched by product name.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer.Fail;

class PromoListRoutes {

    static void register(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue) {
        ShopServer.Route rebate = server.routes.get("league/getNYRebateAmount");
        server.route("league/getNYRebateAmount", call -> {
            JsonObject res;
            try {
                res = ShopServer.GSON.toJsonTree(rebate.answer(call)).getAsJsonObject();
            } catch (Fail fail) {
                if (fail.status != ShopServer.UNAUTHORIZED) {
                    throw fail;
                }
                res = new JsonObject();
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : home.seed.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("appointmentType").getAsInt() == 2) {
                    products.add(e.getAsJsonObject());
                }
            }
            res.add("productList", products);
            return res;
        });

        server.route("index/searchNNEventProductList", call -> {
            String keyword = call.str("productName") == null ? "" : call.str("productName").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.seed.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("productName").getAsString().contains(keyword)) {
                    rows.add(catalogue.withSales(e.getAsJsonObject()));
                }
            }
            return HomeRoutes.page(rows, call);
        });
    }
}
