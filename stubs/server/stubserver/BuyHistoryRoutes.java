// Part of the shop server's stand-in: who ordered a product, one user's order history (with their
// member grade from seed-buyhistory.json: 1 bronze, 2 silver, 3 gold; diff is what is still to spend
// for the next grade) and the caller's after-sales cases. The orders are OrderRoutes', the cases
// ServiceRoutes'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.ShopServer.Fail;

class BuyHistoryRoutes {
    /** The after-sales list's states: 1 in progress, 2 done, 3 rejected. */
    static final int LIST_OPEN = 1, LIST_DONE = 2, LIST_REJECTED = 3;

    final OrderRoutes orders;
    final ServiceRoutes services;
    final JsonObject seed = ShopServer.readJson("seed-buyhistory.json");

    BuyHistoryRoutes(OrderRoutes orders, ServiceRoutes services) {
        this.orders = orders;
        this.services = services;
    }

    static BuyHistoryRoutes register(ShopServer server, OrderRoutes orders, ServiceRoutes services) {
        BuyHistoryRoutes b = new BuyHistoryRoutes(orders, services);

        // The buyers of a product (of one event when eventId is sent), newest order first.
        server.route("index/queryProductOrderList", call -> {
            int productId = call.num("productId", 0);
            String eventId = call.str("eventId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : b.placed()) {
                if (order.get("productId").getAsInt() == productId
                        && (eventId == null || eventId.equals(order.get("eventId").getAsString()))) {
                    JsonObject user = b.user(order.get("userId").getAsInt());
                    user.add("createTime", order.get("createTime"));
                    user.add("rebateAmount", orders.product(productId).get("rebateAmount"));
                    rows.add(user);
                }
            }
            JsonObject page = HomeRoutes.page(rows, call);
            page.addProperty("total", rows.size());
            return page;
        });

        // One user's profile summary and all orders they placed: total paid and total cash-back.
        server.route("index/queryUserHistoryOrder", call -> {
            int userId = call.num("userId", 0);
            JsonObject info = b.user(userId);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal rebate = BigDecimal.ZERO;
            JsonArray list = new JsonArray();
            for (JsonObject order : b.placed()) {
                if (order.get("userId").getAsInt() == userId) {
                    JsonObject row = orders.row(order);
                    JsonObject product = orders.product(order.get("productId").getAsInt());
                    row.add("rebateAmount", product.get("rebateAmount"));
                    total = total.add(new BigDecimal(row.get("salePrice").getAsString()));
                    rebate = rebate.add(new BigDecimal(product.get("rebateAmount").getAsString()));
                    list.add(row);
                }
            }
            info.addProperty("total", total.setScale(2).toPlainString());
            info.addProperty("rebate", rebate.setScale(2).toPlainString());
            info.add("orderList", list);
            return info;
        });

        // The caller's after-sales cases, newest first, with their order's product.
        server.route("my/queryMyServiceList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : services.services) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("userId").getAsInt() == userId) {
                    JsonObject order = services.orderOf(service);
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"serviceId", "serviceType", "orderId", "createTime"}) {
                        row.add(key, service.get(key));
                    }
                    for (String key : new String[]{"storeName", "thumb", "productName", "salePrice"}) {
                        row.add(key, order.get(key));
                    }
                    int state = services.state(service);
                    row.addProperty("serviceState", state == ServiceRoutes.REJECTED ? LIST_REJECTED
                            : services.isOpen(service) ? LIST_OPEN : LIST_DONE);
                    rows.add(0, row);
                }
            }
            return HomeRoutes.page(rows, call);
        });
        return b;
    }

    /** Every paid order (not unpaid or lapsed), newest first. */
    List<JsonObject> placed() {
        List<JsonObject> placed = new ArrayList<>();
        for (JsonObject order : orders.orders) {
            orders.expire(order);
            int state = order.get("orderState").getAsInt();
            if (state != OrderRoutes.UNPAID && state != OrderRoutes.INVALID) {
                placed.add(order);
            }
        }
        placed.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        return placed;
    }

    /** A user as UserInfo: id, name, avatar and member grade (0 when they have none). */
    JsonObject user(int userId) throws Fail {
        JsonObject person = orders.home.person(userId);
        if (person == null) {
            throw new Fail("用户不存在");
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.add("nickName", person.get("nickName"));
        user.add("headImg", person.get("headImg"));
        user.add("userGrade", grade(userId).get("userGrade"));
        return user;
    }

    /** A user's member grade and diff from the seed; grade 0 when they have none. */
    JsonObject grade(int userId) {
        for (JsonElement e : seed.getAsJsonArray("grades")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                return e.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("userId", userId);
        none.addProperty("userGrade", 0);
        return none;
    }
}
