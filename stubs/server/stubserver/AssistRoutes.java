// Part of the shop server's stand-in: the red-packet assist. Each user fills one packet at a time
// with the help of others (each helper adds a share to the assist value, 100 in all); a full
// packet opens once: its award goes into the owner's wallet, the owner joins the list of those who
// opened one, and an empty packet starts. Starts from seed-assist.json.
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

class AssistRoutes {
    final HomeRoutes home;
    /** The amount of a red packet. */
    final String award;
    /** Each user's packet being filled: assistId, userId, helpers [{userId, value}]. */
    final Map<Integer, JsonObject> packets = new HashMap<>();
    /** Who opened a packet, newest first: userId, rebateAmount. */
    final List<JsonObject> opened = new ArrayList<>();
    int lastAssistId;

    AssistRoutes(HomeRoutes home, JsonObject seed) {
        this.home = home;
        award = seed.get("award").getAsString();
        for (JsonElement e : seed.getAsJsonArray("packets")) {
            JsonObject packet = e.getAsJsonObject();
            packets.put(packet.get("userId").getAsInt(), packet);
            lastAssistId = Math.max(lastAssistId, packet.get("assistId").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("opened")) {
            opened.add(e.getAsJsonObject());
        }
    }

    static AssistRoutes register(ShopServer server, HomeRoutes home, WalletRoutes wallet) {
        AssistRoutes assist = new AssistRoutes(home, ShopServer.readJson("seed-assist.json"));

        server.route("getAssist", call -> {
            JsonObject user = call.user();
            JsonObject packet = assist.packetOf(user.get("userId").getAsInt());
            JsonObject res = new JsonObject();
            res.addProperty("assistId", packet.get("assistId").getAsInt());
            res.addProperty("assistValue", value(packet));
            res.add("nickName", user.get("nickName"));
            res.add("headImg", user.get("headImg"));
            JsonArray helpers = new JsonArray();
            for (JsonElement e : packet.getAsJsonArray("helpers")) {
                helpers.add(assist.home.personRow(e.getAsJsonObject().get("userId").getAsInt()));
            }
            res.add("assistList", helpers);
            JsonArray rebates = new JsonArray();
            for (JsonObject o : assist.opened) {
                JsonObject row = assist.home.personRow(o.get("userId").getAsInt());
                row.add("rebateAmount", o.get("rebateAmount"));
                rebates.add(row);
            }
            res.add("rebateList", rebates);
            return res;
        });

        // The answer is the award, as text.
        server.route("openRedPacket", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            if (value(assist.packetOf(userId)) < 100) {
                throw new Fail("助力未满，邀请好友帮拆吧");
            }
            wallet.book(wallet.walletOf(user), WalletRoutes.INCOME, 1, "拆红包", new BigDecimal(assist.award));
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            row.addProperty("rebateAmount", assist.award);
            assist.opened.add(0, row);
            assist.packets.remove(userId);
            return assist.award;
        });
        return assist;
    }

    /** The user's packet; a user without one starts an empty one. */
    JsonObject packetOf(int userId) {
        return packets.computeIfAbsent(userId, id -> {
            JsonObject packet = new JsonObject();
            packet.addProperty("assistId", ++lastAssistId);
            packet.addProperty("userId", id);
            packet.add("helpers", new JsonArray());
            return packet;
        });
    }

    /** Another user helps fill the user's packet by value. */
    void help(int userId, int helperId, int value) {
        JsonObject helper = new JsonObject();
        helper.addProperty("userId", helperId);
        helper.addProperty("value", value);
        packetOf(userId).getAsJsonArray("helpers").add(helper);
    }

    static int value(JsonObject packet) {
        int sum = 0;
        for (JsonElement e : packet.getAsJsonArray("helpers")) {
            sum += e.getAsJsonObject().get("value").getAsInt();
        }
        return Math.min(sum, 100);
    }
}
