// Part of the shop server's stand-in: reading a photo article and acting on it — its detail,
// comments and replies (like, pin, delete), like, favourite, follow its author, reward it from the
// wallet, who rewarded, its products, shares, and the author's pin / private / hidden-from / delete.
// Articles, follows, likes and favourites are FriendRoutes' state; comments, comment likes and
// rewards are kept here, starting from seed-article.json. Who an article is hidden from is kept on
// the article itself ("blackUserIds").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.ShopServer.Call;
import stubserver.ShopServer.Fail;

class ArticleRoutes {
    static final BigDecimal REWARD = new BigDecimal("1.00");

    final FriendRoutes friend;
    final HomeRoutes home;
    final WalletRoutes wallet;
    /** Comments: commentId, articleId, userId, comment, parentId (0 = top level), referUserId, isTop, createTime. */
    final JsonArray comments;
    /** Rows {commentId, userId}. */
    final JsonArray commentLikes;
    /** Rewards: articleId, userId (who gave), amount, createTime; newest last. */
    final JsonArray rewards;
    private int nextCommentId = 1000;

    ArticleRoutes(FriendRoutes friend, HomeRoutes home, WalletRoutes wallet, JsonObject seed) {
        this.friend = friend;
        this.home = home;
        this.wallet = wallet;
        comments = seed.getAsJsonArray("comments");
        commentLikes = seed.getAsJsonArray("commentLikes");
        rewards = seed.getAsJsonArray("rewards");
    }

    static ArticleRoutes register(ShopServer server, FriendRoutes friend, HomeRoutes home, WalletRoutes wallet) {
        ArticleRoutes r = new ArticleRoutes(friend, home, wallet, ShopServer.readJson("seed-article.json"));

        // ArticleBean as the viewer sees it; login is not needed to read.
        server.route("article/queryArticleDetail", call -> {
            int viewer = FollowRoutes.viewerId(call);
            JsonObject article = r.visible(call.num("articleId", 0), viewer);
            int id = article.get("articleId").getAsInt();
            JsonObject row = friend.view(article, viewer);
            row.remove("blackUserIds");
            row.addProperty("comNum", r.commentCount(id));
            JsonArray products = new JsonArray();
            for (JsonElement p : row.getAsJsonArray("productList")) {
                JsonObject product = p.getAsJsonObject().deepCopy();
                product.add("productThumb", product.get("thumb"));
                products.add(product);
            }
            row.add("productList", products);
            List<JsonObject> givers = r.rewardsOf(id);
            BigDecimal total = BigDecimal.ZERO;
            JsonArray heads = new JsonArray();
            boolean rewarded = false;
            for (JsonObject g : givers) {
                total = total.add(new BigDecimal(g.get("amount").getAsString()));
                rewarded |= g.get("userId").getAsInt() == viewer;
                if (heads.size() < 5) {
                    heads.add(r.home.personRow(g.get("userId").getAsInt()));
                }
            }
            row.add("rewardList", heads);
            row.addProperty("rewardCount", givers.size());
            row.addProperty("rewardAmount", total.setScale(2).toPlainString());
            row.addProperty("isReward", rewarded ? 1 : 0);
            row.addProperty("currentTime", OrderRoutes.now());
            return row;
        });

        // A page of top-level comments (pinned first, then newest), each with its replies
        // (oldest first) in childCommentList: CommentBean {list, total}.
        server.route("article/queryArticleCommentList", call -> {
            int viewer = FollowRoutes.viewerId(call);
            JsonObject article = r.visible(call.num("articleId", 0), viewer);
            int id = article.get("articleId").getAsInt();
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : r.comments) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("articleId").getAsInt() == id && c.get("parentId").getAsInt() == 0) {
                    top.add(c);
                }
            }
            top.sort(Comparator.comparing((JsonObject c) -> c.get("isTop").getAsInt())
                    .thenComparing(c -> c.get("createTime").getAsString())
                    .thenComparing(c -> c.get("commentId").getAsInt()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : top) {
                JsonObject row = r.commentView(c, article, viewer);
                JsonArray children = new JsonArray();
                for (JsonElement e : r.comments) {
                    JsonObject child = e.getAsJsonObject();
                    if (child.get("parentId").getAsInt() == c.get("commentId").getAsInt()) {
                        children.add(r.commentView(child, article, viewer));
                    }
                }
                row.add("childCommentList", children);
                rows.add(row);
            }
            JsonObject page = HomeRoutes.page(rows, call);
            page.addProperty("total", rows.size());
            return page;
        });

        // A comment on the article, or a reply under a top-level comment (parentId), naming the
        // user replied to (referUserId). Answers the new CommentBean.
        server.route("article/comment", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject article = r.visible(call.num("articleId", 0), userId);
            String text = call.str("comment");
            if (text == null || text.isEmpty()) {
                throw new Fail("评论内容不能为空");
            }
            int parentId = call.num("parentId", 0);
            if (parentId != 0) {
                JsonObject parent = r.comment(parentId);
                if (parent.get("articleId").getAsInt() != article.get("articleId").getAsInt()
                        || parent.get("parentId").getAsInt() != 0) {
                    throw new Fail("评论不存在");
                }
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentId", r.nextCommentId++);
            c.addProperty("articleId", article.get("articleId").getAsInt());
            c.addProperty("userId", userId);
            c.addProperty("comment", text);
            c.addProperty("parentId", parentId);
            c.addProperty("referUserId", parentId == 0 ? 0 : call.num("referUserId", 0));
            c.addProperty("isTop", 0);
            c.addProperty("createTime", OrderRoutes.now());
            r.comments.add(c);
            return r.commentView(c, article, userId);
        });

        // 1 when the comment is now liked, 0 when the like was taken back.
        server.route("article/commentLike", call -> {
            int userId = call.user().get("userId").getAsInt();
            int commentId = r.comment(call.num("commentId", 0)).get("commentId").getAsInt();
            for (int i = 0; i < r.commentLikes.size(); i++) {
                JsonObject like = r.commentLikes.get(i).getAsJsonObject();
                if (like.get("commentId").getAsInt() == commentId && like.get("userId").getAsInt() == userId) {
                    r.commentLikes.remove(i);
                    return 0;
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("commentId", commentId);
            like.addProperty("userId", userId);
            r.commentLikes.add(like);
            return 1;
        });

        // The article's author pins a top-level comment, or unpins it: 1 pinned, 0 unpinned.
        server.route("article/setArticleCommentTop", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject c = r.comment(call.num("commentId", 0));
            JsonObject article = r.article(c.get("articleId").getAsInt());
            if (article.get("userId").getAsInt() != userId) {
                throw new Fail("只有作者可以置顶评论");
            }
            if (c.get("parentId").getAsInt() != 0) {
                throw new Fail("回复不能置顶");
            }
            int isTop = c.get("isTop").getAsInt() == 1 ? 0 : 1;
            c.addProperty("isTop", isTop);
            return isTop;
        });

        // The comment's writer or the article's author deletes a comment; a top-level comment
        // takes its replies with it.
        server.route("article/deleteComment", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject c = r.comment(call.num("commentId", 0));
            JsonObject article = r.article(c.get("articleId").getAsInt());
            if (c.get("userId").getAsInt() != userId && article.get("userId").getAsInt() != userId) {
                throw new Fail("无权删除该评论");
            }
            int commentId = c.get("commentId").getAsInt();
            for (int i = r.comments.size() - 1; i >= 0; i--) {
                JsonObject other = r.comments.get(i).getAsJsonObject();
                if (other.get("commentId").getAsInt() == commentId || other.get("parentId").getAsInt() == commentId) {
                    r.comments.remove(i);
                }
            }
            return null;
        });

        // 1 when now liked / favourited, 0 when taken back.
        server.route("article/switchLike", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject article = r.visible(call.num("articleId", 0), userId);
            return FriendRoutes.toggle(friend.likes, article.get("articleId").getAsInt(), userId) ? 1 : 0;
        });
        server.route("article/switchFav", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject article = r.visible(call.num("articleId", 0), userId);
            return FriendRoutes.toggle(friend.favs, article.get("articleId").getAsInt(), userId) ? 1 : 0;
        });

        // Follows or unfollows the user of the body's userId: 1 now followed, 2 unfollowed.
        server.route("article/switchFollow", call -> {
            int userId = call.user().get("userId").getAsInt();
            int other = call.num("userId", 0);
            if (home.person(other) == null) {
                throw new Fail("用户不存在");
            }
            if (other == userId) {
                throw new Fail("不能关注自己");
            }
            return friend.toggleFollow(userId, other) ? 1 : 2;
        });

        // Rewards the article ¥1 from the user's wallet, once per user, not one's own.
        server.route("article/reward", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            JsonObject article = r.visible(call.num("articleId", 0), userId);
            int id = article.get("articleId").getAsInt();
            if (article.get("userId").getAsInt() == userId) {
                throw new Fail("不能打赏自己的作品");
            }
            for (JsonObject g : r.rewardsOf(id)) {
                if (g.get("userId").getAsInt() == userId) {
                    throw new Fail("您已打赏该作品");
                }
            }
            JsonObject w = wallet.walletOf(user);
            if (new BigDecimal(w.get("amount").getAsString()).compareTo(REWARD) < 0) {
                throw new Fail("余额不足");
            }
            wallet.book(w, WalletRoutes.PAYMENT, 2, "打赏作品", REWARD.negate());
            JsonObject g = new JsonObject();
            g.addProperty("articleId", id);
            g.addProperty("userId", userId);
            g.addProperty("amount", REWARD.toPlainString());
            g.addProperty("createTime", OrderRoutes.now());
            r.rewards.add(g);
            return null;
        });

        // A page of who rewarded the article, newest first (UserInfo rows in list).
        server.route("article/queryArticleRewardList", call -> {
            JsonObject article = r.article(call.num("articleId", 0));
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> givers = r.rewardsOf(article.get("articleId").getAsInt());
            for (int i = givers.size() - 1; i >= 0; i--) {
                rows.add(r.home.personRow(givers.get(i).get("userId").getAsInt()));
            }
            JsonObject page = HomeRoutes.page(rows, call);
            page.addProperty("total", rows.size());
            return page;
        });

        // The products linked to the article (List<ProductBean>), each naming the article.
        server.route("article/queryArticleProduct", call -> {
            JsonObject article = r.visible(call.num("articleId", 0), FollowRoutes.viewerId(call));
            JsonArray list = new JsonArray();
            if (article.has("productIds")) {
                for (JsonElement p : article.getAsJsonArray("productIds")) {
                    JsonObject product = home.product(p.getAsInt());
                    if (product == null) {
                        continue;
                    }
                    JsonObject row = product.deepCopy();
                    row.addProperty("articleId", article.get("articleId").getAsInt());
                    row.addProperty("appointmentCount", FriendRoutes.count(home.appointments, "productId", p.getAsInt()));
                    list.add(row);
                }
            }
            return list;
        });

        // Reported after the share SDK says an article was shared: counted on the article.
        server.route("article/share", call -> {
            JsonObject article = r.article(call.num("articleId", 0));
            article.addProperty("shareCount", article.has("shareCount") ? article.get("shareCount").getAsInt() + 1 : 1);
            return null;
        });

        // The author's own actions on the article.
        server.route("article/setArticleTop", call -> {
            JsonObject article = r.own(call);
            int isTop = article.get("isTop").getAsInt() == 1 ? 0 : 1;
            article.addProperty("isTop", isTop);
            return isTop;
        });
        // Private or public again: 1 when now private (isOpen 0), 0 when open again.
        server.route("article/setArticleOpen", call -> {
            JsonObject article = r.own(call);
            boolean nowPrivate = article.get("isOpen").getAsInt() == 1;
            article.addProperty("isOpen", nowPrivate ? 0 : 1);
            return nowPrivate ? 1 : 0;
        });
        // The users the article is hidden from: the whole list the app sends replaces the old one.
        server.route("article/saveArticleBlack", call -> {
            JsonObject article = r.own(call);
            JsonArray ids = new JsonArray();
            JsonElement users = call.body.get("userList");
            if (users != null && users.isJsonArray()) {
                for (JsonElement u : users.getAsJsonArray()) {
                    ids.add(u.getAsJsonObject().get("userId").getAsInt());
                }
            }
            article.add("blackUserIds", ids);
            return null;
        });
        server.route("article/queryArticleBlackList", call -> {
            JsonObject article = r.own(call);
            JsonArray list = new JsonArray();
            if (article.has("blackUserIds")) {
                for (JsonElement id : article.getAsJsonArray("blackUserIds")) {
                    list.add(r.home.personRow(id.getAsInt()));
                }
            }
            return list;
        });
        // Deletes an article (published or draft) with its comments.
        server.route("article/deleteArticle", call -> {
            JsonObject article = r.own(call);
            int id = article.get("articleId").getAsInt();
            friend.articles.remove(article);
            for (int i = r.comments.size() - 1; i >= 0; i--) {
                if (r.comments.get(i).getAsJsonObject().get("articleId").getAsInt() == id) {
                    r.comments.remove(i);
                }
            }
            return null;
        });

        return r;
    }

    JsonObject article(int articleId) throws Fail {
        JsonObject article = friend.article(articleId);
        if (article == null) {
            throw new Fail("作品不存在");
        }
        return article;
    }

    /** The article, if the viewer may see it: drafts and private ones only by their author. */
    JsonObject visible(int articleId, int viewerId) throws Fail {
        JsonObject article = article(articleId);
        if (article.get("userId").getAsInt() == viewerId) {
            return article;
        }
        if (article.get("state").getAsInt() == FollowRoutes.DRAFT) {
            throw new Fail("作品不存在");
        }
        if (article.get("isOpen").getAsInt() == 0) {
            throw new Fail("作品已设为私密");
        }
        if (article.has("blackUserIds")) {
            for (JsonElement id : article.getAsJsonArray("blackUserIds")) {
                if (id.getAsInt() == viewerId) {
                    throw new Fail("作者设置了不给你看");
                }
            }
        }
        return article;
    }

    /** The article of the body's articleId, if the logged-in user wrote it. */
    JsonObject own(Call call) throws Fail {
        int userId = call.user().get("userId").getAsInt();
        JsonObject article = article(call.num("articleId", 0));
        if (article.get("userId").getAsInt() != userId) {
            throw new Fail("只能操作自己的作品");
        }
        return article;
    }

    JsonObject comment(int commentId) throws Fail {
        for (JsonElement e : comments) {
            if (e.getAsJsonObject().get("commentId").getAsInt() == commentId) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail("评论不存在");
    }

    /** Comments and replies on the article. */
    int commentCount(int articleId) {
        return FriendRoutes.count(comments, "articleId", articleId);
    }

    List<JsonObject> rewardsOf(int articleId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rewards) {
            if (e.getAsJsonObject().get("articleId").getAsInt() == articleId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** A user as the friend screens show one (UserInfo): id, nickname, avatar. */
    /** A comment as the viewer sees it (CommentBean). */
    JsonObject commentView(JsonObject c, JsonObject article, int viewerId) {
        int commentId = c.get("commentId").getAsInt();
        int writer = c.get("userId").getAsInt();
        JsonObject row = c.deepCopy();
        JsonObject p = home.personRow(writer);
        row.add("nickName", p.get("nickName"));
        row.add("headImg", p.get("headImg"));
        int refer = c.get("referUserId").getAsInt();
        row.addProperty("referNickName", refer == 0 ? "" : home.personRow(refer).get("nickName").getAsString());
        row.addProperty("isAuthor", writer == article.get("userId").getAsInt() ? 1 : 0);
        row.addProperty("isSelf", writer == viewerId ? 1 : 0);
        int likes = 0;
        boolean liked = false;
        for (JsonElement e : commentLikes) {
            JsonObject like = e.getAsJsonObject();
            if (like.get("commentId").getAsInt() == commentId) {
                likes++;
                liked |= like.get("userId").getAsInt() == viewerId;
            }
        }
        row.addProperty("likeCount", likes);
        row.addProperty("isLike", liked ? 1 : 0);
        row.addProperty("currentTime", OrderRoutes.now());
        return row;
    }
}
