// Part of the shop server's stand-in: the home tab's main feed. index/showIndex gives its head (the
// daily-picks strip, the hall banner, four "new special" tickers and the rank-hall banner, from
// seed-homefeed.json, whose products are looked up in the catalogue of seed-home.json);
// index/queryIndexProducts pages through that catalogue's group-buy products, with CatalogueRoutes' sales
// counts. Each product of the feed opens as a group buy, so the feed names group-buy products only.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeFeedRoutes {
    final JsonObject seed = ShopServer.readJson("seed-homefeed.json");

    static void register(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue) {
        HomeFeedRoutes feed = new HomeFeedRoutes();

        server.route("index/showIndex", call -> {
            // daily picks: the product with the strip's eventType (7 free post, else phone bill)
            JsonArray freePosts = new JsonArray();
            for (JsonElement e : feed.seed.getAsJsonArray("freePosts")) {
                JsonObject pick = e.getAsJsonObject();
                JsonObject row = home.product(pick.get("productId").getAsInt()).deepCopy();
                row.add("eventType", pick.get("eventType"));
                freePosts.add(row);
            }
            JsonObject freePost = new JsonObject();
            freePost.add("freePosts", freePosts);

            JsonArray specials = new JsonArray();
            for (JsonElement ids : feed.seed.getAsJsonArray("specials")) {
                JsonArray products = new JsonArray();
                for (JsonElement id : ids.getAsJsonArray()) {
                    products.add(home.product(id.getAsInt()));
                }
                specials.add(products);
            }

            JsonObject data = new JsonObject();
            data.add("freePost", freePost);
            data.add("hotHalls", feed.seed.get("hotHalls"));
            data.add("specials", specials);
            data.add("rankHalls", feed.seed.get("rankHalls"));
            return data;
        });

        server.route("index/queryIndexProducts", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : home.groupBuys()) {
                rows.add(catalogue.withSales(product));
            }
            return HomeRoutes.page(rows, call);
        });
    }
}
