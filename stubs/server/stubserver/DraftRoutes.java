// Part of the shop server's stand-in: writing photo articles (publish, save as draft, edit), a
// user's article lists (works, favourites, likes, private, drafts), deleting an article, and the
// categories offered for linking products — over the friend circle's state in FriendRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.ShopServer.Fail;

class DraftRoutes {

    /** The app sends state 2 to publish and 1 to save a draft (CreatePhotoArticleActivity). */
    static final int APP_DRAFT = 1;
    /** FriendRoutes keeps state 1 for published and 2 for drafts. */
    static final int PUBLISHED = 1;
    static final int DRAFT = 2;

    static void register(ShopServer server, FriendRoutes friend, CatalogueRoutes catalogue) {

        // A new article by the caller, from the ArticleBean the app sends.
        server.route("article/saveArticle", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject article = new JsonObject();
            article.addProperty("isOpen", 1);
            article.addProperty("isTop", 0);
            fill(article, call);
            return friend.add(userId, article).get("articleId");
        });

        // The caller's own article, rewritten from the ArticleBean the app sends.
        server.route("article/updateArticle", call -> {
            JsonObject article = own(friend, call);
            fill(article, call);
            return article.get("articleId");
        });

        server.route("article/deleteArticle", call -> {
            JsonObject article = own(friend, call);
            friend.articles.remove(article);
            return null;
        });

        // A user's articles by type: 1 works (published, open), 2 favourites, 3 likes, 4 private
        // (published, not open; own only), 5 drafts (own only). Pinned first, then newest first.
        server.route("article/queryUserArticle", call -> {
            int userId = call.num("userId", 0);
            int type = call.num("type", 1);
            int viewer = type >= 4 ? call.user().get("userId").getAsInt() : viewer(call);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : friend.articles) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("articleId").getAsInt();
                int author = a.get("userId").getAsInt();
                boolean published = a.get("state").getAsInt() == PUBLISHED;
                boolean open = !a.has("isOpen") || a.get("isOpen").getAsInt() == 1;
                boolean keep;
                switch (type) {
                    case 1: keep = author == userId && published && open; break;
                    case 2: keep = FriendRoutes.has(friend.favs, id, userId) && published && (open || author == viewer); break;
                    case 3: keep = FriendRoutes.has(friend.likes, id, userId) && published && (open || author == viewer); break;
                    case 4: keep = author == userId && userId == viewer && published && !open; break;
                    case 5: keep = author == userId && userId == viewer && !published; break;
                    default: keep = false; break;
                }
                if (keep) {
                    JsonObject row = friend.view(a, viewer);
                    if (!published) {
                        // in the app's terms: 1 is a draft, which shows no review badge
                        row.addProperty("state", APP_DRAFT);
                    }
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparingInt((JsonObject r) -> r.has("isTop") ? r.get("isTop").getAsInt() : 0)
                    .thenComparing(r -> r.get("createTime").getAsString())
                    .thenComparingInt(r -> r.get("articleId").getAsInt())
                    .reversed());
            JsonObject page = HomeRoutes.page(rows, call);
            page.addProperty("total", rows.size());
            return page;
        });

        // The categories whose products may be linked to an article, with their second level.
        server.route("index/getExtendCategory", call -> catalogue.categories);
    }

    /** The logged-in caller's id, or 0 for a visitor. */
    static int viewer(ShopServer.Call call) {
        try {
            return call.user().get("userId").getAsInt();
        } catch (Fail notLoggedIn) {
            return 0;
        }
    }

    /** The article of the body's articleId, if the caller wrote it. */
    static JsonObject own(FriendRoutes friend, ShopServer.Call call) throws Fail {
        int userId = call.user().get("userId").getAsInt();
        JsonObject article = friend.article(call.num("articleId", 0));
        if (article == null || article.get("userId").getAsInt() != userId) {
            throw new Fail("文章不存在");
        }
        return article;
    }

    /** Copies the form of an ArticleBean into a stored article; the linked products by id. */
    static void fill(JsonObject article, ShopServer.Call call) {
        article.addProperty("type", call.num("type", 1));
        article.addProperty("state", call.num("state", APP_DRAFT) == APP_DRAFT ? DRAFT : PUBLISHED);
        article.addProperty("title", text(call, "title"));
        article.addProperty("content", text(call, "content"));
        article.addProperty("address", text(call, "address"));
        article.addProperty("thumb", text(call, "thumb"));
        article.addProperty("createTime", OrderRoutes.now());
        JsonArray images = new JsonArray();
        if (call.body.has("imageList") && call.body.get("imageList").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("imageList")) {
                JsonObject image = new JsonObject();
                image.add("url", e.getAsJsonObject().get("url"));
                images.add(image);
            }
        }
        article.add("imageList", images);
        JsonArray productIds = new JsonArray();
        if (call.body.has("productList") && call.body.get("productList").isJsonArray()) {
            for (JsonElement e : call.body.getAsJsonArray("productList")) {
                productIds.add(e.getAsJsonObject().get("productId").getAsInt());
            }
        }
        article.add("productIds", productIds);
    }

    static String text(ShopServer.Call call, String key) {
        String value = call.str(key);
        return value == null ? "" : value;
    }
}
