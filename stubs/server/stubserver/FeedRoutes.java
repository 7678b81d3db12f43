// Part of the shop server's stand-in: the friend feed's two tabs, over FriendRoutes' articles,
// follows, likes and favourites (the like / favourite themselves are ArticleRoutes'
// article/switchLike and article/switchFav). article/queryFollowArticleList gives the passed
// articles of the users the logged-in user follows, article/queryArticleList all passed articles;
// both newest first, without private ones or ones hidden from the viewer.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.ShopServer.Fail;

class FeedRoutes {
    /** Article state "passed" as the app sends it (1 draft, 2 under review, 3 passed, 4 rejected). */
    static final int PASSED = 3;

    static void register(ShopServer server, FriendRoutes friend, ArticleRoutes articles) {
        server.route("article/queryFollowArticleList", call -> {
            int userId = call.user().get("userId").getAsInt();
            return page(friend, articles, call, userId, true);
        });
        server.route("article/queryArticleList", call ->
                page(friend, articles, call, FollowRoutes.viewerId(call), false));
    }

    static JsonObject page(FriendRoutes friend, ArticleRoutes articles, ShopServer.Call call, int viewer, boolean followedOnly) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : friend.articles) {
            JsonObject a = e.getAsJsonObject();
            if (FollowRoutes.state(a) != PASSED || !FollowRoutes.open(a)
                    || followedOnly && !friend.follows(viewer, a.get("userId").getAsInt())) {
                continue;
            }
            try {
                articles.visible(a.get("articleId").getAsInt(), viewer);
            } catch (Fail hiddenFromViewer) {
                continue;
            }
            rows.add(a);
        }
        rows.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : rows) {
            JsonObject row = friend.view(a, viewer);
            row.remove("blackUserIds");
            JsonArray images = row.getAsJsonArray("imageList");
            if (images != null && images.size() > 0) {
                row.add("thumb", images.get(0).getAsJsonObject().get("url"));
            }
            for (JsonElement p : row.getAsJsonArray("productList")) {
                p.getAsJsonObject().add("productThumb", p.getAsJsonObject().get("thumb"));
            }
            row.addProperty("comNum", articles.commentCount(a.get("articleId").getAsInt()));
            row.addProperty("currentTime", OrderRoutes.now());
            views.add(row);
        }
        return HomeRoutes.page(views, call);
    }
}
