// Part of the shop server's stand-in: the home promotion list, from HomeRoutes' product catalogue
// (seed-home.json "products"): the daily picks searched by product name. The "2人拼单" page's
// group-buy products come with league/getNYRebateAmount (PromoteRoutes).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class PromoListRoutes {

    static void register(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue) {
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
