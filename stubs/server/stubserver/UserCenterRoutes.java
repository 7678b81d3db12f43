// Part of the shop server's stand-in: the user centre's feedback, cash-back red packets (from
// seed-usercenter.json) and the reviews of OrderRoutes' orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import stubserver.ShopServer.Fail;

class UserCenterRoutes {
    final JsonArray rebates;
    final OrderRoutes orders;

    UserCenterRoutes(JsonObject seed, OrderRoutes orders) {
        rebates = seed.getAsJsonArray("rebates");
        this.orders = orders;
    }

    static UserCenterRoutes register(ShopServer server, OrderRoutes orders, WalletRoutes wallet) {
        UserCenterRoutes center = new UserCenterRoutes(ShopServer.readJson("seed-usercenter.json"), orders);

        server.route("problemReply/save", call -> {
            JsonObject user = call.user();
            String description = call.str("description");
            if (description == null || description.trim().isEmpty()) {
                throw new Fail("反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("description", description);
            feedback.add("imgs", ServiceRoutes.urls(call.body.get("imgs")));
            feedback.addProperty("createTime", OrderRoutes.now());
            if (!user.has("feedback")) {
                user.add("feedback", new JsonArray());
            }
            user.getAsJsonArray("feedback").add(feedback);
            return null;
        });

        server.route("my/queryRebateList", call -> {
            int userId = call.user().get("userId").getAsInt();
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            boolean more = false;
            for (JsonElement e : center.rebates) {
                JsonObject rebate = e.getAsJsonObject();
                if (rebate.get("userId").getAsInt() != userId || rebate.has("claimed")) {
                    continue;
                }
                if (index >= (pageNum - 1) * pageSize) {
                    if (list.size() == pageSize) {
                        more = true;
                        break;
                    }
                    list.add(rebate);
                }
                index++;
            }
            JsonObject page = new JsonObject();
            page.addProperty("hasNextPage", more);
            page.add("list", list);
            return page;
        });

        server.route("my/pickUpById", call -> {
            JsonObject user = call.user();
            JsonObject rebate = null;
            for (JsonElement e : center.rebates) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("redpacketId").getAsInt() == call.num("redpacketId", 0)
                        && r.get("userId").getAsInt() == user.get("userId").getAsInt()) {
                    rebate = r;
                }
            }
            if (rebate == null) {
                throw new Fail("红包不存在");
            }
            if (rebate.has("claimed")) {
                throw new Fail("该红包已领取");
            }
            rebate.addProperty("claimed", OrderRoutes.now());
            wallet.book(wallet.walletOf(user), WalletRoutes.INCOME, 1, "红包返现", new BigDecimal(rebate.get("rebateAmount").getAsString()));
            return null;
        });

        server.route("my/orderApprise", call -> {
            JsonObject order = orders.order(call);
            if (order.get("orderState").getAsInt() != OrderRoutes.TO_REVIEW) {
                throw new Fail("该订单不可评价");
            }
            String[] scores = {"productScore", "expressScore", "serviceScore"};
            for (String score : scores) {
                int value = call.num(score, 0);
                if (value < 1 || value > 5) {
                    throw new Fail("请为商品、服务和物流打分");
                }
            }
            JsonObject review = center.review(call);
            for (String score : scores) {
                review.addProperty(score, call.num(score, 0));
            }
            order.add("review", review);
            server.comments.add(order, call.user(), review);
            order.addProperty("orderState", OrderRoutes.DONE);
            return null;
        });

        server.route("my/appriseAppend", call -> {
            JsonObject order = orders.order(call);
            if (!order.has("review")) {
                throw new Fail("请先评价该订单");
            }
            if (order.getAsJsonObject("review").has("append")) {
                throw new Fail("已追加过评价");
            }
            order.getAsJsonObject("review").add("append", center.review(call));
            server.comments.add(order, call.user(), order.getAsJsonObject("review").getAsJsonObject("append"));
            return null;
        });

        return center;
    }

    /** The text and photos of a review or its follow-up. */
    JsonObject review(ShopServer.Call call) throws Fail {
        String comment = call.str("comment");
        if (comment == null || comment.trim().isEmpty()) {
            throw new Fail("评价内容不能为空");
        }
        JsonObject review = new JsonObject();
        review.addProperty("comment", comment);
        review.add("appriseImages", ServiceRoutes.urls(call.body.get("appriseImages")));
        review.addProperty("createTime", OrderRoutes.now());
        return review;
    }
}
