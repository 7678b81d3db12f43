// Part of the shop server's stand-in: "my relay" (我的接龙), the user's teams and relays in one list
// (TeamBean). A team (businessType 1) is a group buy the user started (OrderRoutes' pieces): open
// while it waits for its partner, formed once it has one; cancelling an open team refunds it as
// leaving it does (my/cancelPiece), and it leaves the list. A relay (businessType 2) is a product the
// user passed on after buying it (SnatchRoutes' pass-ons), with the purchases made through it.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer.Fail;

class RelayRoutes {
    static final int TEAM = 1, RELAY = 2;
    /** TeamBean.state: a team waiting for its partner, or formed; a relay still valid, or ended. */
    static final int OPEN = 1, DONE = 2;
    /** Group buys are for two (OrderRoutes.groupRow's totalPerson). */
    static final int TEAM_SIZE = 2;

    static void register(ShopServer server, OrderRoutes orders, SnatchRoutes snatch) {
        // Teams newest first, then relays newest first.
        server.route("my/queryMyTeam", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = orders.home.pieces.size() - 1; i >= 0; i--) {
                JsonObject piece = orders.home.pieces.get(i).getAsJsonObject();
                if (piece.get("userId").getAsInt() != userId || cancelled(orders, piece)) {
                    continue;
                }
                int members = orders.members(piece).size();
                JsonObject row = row(orders, TEAM, piece.get("pieceId").getAsInt(), piece.get("productId").getAsInt(),
                        members < TEAM_SIZE ? OPEN : DONE, members);
                row.addProperty("minPerson", TEAM_SIZE);
                rows.add(row);
            }
            for (int i = snatch.passons.size() - 1; i >= 0; i--) {
                JsonObject passon = snatch.passons.get(i).getAsJsonObject();
                if (passon.get("userId").getAsInt() != userId) {
                    continue;
                }
                String end = passon.get("invalidTime").getAsString();
                JsonObject row = row(orders, RELAY, passon.get("passonId").getAsInt(), passon.get("productId").getAsInt(),
                        end.compareTo(SnatchRoutes.format(snatch.now())) > 0 ? OPEN : DONE,
                        passon.has("userNum") ? passon.get("userNum").getAsInt() : 0);
                row.addProperty("completeTime", end);
                rows.add(row);
            }
            return HomeRoutes.page(rows, call);
        });

        // Only the leader of a team still waiting for its partner may cancel it.
        server.route("my/cancelTeam", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject piece = orders.piece(call.num("teamId", 0));
            if (piece == null || piece.get("userId").getAsInt() != userId || cancelled(orders, piece)) {
                throw new Fail("开团不存在");
            }
            if (orders.members(piece).size() >= TEAM_SIZE) {
                throw new Fail("已成团，不能取消");
            }
            JsonObject body = new JsonObject();
            body.add("pieceId", piece.get("pieceId"));
            orders.ask("my/cancelPiece", call, body);
            return null;
        });
    }

    /** A team whose leader's order was refunded (cancelled, or left). */
    static boolean cancelled(OrderRoutes orders, JsonObject piece) {
        for (JsonObject order : orders.orders) {
            if (order.get("userId").getAsInt() == piece.get("userId").getAsInt() && order.has("pieceId")
                    && order.get("pieceId").getAsInt() == piece.get("pieceId").getAsInt()) {
                return order.get("orderState").getAsInt() == OrderRoutes.REFUNDED;
            }
        }
        return false;
    }

    static JsonObject row(OrderRoutes orders, int type, int id, int productId, int state, int userNum) throws Fail {
        JsonObject row = new JsonObject();
        row.addProperty("businessType", type);
        row.addProperty("businessId", id);
        row.addProperty("teamId", id);
        row.addProperty("state", state);
        row.addProperty("userNum", userNum);
        row.add("product", orders.product(productId));
        return row;
    }
}
