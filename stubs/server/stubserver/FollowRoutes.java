// Part of the shop server's stand-in: a user's profile page (the header of showUserDetail, the
// article tabs of article/queryUserArticle) and the follow lists (whom a user follows, their fans,
// all friends), over FriendRoutes' follows, articles, likes and favourites and HomeRoutes' people.
// The follow itself is article/switchFollow (ArticleRoutes).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.ShopServer.Fail;

class FollowRoutes {
    /** Article states as CreatePhotoArticleActivity sends them: 1 draft, 2 under review, 3 passed, 4 rejected. */
    static final int DRAFT = 1, REJECTED = 4;
    static final String[] PROFILE_FIELDS = {"userId", "headImg", "nickName", "sex", "birthday", "address", "school", "summary"};

    static void register(ShopServer server, FriendRoutes friend, WalletRoutes wallet) {

        server.route("showUserDetail", call -> {
            int viewer = viewerId(call);
            int userId = userIdOf(call);
            JsonObject person = friend.home.person(userId);
            if (person == null) {
                throw new Fail("用户不存在");
            }
            JsonObject info = profile(person);
            info.addProperty("isFollow", friend.follows(viewer, userId) ? 1 : 0);
            info.addProperty("followCount", following(friend, userId).size());
            info.addProperty("fansCount", fans(friend, userId).size());
            int likes = 0, favs = 0, works = 0, drafts = 0;
            for (JsonElement e : friend.articles) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() != userId) {
                    continue;
                }
                int id = a.get("articleId").getAsInt();
                likes += FriendRoutes.count(friend.likes, "articleId", id);
                favs += FriendRoutes.count(friend.favs, "articleId", id);
                if (state(a) == DRAFT) {
                    drafts++;
                } else if (visible(a, viewer)) {
                    works++;
                }
            }
            info.addProperty("likeCount", likes);
            info.addProperty("favCount", favs);
            info.addProperty("articleCount", works);
            info.addProperty("currentTime", OrderRoutes.now());
            // drafts and the wallet only on the own profile
            if (viewer == userId) {
                info.addProperty("draftCount", drafts);
                info.addProperty("amount", wallet.walletOf(person).get("amount").getAsString());
            }
            return info;
        });

        // type 1 works, 2 favourites, 3 likes, 4 private works, 5 drafts (4 and 5 only of the own profile)
        server.route("article/queryUserArticle", call -> {
            int viewer = viewerId(call);
            int userId = userIdOf(call);
            int type = call.num("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : friend.articles) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("articleId").getAsInt();
                boolean own = a.get("userId").getAsInt() == userId;
                boolean published = state(a) != DRAFT;
                boolean take;
                switch (type) {
                    case 1:
                        take = own && published && open(a) && visible(a, viewer);
                        break;
                    case 2:
                        take = FriendRoutes.has(friend.favs, id, userId) && visible(a, viewer);
                        break;
                    case 3:
                        take = FriendRoutes.has(friend.likes, id, userId) && visible(a, viewer);
                        break;
                    case 4:
                        take = own && userId == viewer && published && !open(a);
                        break;
                    case 5:
                        take = own && userId == viewer && !published;
                        break;
                    default:
                        take = false;
                }
                if (take) {
                    rows.add(a);
                }
            }
            // pinned first, then newest
            rows.sort(Comparator.comparing((JsonObject a) -> a.has("isTop") ? a.get("isTop").getAsInt() : 0).reversed()
                    .thenComparing((JsonObject a) -> a.has("createTime") ? a.get("createTime").getAsString() : "", Comparator.reverseOrder()));
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject a : rows) {
                JsonObject row = friend.view(a, viewer);
                if (!row.has("thumb") && row.has("imageList") && row.getAsJsonArray("imageList").size() > 0) {
                    row.add("thumb", row.getAsJsonArray("imageList").get(0).getAsJsonObject().get("url"));
                }
                views.add(row);
            }
            JsonObject page = HomeRoutes.page(views, call);
            page.addProperty("total", views.size());
            return page;
        });

        // whom the user follows (the app's "关注" tab)
        server.route("queryFollowMeUserList", call ->
                people(friend, call, following(friend, userIdOf(call))));

        // who follows the user (the app's "粉丝" tab, and the new followers of the add-friend screen)
        server.route("queryMyFollowUserList", call ->
                people(friend, call, fans(friend, userIdOf(call))));

        server.route("queryAllFriendList", call -> {
            int userId = userIdOf(call);
            List<JsonObject> all = following(friend, userId);
            Set<Integer> seen = new LinkedHashSet<>();
            for (JsonObject f : all) {
                seen.add(f.get("followUserId").getAsInt());
            }
            for (JsonObject f : fans(friend, userId)) {
                if (seen.add(f.get("userId").getAsInt())) {
                    all.add(f);
                }
            }
            return people(friend, call, all);
        });
    }

    /** The logged-in user's id, or 0 for a visitor. */
    static int viewerId(ShopServer.Call call) {
        try {
            return call.user().get("userId").getAsInt();
        } catch (Fail notLoggedIn) {
            return 0;
        }
    }

    /** The user the request names, else the logged-in user. */
    static int userIdOf(ShopServer.Call call) throws Fail {
        int userId = call.num("userId", 0);
        return userId != 0 ? userId : call.user().get("userId").getAsInt();
    }

    static int state(JsonObject article) {
        return article.has("state") ? article.get("state").getAsInt() : 0;
    }

    static boolean open(JsonObject article) {
        return !article.has("isOpen") || article.get("isOpen").getAsInt() == 1;
    }

    /** Published articles: everyone sees the open ones, the author also the private and rejected ones. */
    static boolean visible(JsonObject article, int viewer) {
        if (state(article) == DRAFT) {
            return false;
        }
        if (article.get("userId").getAsInt() == viewer) {
            return true;
        }
        return open(article) && state(article) != REJECTED;
    }

    /** Follow rows of the users userId follows, newest first. */
    static List<JsonObject> following(FriendRoutes friend, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : friend.follows) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** Follow rows of the users following userId, newest first. */
    static List<JsonObject> fans(FriendRoutes friend, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : friend.follows) {
            if (e.getAsJsonObject().get("followUserId").getAsInt() == userId) {
                rows.add(0, e.getAsJsonObject());
            }
        }
        return rows;
    }

    /**
     * One page of the other side of the follow rows, found by nickName if one is sent. isFollow is
     * seen from the logged-in user: 0 none, 1 they follow me, 2 I follow them, 3 both.
     */
    static JsonObject people(FriendRoutes friend, ShopServer.Call call, List<JsonObject> followRows) throws Fail {
        int userId = userIdOf(call);
        int viewer = viewerId(call);
        String nickName = call.str("nickName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : followRows) {
            int other = f.get("userId").getAsInt() == userId ? f.get("followUserId").getAsInt() : f.get("userId").getAsInt();
            JsonObject person = friend.home.person(other);
            if (person == null) {
                continue;
            }
            JsonObject row = profile(person);
            if (nickName != null && !nickName.isEmpty()
                    && (!row.has("nickName") || !row.get("nickName").getAsString().contains(nickName))) {
                continue;
            }
            row.addProperty("isFollow", (friend.follows(viewer, other) ? 2 : 0) + (friend.follows(other, viewer) ? 1 : 0));
            if (f.has("createTime")) {
                row.add("createTime", f.get("createTime"));
            }
            row.addProperty("currentTime", OrderRoutes.now());
            rows.add(row);
        }
        return HomeRoutes.page(rows, call);
    }

    /** What anyone may see of a person (no phone, no session). */
    static JsonObject profile(JsonObject person) {
        JsonObject info = new JsonObject();
        for (String field : PROFILE_FIELDS) {
            if (person.has(field)) {
                info.add(field, person.get(field));
            }
        }
        return info;
    }
}
