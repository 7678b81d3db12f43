// Part of the shop server's stand-in: the referral leaderboard, a user's promotion keywords and
// the commission details of a promoted article. Starts from seed-league.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer.Fail;

class LeagueRoutes {
    final List<JsonObject> ranks = new ArrayList<>();
    final List<JsonObject> keyWords = new ArrayList<>();
    final JsonArray articles;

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
    }

    static void register(ShopServer server) {
        LeagueRoutes league = new LeagueRoutes(ShopServer.readJson("seed-league.json"));

        server.route("league/getUserIndexRankList", call -> {
            call.user();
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
    }
}
