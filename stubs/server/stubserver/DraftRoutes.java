// Part of the shop server's stand-in: writing photo articles (publish, save as draft, edit) and the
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
        article.addProperty("state", call.num("state", FollowRoutes.DRAFT));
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
