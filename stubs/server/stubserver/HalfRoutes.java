// Part of the shop server's stand-in: the half-price orders (半价订单) a snatch sale (orderType 1) or
// a group start (orderType 2) leaves for a user to pay within OrderRoutes.UNPAID_MINUTES; the list
// shows those still unpaid and those that ran out. They are OrderRoutes' orders, paid through its
// my/payOrder. Starts from seed-half.json, each order placed minutesAgo before the stand-in starts.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class HalfRoutes {
    static void register(ShopServer server, OrderRoutes orders) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<JsonObject> seeded = new ArrayList<>();
        for (JsonElement e : ShopServer.readJson("seed-half.json").getAsJsonArray("halfOrders")) {
            JsonObject order = e.getAsJsonObject().deepCopy();
            long placed = System.currentTimeMillis() - order.remove("minutesAgo").getAsLong() * 60_000L;
            order.addProperty("orderId", ++orders.lastOrderId);
            order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date(placed)) + String.format("%04d", orders.lastOrderId));
            order.addProperty("orderState", OrderRoutes.UNPAID);
            order.addProperty("payType", 0);
            order.addProperty("createTime", format.format(new Date(placed)));
            order.addProperty("invalidTime", format.format(new Date(placed + OrderRoutes.UNPAID_MINUTES * 60_000L)));
            order.addProperty("addressId", 1);
            order.addProperty("invoiceId", 0);
            order.addProperty("appointmentType", 1);
            seeded.add(order);
        }
        // newest first, as OrderRoutes keeps them
        for (int i = seeded.size() - 1; i >= 0; i--) {
            orders.orders.add(0, seeded.get(i));
        }

        server.route("my/queryHalfOrderList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : orders.orders) {
                orders.expire(order);
                int state = order.get("orderState").getAsInt();
                if (order.get("userId").getAsInt() == userId && order.has("orderType")
                        && (state == OrderRoutes.UNPAID || state == OrderRoutes.INVALID)) {
                    rows.add(orders.row(order));
                }
            }
            return HomeRoutes.page(rows, call);
        });
    }
}
