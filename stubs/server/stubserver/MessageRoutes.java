// Part of the shop server's stand-in: the message centre. Notices (seed-message.json) are of four
// types (1 announcements to everyone, 2 orders, 3 interactions, 4 reviews); a user's notices become
// read as the user's list of their type is fetched.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ShopServer.Fail;

class MessageRoutes {
    /** noticeId, userId (0 = everyone), type, title, content, createTime. */
    final JsonArray notices = ShopServer.readJson("seed-message.json").getAsJsonArray("notices");
    /** The notices each user has read, by userId. */
    final Map<Integer, Set<Integer>> read = new HashMap<>();

    static void register(ShopServer server) {
        MessageRoutes messages = new MessageRoutes();

        server.route("notice/queryNoticeList", call -> {
            int userId = call.user().get("userId").getAsInt();
            int type = call.num("type", 0);
            if (type < 1 || type > 4) {
                throw new Fail("消息类型错误");
            }
            JsonObject page = HomeRoutes.page(messages.of(userId, type), call);
            for (JsonElement e : page.getAsJsonArray("list")) {
                messages.read.computeIfAbsent(userId, k -> new HashSet<>()).add(e.getAsJsonObject().get("noticeId").getAsInt());
            }
            return page;
        });

        server.route("notice/queryUnReadNoticCount", call -> {
            int userId = call.user().get("userId").getAsInt();
            Set<Integer> seen = messages.read.getOrDefault(userId, new HashSet<>());
            JsonArray list = new JsonArray();
            for (int type = 1; type <= 4; type++) {
                List<JsonObject> rows = messages.of(userId, type);
                JsonObject row = new JsonObject();
                row.addProperty("type", type);
                row.addProperty("num", rows.stream().filter(r -> !seen.contains(r.get("noticeId").getAsInt())).count());
                if (!rows.isEmpty()) {
                    row.add("title", rows.get(0).get("title"));
                    row.add("content", rows.get(0).get("content"));
                    row.add("createTime", rows.get(0).get("createTime"));
                }
                list.add(row);
            }
            return list;
        });
    }

    /** A user's notices of a type, newest first. */
    List<JsonObject> of(int userId, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject n = e.getAsJsonObject();
            int owner = n.get("userId").getAsInt();
            if (n.get("type").getAsInt() == type && (owner == 0 || owner == userId)) {
                rows.add(n);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
        return rows;
    }
}
