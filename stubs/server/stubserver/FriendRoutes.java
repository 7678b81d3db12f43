// Part of the shop server's stand-in: the friend circle's shared state — photo articles (published,
// drafts), who follows whom, likes and favourites — from seed-friend.json and what users sent since.
// The friend screens' paths are registered by the Routes classes of their areas, over this state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class FriendRoutes {
    final HomeRoutes home;
    final JsonObject seed = ShopServer.readJson("seed-friend.json");
    /** Articles: articleId, userId (author), state (as the app sends it: 1 draft, 2 under review, 3 passed, 4 rejected), isOpen, isTop, title, content, address, createTime, imageList, productIds. */
    final JsonArray articles = seed.getAsJsonArray("articles");
    /** Rows {userId, followUserId, createTime}: userId follows followUserId since createTime. */
    final JsonArray follows = seed.getAsJsonArray("follows");
    /** Rows {articleId, userId}. */
    final JsonArray likes = seed.getAsJsonArray("likes");
    final JsonArray favs = seed.getAsJsonArray("favs");
    private int nextArticleId = 1000;

    FriendRoutes(HomeRoutes home) {
        this.home = home;
    }

    static FriendRoutes register(ShopServer server, HomeRoutes home) {
        return new FriendRoutes(home);
    }

    JsonObject article(int articleId) {
        for (JsonElement e : articles) {
            if (e.getAsJsonObject().get("articleId").getAsInt() == articleId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Stores a new article by userId and returns it with its new articleId. */
    JsonObject add(int userId, JsonObject article) {
        JsonObject a = article.deepCopy();
        a.addProperty("articleId", nextArticleId++);
        a.addProperty("userId", userId);
        articles.add(a);
        return a;
    }

    /** The article as the viewer sees it: author, counts, and the viewer's like / favourite / follow. */
    JsonObject view(JsonObject article, int viewerId) {
        JsonObject row = article.deepCopy();
        int id = article.get("articleId").getAsInt();
        int author = article.get("userId").getAsInt();
        JsonObject person = home.person(author);
        if (person != null) {
            row.add("nickName", person.get("nickName"));
            row.add("headImg", person.get("headImg"));
        }
        row.addProperty("likeNum", count(likes, "articleId", id));
        row.addProperty("favNum", count(favs, "articleId", id));
        row.addProperty("isLike", has(likes, id, viewerId) ? 1 : 0);
        row.addProperty("isFav", has(favs, id, viewerId) ? 1 : 0);
        row.addProperty("isFollow", follows(viewerId, author) ? 1 : 0);
        row.addProperty("isOwn", author == viewerId ? 1 : 0);
        JsonArray products = new JsonArray();
        if (article.has("productIds")) {
            for (JsonElement p : article.getAsJsonArray("productIds")) {
                JsonObject product = home.product(p.getAsInt());
                if (product != null) {
                    products.add(product.deepCopy());
                }
            }
        }
        row.add("productList", products);
        return row;
    }

    boolean follows(int userId, int followUserId) {
        for (JsonElement e : follows) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsInt() == userId && f.get("followUserId").getAsInt() == followUserId) {
                return true;
            }
        }
        return false;
    }

    /** Follows or unfollows; returns true when userId now follows followUserId. */
    boolean toggleFollow(int userId, int followUserId) {
        for (int i = 0; i < follows.size(); i++) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (f.get("userId").getAsInt() == userId && f.get("followUserId").getAsInt() == followUserId) {
                follows.remove(i);
                return false;
            }
        }
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("followUserId", followUserId);
        f.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        follows.add(f);
        return true;
    }

    /** Likes or favourites (rows of likes / favs) on or off; returns true when now on. */
    static boolean toggle(JsonArray rows, int articleId, int userId) {
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i).getAsJsonObject();
            if (r.get("articleId").getAsInt() == articleId && r.get("userId").getAsInt() == userId) {
                rows.remove(i);
                return false;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("articleId", articleId);
        r.addProperty("userId", userId);
        rows.add(r);
        return true;
    }

    static boolean has(JsonArray rows, int articleId, int userId) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("articleId").getAsInt() == articleId && r.get("userId").getAsInt() == userId) {
                return true;
            }
        }
        return false;
    }

    static int count(JsonArray rows, String key, int value) {
        int n = 0;
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                n++;
            }
        }
        return n;
    }
}
