// Part of the shop server's stand-in: home-screen lists of the snatch and group-buy products (a
// user's snatch records, who joined a snatch round, the open groups of a product), from
// seed-home.json and what was added since.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.ShopServer.Fail;

class HomeRoutes {
    final Store store;
    final JsonObject seed = ShopServer.readJson("seed-home.json");
    /** Snatch records: userId, productId, appointmentState (1 running, 2 red packet, 3 product), eventBatchId (the round), endTime. */
    final JsonArray appointments = seed.getAsJsonArray("appointments");
    /** Groups of a group-buy product: pieceId, productId, eventId, leader userId, personNum still missing. */
    final JsonArray pieces = seed.getAsJsonArray("pieces");

    HomeRoutes(Store store) {
        this.store = store;
        // a new user's id follows the seed's other people too, so that no sign-up takes one of theirs
        for (JsonElement e : seed.getAsJsonArray("people")) {
            store.lastUserId = Math.max(store.lastUserId, e.getAsJsonObject().get("userId").getAsInt());
        }
    }

    static HomeRoutes register(ShopServer server) {
        HomeRoutes home = new HomeRoutes(server.store);

        server.route("index/queryUserAppointmentRecord", call -> {
            int userId = call.num("userId", 0);
            if (home.person(userId) == null) {
                throw new Fail("用户不存在");
            }
            String eventId = call.str("eventId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.appointments) {
                JsonObject a = e.getAsJsonObject();
                JsonObject product = home.product(a.get("productId").getAsInt());
                if (a.get("userId").getAsInt() != userId
                        || eventId != null && !eventId.equals(product.get("eventId").getAsString())) {
                    continue;
                }
                JsonObject row = product.deepCopy();
                for (String key : new String[]{"appointmentId", "appointmentState", "endTime"}) {
                    row.add(key, a.get(key));
                }
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("endTime").getAsString()).reversed());
            return page(rows, call);
        });

        server.route("index/queryPieceList", call -> {
            JsonObject product = home.product(call.num("productId", 0));
            if (product == null) {
                throw new Fail("商品不存在");
            }
            String eventId = call.str("eventId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.pieces) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("productId").getAsInt() != product.get("productId").getAsInt()
                        || eventId != null && !eventId.equals(p.get("eventId").getAsString())
                        || p.get("personNum").getAsInt() <= 0) {
                    continue;
                }
                JsonObject row = p.deepCopy();
                JsonObject leader = home.person(p.get("userId").getAsInt());
                row.add("nickName", leader.get("nickName"));
                row.add("headImg", leader.get("headImg"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("createTime").getAsString()).reversed());
            return page(rows, call);
        });

        // Who joined a snatch product's round (eventBatchId; all rounds when none is sent), in the
        // order they joined, with their result as state (1 snatching, 2 red packet, 3 product).
        server.route("index/queryAppointmentList", call -> {
            JsonObject product = home.product(call.num("productId", 0));
            if (product == null) {
                throw new Fail("商品不存在");
            }
            int batch = call.num("eventBatchId", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.appointments) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("productId").getAsInt() != product.get("productId").getAsInt()
                        || batch != 0 && a.get("eventBatchId").getAsInt() != batch) {
                    continue;
                }
                JsonObject who = home.person(a.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.add("userId", a.get("userId"));
                row.add("nickName", who.get("nickName"));
                row.add("headImg", who.get("headImg"));
                row.add("state", a.get("appointmentState"));
                rows.add(row);
            }
            JsonObject data = page(rows, call);
            data.addProperty("total", rows.size());
            return data;
        });
        return home;
    }

    /** A user of the store, or one of the seed's other people (snatchers, group leaders). */
    JsonObject person(int userId) {
        JsonObject user = store.user(userId);
        if (user != null) {
            return user;
        }
        for (JsonElement e : seed.getAsJsonArray("people")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The store of a product's detail seed: name, logo and star rating. */
    static JsonObject storeOf(JsonObject detail) {
        JsonObject store = new JsonObject();
        for (String key : new String[]{"storeName", "logo", "star"}) {
            store.add(key, detail.get(key));
        }
        return store;
    }

    /** A product's detail images as the app reads them ({url}). */
    static JsonArray imagesOf(JsonObject detail) {
        return files(detail.getAsJsonArray("images"));
    }

    /** Image urls as the app reads them (FileBean: {url}). */
    static JsonArray files(JsonArray urls) {
        JsonArray images = new JsonArray();
        for (JsonElement url : urls) {
            JsonObject file = new JsonObject();
            file.add("url", url);
            images.add(file);
        }
        return images;
    }

    /** A product's service rules as the app reads them ({itemName}). */
    static JsonArray rulesOf(JsonObject detail) {
        JsonArray rules = new JsonArray();
        for (JsonElement name : detail.getAsJsonArray("serviceRules")) {
            JsonObject rule = new JsonObject();
            rule.add("itemName", name);
            rules.add(rule);
        }
        return rules;
    }

    /** A person as a list row shows them: id, nickname and head image. */
    JsonObject personRow(int userId) {
        JsonObject p = person(userId);
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("nickName", p == null ? "" : p.get("nickName").getAsString());
        row.addProperty("headImg", p == null || !p.has("headImg") ? "" : p.get("headImg").getAsString());
        return row;
    }

    JsonObject product(int productId) {
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productId").getAsInt() == productId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The group-buy products (appointmentType 2), which a product row opens as a group buy. */
    List<JsonObject> groupBuys() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("appointmentType").getAsInt() == 2) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** One page of rows as {list, hasNextPage}, by the request's pageNum and pageSize. */
    static JsonObject page(List<JsonObject> rows, ShopServer.Call call) {
        int size = Math.max(1, call.num("pageSize", 10));
        int from = Math.max(0, (call.num("pageNum", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("hasNextPage", from + size < rows.size());
        return data;
    }
}
