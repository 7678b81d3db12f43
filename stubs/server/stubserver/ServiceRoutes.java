// Part of the shop server's stand-in: after-sales cases (return 1, exchange 2, refund 3) of a user's
// orders (OrderRoutes'): the form data, the application, the case details and the return waybill,
// starting from seed-service.json. A case's state is the last step of its history (1 applied,
// 2 agreed, 3 goods sent back, 4 replacement sent, 5 done, 6 rejected, 7 cancelled).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;


import stubserver.ShopServer.Fail;

class ServiceRoutes {
    static final int APPLIED = 1;
    static final int AGREED = 2;
    static final int SENT_BACK = 3;
    static final int DONE = 5;
    static final int REJECTED = 6;
    static final int CANCELLED = 7;
    static final int REFUND = 3;

    final ShopServer server;
    final OrderRoutes orders;
    final JsonObject seed = ShopServer.readJson("seed-service.json");
    final JsonArray reasons = seed.getAsJsonArray("reasons");
    final JsonArray services = seed.getAsJsonArray("services");
    int lastServiceId;

    ServiceRoutes(ShopServer server, OrderRoutes orders) {
        this.server = server;
        this.orders = orders;
        for (JsonElement e : services) {
            lastServiceId = Math.max(lastServiceId, e.getAsJsonObject().get("serviceId").getAsInt());
        }
    }

    static ServiceRoutes register(ShopServer server, OrderRoutes orders) {
        ServiceRoutes routes = new ServiceRoutes(server, orders);

        server.route("my/serviceComfirm", call -> {
            JsonObject order = orders.row(orders.order(call));
            int type = call.num("type", 0);
            JsonObject form = new JsonObject();
            for (String key : new String[]{"storeName", "thumb", "productName", "salePrice"}) {
                form.add(key, order.get(key));
            }
            JsonArray reasonList = new JsonArray();
            for (JsonElement e : routes.reasons) {
                if (e.getAsJsonObject().getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                    JsonObject reason = e.getAsJsonObject().deepCopy();
                    reason.remove("types");
                    reasonList.add(reason);
                }
            }
            form.add("reasonList", reasonList);
            JsonArray addresses = routes.addresses(call);
            form.add("address", addresses.size() == 0 ? null : addresses.get(0));
            return form;
        });

        server.route("my/serviceApply", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject order = orders.order(call);
            int type = call.num("type", 0);
            if (type < 1 || type > 3) {
                throw new Fail("售后类型不正确");
            }
            if (type != REFUND && order.get("orderState").getAsInt() == 1) {
                throw new Fail("商品尚未发货，请申请退款");
            }
            if (order.has("serviceId") && routes.isOpen(routes.service(userId, order.get("serviceId").getAsInt()))) {
                throw new Fail("该订单已在售后中");
            }
            JsonObject reason = null;
            for (JsonElement e : routes.reasons) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("reasonId").getAsInt() == call.num("reasonId", 0)
                        && r.getAsJsonArray("types").contains(new JsonPrimitive(type))) {
                    reason = r;
                }
            }
            if (reason == null) {
                throw new Fail("请选择申请原因");
            }
            String remark = call.str("remark");
            if (remark == null || remark.trim().isEmpty()) {
                throw new Fail("请填写申请售后服务的具体原因");
            }
            JsonObject address = null;
            for (JsonElement e : routes.addresses(call)) {
                if (e.getAsJsonObject().get("addressId").getAsInt() == call.num("addressId", 0)) {
                    address = e.getAsJsonObject();
                }
            }
            if (type == 2 && address == null) {
                throw new Fail("请选择收货地址");
            }
            JsonObject service = new JsonObject();
            service.addProperty("serviceId", ++routes.lastServiceId);
            service.addProperty("userId", userId);
            service.addProperty("orderId", order.get("orderId").getAsInt());
            service.addProperty("serviceType", type);
            service.addProperty("reasonName", reason.get("reasonName").getAsString());
            service.addProperty("remark", remark);
            service.add("serviceImages", urls(call.body.get("serviceImages")));
            service.add("userAddress", address);
            service.addProperty("createTime", OrderRoutes.now());
            JsonArray history = new JsonArray();
            history.add(step(APPLIED, remark));
            service.add("history", history);
            routes.services.add(service);
            order.addProperty("serviceId", service.get("serviceId").getAsInt());
            order.addProperty("serviceType", type);
            return service.get("serviceId").getAsInt();
        });

        server.route("my/queryServiceDetail", call -> {
            JsonObject service = routes.service(call.user().get("userId").getAsInt(), call.num("serviceId", 0));
            return routes.detail(service);
        });

        server.route("my/serviceReback", call -> {
            JsonObject service = routes.service(call.user().get("userId").getAsInt(), call.num("serviceId", 0));
            if (service.get("serviceType").getAsInt() == REFUND || routes.state(service) != AGREED) {
                throw new Fail("当前状态无需寄回商品");
            }
            String expressNo = call.str("inExpressNo");
            if (expressNo == null || expressNo.trim().isEmpty()) {
                throw new Fail("请填写寄回的运单号");
            }
            JsonObject step = step(SENT_BACK, "");
            step.addProperty("inExpressNo", expressNo.trim());
            service.getAsJsonArray("history").add(step);
            service.addProperty("inExpressNo", expressNo.trim());
            JsonObject express = new JsonObject();
            express.addProperty("context", "运单 " + expressNo.trim() + " 已登记，等待快递揽收");
            express.addProperty("createTime", step.get("createTime").getAsString());
            express.addProperty("status", 0);
            service.add("inExpress", express);
            return null;
        });

        // The progress timeline of a case, newest step first.
        server.route("my/queryOperatorDetail", call -> {
            int userId = call.user().get("userId").getAsInt();
            for (JsonElement e : routes.services) {
                JsonObject service = e.getAsJsonObject();
                if (service.get("serviceId").getAsInt() == call.num("serviceId", 0)
                        && service.get("userId").getAsInt() == userId) {
                    JsonArray steps = new JsonArray();
                    JsonArray history = service.getAsJsonArray("history");
                    for (int i = history.size() - 1; i >= 0; i--) {
                        JsonObject step = history.get(i).getAsJsonObject().deepCopy();
                        step.add("serviceType", service.get("serviceType"));
                        steps.add(step);
                    }
                    return steps;
                }
            }
            throw new Fail("售后单不存在");
        });
        return routes;
    }

    JsonObject service(int userId, int serviceId) throws Fail {
        for (JsonElement e : services) {
            JsonObject service = e.getAsJsonObject();
            if (service.get("serviceId").getAsInt() == serviceId && service.get("userId").getAsInt() == userId) {
                return service;
            }
        }
        throw new Fail("售后单不存在");
    }

    /** The case's order as a row of the order list (with its product's name, thumb and price). */
    JsonObject orderOf(JsonObject service) throws Fail {
        return orders.row(orders.orderById(service.get("orderId").getAsInt()));
    }

    int state(JsonObject service) {
        JsonArray history = service.getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject().get("serviceState").getAsInt();
    }

    boolean isOpen(JsonObject service) {
        int state = state(service);
        return state != DONE && state != REJECTED && state != CANCELLED;
    }

    /** The case as ServiceDetailRes reads it: its order's product, its state and the latest step. */
    JsonObject detail(JsonObject service) throws Fail {
        JsonObject order = orderOf(service);
        JsonObject detail = service.deepCopy();
        detail.remove("userId");
        detail.remove("history");
        for (String key : new String[]{"orderNo", "productName", "thumb", "payType"}) {
            if (order.has(key)) {
                detail.add(key, order.get(key));
            }
        }
        detail.add("amount", order.get("salePrice"));
        detail.addProperty("serviceState", state(service));
        JsonArray history = service.getAsJsonArray("history");
        JsonObject last = history.get(history.size() - 1).getAsJsonObject();
        JsonObject operator = new JsonObject();
        operator.add("operatorDescription", last.get("description"));
        operator.add("operatorTime", last.get("createTime"));
        detail.add("operator", operator);
        if (service.get("serviceType").getAsInt() != REFUND && state(service) >= AGREED) {
            detail.add("backAddress", seed.get("backAddress"));
        }
        return detail;
    }

    /** The caller's delivery addresses, default first, as the address routes keep them (none without them). */
    JsonArray addresses(ShopServer.Call call) throws Fail {
        ShopServer.Route list = server.routes.get("userAddress/queryList");
        return list == null ? new JsonArray() : ShopServer.GSON.toJsonTree(list.answer(call)).getAsJsonArray();
    }

    /** The urls of a list of FileBean (none when the app sent null). */
    static JsonArray urls(JsonElement files) {
        JsonArray urls = new JsonArray();
        if (files != null && files.isJsonArray()) {
            for (JsonElement f : files.getAsJsonArray()) {
                urls.add(f.getAsJsonObject().get("url"));
            }
        }
        return urls;
    }

    static JsonObject step(int state, String description) {
        JsonObject step = new JsonObject();
        step.addProperty("serviceState", state);
        step.addProperty("description", description);
        step.addProperty("createTime", OrderRoutes.now());
        return step;
    }
}
