// Part of the shop server's stand-in: the "me" tab's profile (my/getUserInfo).
// The profile is the own profile page's header (showUserDetail, FollowRoutes)
// with the member grade (BuyHistoryRoutes), the unclaimed cash-back red packets (UserCenterRoutes),
// the counts of my orders and group buys (OrderRoutes) and the number of coupons the user claimed
// (UserRoutes' getCoupon).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

class MineRoutes {

    static void register(ShopServer server, OrderRoutes orders, BuyHistoryRoutes buyHistory, UserCenterRoutes center) {
        Store store = server.store;

        server.route("my/getUserInfo", call -> {
            JsonObject user = call.user();
            int userId = user.get("userId").getAsInt();
            JsonObject info = (JsonObject) server.routes.get("showUserDetail").answer(call);
            info.add("phone", user.get("phone"));
            info.addProperty("qrcode", UserRoutes.qrcode(server, user));
            info.add("userGrade", buyHistory.grade(userId).get("userGrade"));
            BigDecimal redpackets = BigDecimal.ZERO;
            for (JsonElement e : center.rebates) {
                JsonObject rebate = e.getAsJsonObject();
                if (rebate.get("userId").getAsInt() == userId && !rebate.has("claimed")) {
                    redpackets = redpackets.add(new BigDecimal(rebate.get("rebateAmount").getAsString()));
                }
            }
            info.addProperty("redpacketSum", redpackets.setScale(2).toPlainString());
            info.addProperty("mtCoin", user.has("mtCoin") ? user.get("mtCoin").getAsString() : "0");
            info.addProperty("coupon", store.coupons.getOrDefault(userId, new JsonArray()).size());
            int groupBuys = 0, toShip = 0, toReceive = 0, toReview = 0;
            for (JsonObject order : orders.orders) {
                if (OrderRoutes.inGroupBuys(order, userId)) {
                    groupBuys++;
                }
                if (order.get("userId").getAsInt() != userId) {
                    continue;
                }
                switch (order.get("orderState").getAsInt()) {
                    case OrderRoutes.TO_SHIP:
                        toShip++;
                        break;
                    case OrderRoutes.TO_RECEIVE:
                        toReceive++;
                        break;
                    case OrderRoutes.TO_REVIEW:
                        toReview++;
                        break;
                    default:
                        break;
                }
            }
            info.addProperty("purchaseNum", groupBuys);
            info.addProperty("deliverNum", toShip);
            info.addProperty("receiveNum", toReceive);
            info.addProperty("appriseNum", toReview);
            return info;
        });
    }
}
