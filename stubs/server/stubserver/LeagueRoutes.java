// Part of the shop server's stand-in: the referral leaderboard, a user's promotion keywords, the
// commission details of a promoted article, and the creator centre (earnings from promoted users,
// product commissions of articles and rewards, claimed into the wallet). Starts from seed-league.json;
// the articles and their rewards are the friend circle's (ArticleRoutes).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ShopServer.Fail;

class LeagueRoutes {
    final List<JsonObject> ranks = new ArrayList<>();
    final List<JsonObject> keyWords = new ArrayList<>();
    final ArticleRoutes article;
    /** What a friend circle's article sold: articleId, readCount, userCount, orderCount, orderAmount,
     * redAmount, commAmount, and the same per product (productList). */
    final JsonArray commissions;
    /** Creator earnings: users who joined through a creator's promotion. */
    final JsonArray promotions;
    /** Per creator, the earnings claimed so far. */
    final Map<Integer, BigDecimal> claimed = new HashMap<>();

    LeagueRoutes(JsonObject seed, ArticleRoutes article) {
        for (JsonElement e : seed.getAsJsonArray("ranks")) {
            ranks.add(e.getAsJsonObject());
        }
        // Highest amount first, then most invites.
        ranks.sort((a, b) -> {
            int byAmount = new BigDecimal(b.get("amount").getAsString()).compareTo(new BigDecimal(a.get("amount").getAsString()));
            return byAmount != 0 ? byAmount : Integer.compare(b.get("count").getAsInt(), a.get("count").getAsInt());
        });
        for (JsonElement e : seed.getAsJsonArray("keyWords")) {
            keyWords.add(e.getAsJsonObject());
        }
        this.article = article;
        commissions = seed.getAsJsonArray("commissions");
        promotions = seed.getAsJsonArray("promotions");
        for (JsonElement e : seed.getAsJsonArray("claimed")) {
            claimed.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
    }

    static void register(ShopServer server, WalletRoutes wallet, ArticleRoutes article) {
        LeagueRoutes league = new LeagueRoutes(ShopServer.readJson("seed-league.json"), article);

        // Visitors see it too: the home tab opens it without a login check.
        server.route("league/getUserIndexRankList", call -> {
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i >= 0 && i < league.ranks.size() && i < pageNum * pageSize; i++) {
                list.add(league.ranks.get(i).deepCopy());
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return page;
        });

        server.route("queryUserInviteKeyWordList", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject word : league.keyWords) {
                if (word.get("userId").getAsInt() == userId) {
                    JsonObject row = new JsonObject();
                    row.addProperty("keyWord", word.get("keyWord").getAsString());
                    list.add(row);
                }
            }
            return list;
        });

        // A keyword leads to one promoter, so it can be taken only once.
        server.route("saveUserInviteKeyWord", call -> {
            int userId = call.user().get("userId").getAsInt();
            String word = call.str("word");
            if (word == null || word.trim().isEmpty()) {
                throw new Fail("口令不能为空");
            }
            for (JsonObject taken : league.keyWords) {
                if (taken.get("keyWord").getAsString().equals(word)) {
                    throw new Fail("该口令已被使用");
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("keyWord", word);
            league.keyWords.add(row);
            return null;
        });

        server.route("league/queryProductRebateDetail", call -> {
            int userId = call.user().get("userId").getAsInt();
            int articleId = call.num("articleId", 0);
            for (JsonObject row : league.commissionsOf(userId)) {
                if (row.get("articleId").getAsInt() == articleId) {
                    return row;
                }
            }
            throw new Fail("文章不存在");
        });

        server.route("league/getRebateAmount", call -> {
            int userId = call.user().get("userId").getAsInt();
            BigDecimal extend = league.sum(league.promotions, userId, "amount");
            BigDecimal commission = sum(league.commissionsOf(userId), "commAmount");
            BigDecimal total = extend.add(commission).add(sum(league.rewardsOf(userId), "amount"));
            JsonObject res = new JsonObject();
            res.addProperty("reward", total.toPlainString());
            res.addProperty("extendAmount", extend.toPlainString());
            res.addProperty("abroad", commission.toPlainString());
            res.addProperty("unCashAmount", league.unclaimed(userId, total));
            return res;
        });

        // Claims all unclaimed earnings into the wallet, where the bill shows it.
        server.route("league/extractAmount", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            BigDecimal total = league.sum(league.promotions, userId, "amount").add(sum(league.commissionsOf(userId), "commAmount"))
                    .add(sum(league.rewardsOf(userId), "amount"));
            BigDecimal unclaimed = league.unclaimed(userId, total);
            if (unclaimed.signum() <= 0) {
                throw new Fail("暂无可领取的收益");
            }
            league.claimed.put(userId, total);
            wallet.book(wallet.walletOf(user), WalletRoutes.INCOME, 1, "创作者收益", unclaimed);
            return "";
        });

        // 我的推广: users who joined through the creator's promotion
        server.route("league/queryRebateList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : league.promotions) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("userId").getAsInt() == userId) {
                    JsonObject row = p.deepCopy();
                    row.remove("userId");
                    rows.add(0, row);
                }
            }
            return HomeRoutes.page(rows, call);
        });

        // 带货佣金: the creator's articles with the commission each earned
        server.route("league/queryProductRebateList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : league.commissionsOf(userId)) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"articleId", "thumb", "title", "createTime", "likeCount", "favCount", "comCount", "rewardCount"}) {
                    row.add(field, a.get(field));
                }
                row.add("rebateAmount", a.get("commAmount"));
                rows.add(0, row);
            }
            return HomeRoutes.page(rows, call);
        });

        // 我的打赏: who rewarded which of the creator's articles
        server.route("league/queryRewardList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : league.rewardsOf(userId)) {
                JsonObject row = r.deepCopy();
                JsonObject giver = article.home.personRow(r.get("userId").getAsInt());
                row.add("nickName", giver.get("nickName"));
                row.add("headImg", giver.get("headImg"));
                row.add("thumb", thumb(article.friend.article(r.get("articleId").getAsInt())));
                rows.add(0, row);
            }
            return HomeRoutes.page(rows, call);
        });
    }

    BigDecimal sum(JsonArray rows, int userId, String field) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                sum = sum.add(e.getAsJsonObject().get(field).getAsBigDecimal());
            }
        }
        return sum;
    }

    /** The creator's articles that sold, as the commission screens read them (ArticleBean): the
     * article's title, content, time, thumb and counts with what it sold. */
    List<JsonObject> commissionsOf(int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : commissions) {
            int id = e.getAsJsonObject().get("articleId").getAsInt();
            JsonObject a = article.friend.article(id);
            if (a == null || a.get("userId").getAsInt() != userId) {
                continue;
            }
            JsonObject row = e.getAsJsonObject().deepCopy();
            for (String field : new String[]{"title", "content", "createTime"}) {
                row.add(field, a.get(field));
            }
            row.add("thumb", thumb(a));
            row.addProperty("likeCount", FriendRoutes.count(article.friend.likes, "articleId", id));
            row.addProperty("favCount", FriendRoutes.count(article.friend.favs, "articleId", id));
            row.addProperty("comCount", article.commentCount(id));
            row.addProperty("shareCount", a.has("shareCount") ? a.get("shareCount").getAsInt() : 0);
            row.addProperty("rewardCount", article.rewardsOf(id).size());
            for (JsonElement p : row.getAsJsonArray("productList")) {
                JsonObject product = article.home.product(p.getAsJsonObject().get("productId").getAsInt());
                for (String field : new String[]{"thumb", "productName", "salePrice"}) {
                    p.getAsJsonObject().add(field, product.get(field));
                }
            }
            rows.add(row);
        }
        return rows;
    }

    /** The rewards given to the creator's articles, oldest first. */
    List<JsonObject> rewardsOf(int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : article.rewards) {
            JsonObject a = article.friend.article(e.getAsJsonObject().get("articleId").getAsInt());
            if (a != null && a.get("userId").getAsInt() == userId) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** An article's thumb: the one the app sent with it, else its first image. */
    static JsonElement thumb(JsonObject article) {
        return article.has("thumb") ? article.get("thumb") : article.getAsJsonArray("imageList").get(0).getAsJsonObject().get("url");
    }

    static BigDecimal sum(List<JsonObject> rows, String field) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonObject row : rows) {
            sum = sum.add(row.get(field).getAsBigDecimal());
        }
        return sum;
    }

    BigDecimal unclaimed(int userId, BigDecimal total) {
        return total.subtract(claimed.getOrDefault(userId, BigDecimal.ZERO));
    }
}
