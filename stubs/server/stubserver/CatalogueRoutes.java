// Part of the shop server's stand-in: the product categories (two levels, from seed-catalogue.json)
// and the product list of a category, searched by name and sorted as the app asks, over the
// catalogue in seed-home.json; and the member rank of the category tab (the grades are BuyHistoryRoutes').
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class CatalogueRoutes {
    final JsonObject seed = ShopServer.readJson("seed-catalogue.json");
    final JsonArray categories = seed.getAsJsonArray("categories");

    static CatalogueRoutes register(ShopServer server, HomeRoutes home) {
        CatalogueRoutes c = new CatalogueRoutes();

        // The home tab's chips: the main feed (categoryId 0), then the first-level categories without their children.
        server.route("index/getIndexCategory", call -> {
            JsonArray list = new JsonArray();
            list.add(c.seed.get("home"));
            for (JsonElement e : c.categories) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("secondList");
                list.add(row);
            }
            return list;
        });
        server.route("index/getAllCategory", call -> c.categories);
        server.route("index/getSecondCategory", call -> {
            for (JsonElement e : c.categories) {
                if (e.getAsJsonObject().get("categoryId").getAsInt() == call.num("categoryId", 0)) {
                    return e.getAsJsonObject().get("secondList");
                }
            }
            return new JsonArray();
        });

        // Products of a second-level category (secondCategoryId), else of a first-level one
        // (categoryId), else all; of one appointmentType when sent; name containing productName.
        // sort 0 as listed, 1 price high to low, 2 price low to high, 3 most sold first.
        server.route("index/queryProductListByCategoryId", call -> {
            int second = call.num("secondCategoryId", 0);
            int first = call.num("categoryId", 0);
            int type = call.num("appointmentType", 0);
            String name = call.str("productName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject place = c.placeOf(p.get("productId").getAsInt());
                if (second != 0 && place.get("secondCategoryId").getAsInt() != second
                        || first != 0 && place.get("categoryId").getAsInt() != first
                        || type != 0 && p.get("appointmentType").getAsInt() != type
                        || name != null && !p.get("productName").getAsString().contains(name)) {
                    continue;
                }
                rows.add(c.withSales(p));
            }
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(r -> r.get("salePrice").getAsDouble());
            switch (call.num("sort", 0)) {
                case 1: rows.sort(byPrice.reversed()); break;
                case 2: rows.sort(byPrice); break;
                case 3: rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("salesCount").getAsInt()).reversed()); break;
                default: break;
            }
            return HomeRoutes.page(rows, call);
        });
        return c;
    }

    /** The caller's member grade (isLogin 0 without a session) and the app-wide isShow flag of the seed. */
    void registerGrades(ShopServer server, BuyHistoryRoutes buyHistory) {
        server.route("index/getUserGrade", call -> {
            JsonObject res = new JsonObject();
            res.add("isShow", seed.get("isShow"));
            JsonObject user;
            try {
                user = call.user();
            } catch (ShopServer.Fail notLoggedIn) {
                res.addProperty("isLogin", 0);
                return res;
            }
            JsonObject grade = buyHistory.grade(user.get("userId").getAsInt());
            res.addProperty("isLogin", 1);
            res.add("userGrade", grade.get("userGrade"));
            if (grade.has("diff")) {
                res.add("diff", grade.get("diff"));
            }
            return res;
        });
    }

    /** A product as a list row shows it: with its sales count. */
    JsonObject withSales(JsonObject product) {
        JsonObject row = product.deepCopy();
        row.add("salesCount", placeOf(product.get("productId").getAsInt()).get("salesCount"));
        return row;
    }

    JsonObject placeOf(int productId) {
        for (JsonElement e : seed.getAsJsonArray("productCategories")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("categoryId", -1);
        none.addProperty("secondCategoryId", -1);
        none.addProperty("salesCount", 0);
        return none;
    }
}
