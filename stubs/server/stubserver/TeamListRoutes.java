// Part of the shop server's stand-in: the gold-price product list and the group-buy catalogue by
// category, over the group-buy products (appointmentType 2) of seed-home.json, placed in
// categories by seed-catalogue.json; the gold price comes from seed-teamlist.json.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class TeamListRoutes {

    static void register(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue) {
        JsonObject seed = ShopServer.readJson("seed-teamlist.json");

        server.route("getGoldPrice", call -> seed.get("goldPrice").getAsString());
        server.route("index/getDPProductList", call -> HomeRoutes.page(groupBuys(home, catalogue, 0), call));
        // The group-buy products of one first-level category.
        server.route("index/getPieceList", call -> HomeRoutes.page(groupBuys(home, catalogue, call.num("categoryId", 0)), call));
    }

    /** Group-buy products with their sales count, of categoryId (all when 0). */
    static List<JsonObject> groupBuys(HomeRoutes home, CatalogueRoutes catalogue, int categoryId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : home.seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject place = catalogue.placeOf(p.get("productId").getAsInt());
            if (p.get("appointmentType").getAsInt() != 2
                    || categoryId != 0 && place.get("categoryId").getAsInt() != categoryId) {
                continue;
            }
            rows.add(catalogue.withSales(p));
        }
        return rows;
    }
}
