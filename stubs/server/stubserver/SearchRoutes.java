// Part of the shop server's stand-in: the global search (HomeGlobalListActivity) of people (the
// store's users and HomeRoutes' people, by nickName) and products (HomeRoutes' catalogue, by
// productName); an empty keyword finds all. A person row carries isFollow as seen by the caller
// (0 none, 1 they follow me, 2 I follow them, 3 both) from FriendRoutes' follows, which
// article/switchFollow (ArticleRoutes) toggles.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SearchRoutes {

    static void register(ShopServer server, HomeRoutes home, FriendRoutes friend, CatalogueRoutes catalogue) {
        server.route("index/searchUser", call -> {
            String keyword = keyword(call);
            int viewer = FollowRoutes.viewerId(call);
            List<JsonElement> people = new ArrayList<>();
            server.store.users.forEach(people::add);
            home.seed.getAsJsonArray("people").forEach(people::add);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : people) {
                JsonObject row = FollowRoutes.profile(e.getAsJsonObject());
                if (!row.has("nickName") || !row.get("nickName").getAsString().contains(keyword)) {
                    continue;
                }
                int userId = row.get("userId").getAsInt();
                row.addProperty("isFollow", (friend.follows(viewer, userId) ? 2 : 0) + (friend.follows(userId, viewer) ? 1 : 0));
                row.addProperty("fansCount", FollowRoutes.fans(friend, userId).size());
                int works = 0;
                for (JsonElement a : friend.articles) {
                    JsonObject article = a.getAsJsonObject();
                    if (article.get("userId").getAsInt() == userId && FollowRoutes.open(article) && FollowRoutes.visible(article, viewer)) {
                        works++;
                    }
                }
                row.addProperty("articleCount", works);
                rows.add(row);
            }
            return HomeRoutes.page(rows, call);
        });

        server.route("index/searchProduct", call -> {
            String keyword = keyword(call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.seed.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("productName").getAsString().contains(keyword)) {
                    rows.add(catalogue.withSales(e.getAsJsonObject()));
                }
            }
            return HomeRoutes.page(rows, call);
        });
    }

    /** The app sends the keyword of both searches as productName. */
    static String keyword(ShopServer.Call call) {
        String keyword = call.str("productName");
        return keyword == null ? "" : keyword.trim();
    }
}
