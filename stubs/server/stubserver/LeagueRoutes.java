// Part of the shop server's stand-in: the referral leaderboard, a user's promotion keywords, the
// commission details of a promoted article, and the creator centre (earnings from promoted users,
// product commissions of articles and rewards, claimed into the wallet). Starts from seed-league.json.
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
    final JsonArray articles;
    /** Creator earnings: users who joined through a creator's promotion, and rewards given to a creator's articles. */
    final JsonArray promotions, rewards;
    /** Per creator, the earnings claimed so far. */
    final Map<Integer, BigDecimal> claimed = new HashMap<>();

    LeagueRoutes(JsonObject seed) {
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
        articles = seed.getAsJsonArray("articles");
        promotions = seed.getAsJsonArray("promotions");
        rewards = seed.getAsJsonArray("rewards");
        for (JsonElement e : seed.getAsJsonArray("claimed")) {
            claimed.put(e.getAsJsonObject().get("userId").getAsInt(), e.getAsJsonObject().get("amount").getAsBigDecimal());
        }
    }

    static void register(ShopServer server, WalletRoutes wallet) {
        LeagueRoutes league = new LeagueRoutes(ShopServer.readJson("seed-league.json"));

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
            for (JsonElement e : league.articles) {
                JsonObject article = e.getAsJsonObject();
                if (article.get("articleId").getAsInt() == articleId && article.get("userId").getAsInt() == userId) {
                    return article.deepCopy();
                }
            }
            throw new Fail("文章不存在");
        });

        server.route("league/getRebateAmount", call -> {
            int userId = call.user().get("userId").getAsInt();
            BigDecimal extend = league.sum(league.promotions, userId, "amount");
            BigDecimal commission = league.sum(league.articles, userId, "commAmount");
            BigDecimal total = extend.add(commission).add(league.sum(league.rewards, userId, "amount"));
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
            BigDecimal total = league.sum(league.promotions, userId, "amount").add(league.sum(league.articles, userId, "commAmount"))
                    .add(league.sum(league.rewards, userId, "amount"));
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
            for (JsonElement e : league.articles) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsInt() == userId) {
                    JsonObject row = new JsonObject();
                    for (String field : new String[]{"articleId", "thumb", "title", "createTime", "likeCount", "favCount", "comCount", "rewardCount"}) {
                        row.add(field, a.get(field));
                    }
                    row.add("rebateAmount", a.get("commAmount"));
                    rows.add(0, row);
                }
            }
            return HomeRoutes.page(rows, call);
        });

        // 我的打赏: who rewarded which of the creator's articles
        server.route("league/queryRewardList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : league.rewards) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("userId").getAsInt() == userId) {
                    JsonObject row = r.deepCopy();
                    row.remove("userId");
                    for (JsonElement a : league.articles) {
                        if (a.getAsJsonObject().get("articleId").getAsInt() == r.get("articleId").getAsInt()) {
                            row.add("thumb", a.getAsJsonObject().get("thumb"));
                        }
                    }
                    rows.add(0, row);
                }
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

    BigDecimal unclaimed(int userId, BigDecimal total) {
        return total.subtract(claimed.getOrDefault(userId, BigDecimal.ZERO));
    }
}
