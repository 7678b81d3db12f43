// Part of the shop server's stand-in: a user's orders (bought alone or in a two-person group buy),
// paying them (wallet, WeChat, Alipay, bank quick-pay with an SMS code), the group buys (pieces) they
// start or join, their shipment tracking, and the user's bank cards. Starts from seed-order.json; the
// products and their open groups are HomeRoutes', the wallet is WalletRoutes', the addresses are
// AddressRoutes'. The reviews, invoices and after-sales cases of these orders are kept by
// UserCenterRoutes, InvoiceRoutes and ServiceRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ShopServer.Call;
import stubserver.ShopServer.Fail;

class OrderRoutes {
    /** Order states as the app shows them. */
    static final int UNPAID = 0, TO_SHIP = 1, TO_RECEIVE = 2, TO_REVIEW = 3, DONE = 4, INVALID = 5, REFUNDED = 6;
    /** Pay types as PayDialog and the bank list send them. */
    static final int WALLET = 1, WECHAT = 2, ALIPAY = 3, WALLET_WECHAT = 4, WALLET_ALIPAY = 5, QUICK_PAY = 6;
    /** The orderState the app asks for to list every order. */
    static final int ALL = 9;
    static final int UNPAID_MINUTES = 15;

    final ShopServer server;
    final HomeRoutes home;
    final CatalogueRoutes catalogue;
    final WalletRoutes wallet;
    final BankRoutes bank;
    /** The snatch sale's reservations and pass-ons (set by SnatchRoutes.register). */
    SnatchRoutes snatch;
    /** The event products, bought here too (set by NyRoutes.register). */
    NyRoutes ny;
    /** The points products and each user's points (set by ScoreRoutes.register). */
    ScoreRoutes score;
    final Map<Integer, JsonObject> details = new HashMap<>();
    /** "userId/productId" of the products whose page a user opened last was this detail, not the snatch page. */
    final Set<String> catalogueViews = new HashSet<>();
    /** Newest first. */
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> cards = new ArrayList<>();
    /** Members of each group buy after its leader, by pieceId. */
    final Map<Integer, List<Integer>> joiners = new HashMap<>();
    /** Group-buy news not yet shown to a user, by "userId/productId": {pieceResult, pieceId}. */
    final Map<String, JsonObject> pieceNews = new HashMap<>();
    /** Quick-pay orders waiting for their SMS code, by the hyTokenId they were made with. */
    final Map<String, JsonObject> quickPays = new HashMap<>();
    int lastOrderId, lastCardId, lastPieceId = 1000;

    OrderRoutes(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue, WalletRoutes wallet, BankRoutes bank, JsonObject seed) {
        this.server = server;
        this.home = home;
        this.catalogue = catalogue;
        this.wallet = wallet;
        this.bank = bank;
        for (JsonElement e : seed.getAsJsonArray("productDetails")) {
            details.put(e.getAsJsonObject().get("productId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            orders.add(0, e.getAsJsonObject());
            lastOrderId = Math.max(lastOrderId, e.getAsJsonObject().get("orderId").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("joiners")) {
            List<Integer> userIds = new ArrayList<>();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("userIds")) {
                userIds.add(id.getAsInt());
            }
            joiners.put(e.getAsJsonObject().get("pieceId").getAsInt(), userIds);
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            cards.add(e.getAsJsonObject());
            lastCardId = Math.max(lastCardId, e.getAsJsonObject().get("cardId").getAsInt());
        }
    }

    static OrderRoutes register(ShopServer server, HomeRoutes home, CatalogueRoutes catalogue, WalletRoutes wallet, BankRoutes bank) {
        OrderRoutes o = new OrderRoutes(server, home, catalogue, wallet, bank, ShopServer.readJson("seed-order.json"));

        // ---- a group-buy product and its groups
        server.route("index/queryNewProductDetail", call -> o.productDetail(call));

        server.route("index/queryPieceHotProduct", call -> HomeRoutes.page(home.groupBuys(), call));

        // What the pay dialog shows: the default address (none if the user has none) and the balance.
        ShopServer.Route confirm = call -> {
            JsonObject res = new JsonObject();
            JsonArray addresses = (JsonArray) o.ask("userAddress/queryList", call, new JsonObject());
            if (addresses.size() > 0) {
                res.add("address", addresses.get(0));
            }
            res.addProperty("amount", wallet.walletOf(call.user()).get("amount").getAsString());
            res.addProperty("isShow", 1);
            return res;
        };
        server.route("order/comfirmOrder", confirm);
        server.route("order/comfirmAppointmentOrder", confirm);

        // Buying alone, and buying into a group buy (pieceId 0 starts one): an unpaid order, then its payment.
        // A snatch product's purchase and reservation (appointmentType 1) go on in SnatchRoutes.
        // A snatch product bought outright (单独购买) on its snatch page costs its market price, as that pay dialog
        // shows it; bought on this detail (the page its buyer opened last) its sale price, as this one's shows it.
        server.route("order/commitOrder", call -> {
            JsonObject order = o.newOrder(call, 1, 0);
            if (o.snatch.products.containsKey(order.get("productId").getAsInt())
                    && !o.catalogueViews.contains(order.get("userId").getAsInt() + "/" + order.get("productId").getAsInt())) {
                order.add("salePrice", o.product(order.get("productId").getAsInt()).get("marketPrice"));
            }
            return o.snatch.bought(call, o.pay(call, order, call.num("payType", 0)));
        });
        server.route("order/commitAppointmentOrder", call -> {
            if (call.num("appointmentType", 0) == 1) {
                return o.snatch.reserve(call);
            }
            int pieceId = call.num("pieceId", 0);
            o.score.check(call);
            JsonObject order = o.newOrder(call, 4, pieceId);
            if (pieceId != 0) {
                JsonObject piece = o.piece(pieceId);
                if (piece == null || piece.get("productId").getAsInt() != order.get("productId").getAsInt()) {
                    throw new Fail("拼单不存在");
                }
                if (piece.get("personNum").getAsInt() <= 0) {
                    throw new Fail("该拼单已满");
                }
                if (o.members(piece).contains(order.get("userId").getAsInt())) {
                    throw new Fail("不能参与自己的拼单");
                }
            }
            return o.pay(call, order, call.num("payType", 0));
        });

        // ---- my orders
        server.route("my/queryMyOrderList", call -> {
            int userId = call.user().get("userId").getAsInt();
            int state = call.num("orderState", ALL);
            String keyword = call.str("productName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : o.orders) {
                o.expire(order);
                JsonObject row = o.row(order);
                if (order.get("userId").getAsInt() == userId && (state == ALL || order.get("orderState").getAsInt() == state)
                        && (keyword == null || keyword.isEmpty() || row.get("productName").getAsString().contains(keyword))) {
                    rows.add(row);
                }
            }
            return HomeRoutes.page(rows, call);
        });

        server.route("my/queryOrderDetail", call -> {
            JsonObject order = o.order(call);
            o.expire(order);
            JsonObject res = o.row(order);
            res.add("address", o.address(call, order));
            if (order.has("expressDetailList")) {
                res.add("expressDetail", order.getAsJsonArray("expressDetailList").get(0));
            }
            res.addProperty("expressType", "快递");
            res.addProperty("updateFlag", order.get("orderState").getAsInt() == TO_SHIP ? 1 : 0);
            return res;
        });

        // The tracking of a shipment, newest step first (none before it is shipped); an order is of one piece.
        server.route("my/queryExpressDetail", call -> {
            JsonObject order = o.order(call);
            JsonObject res = o.row(order);
            res.add("expressDetailList", order.has("expressDetailList") ? order.get("expressDetailList") : new JsonArray());
            res.addProperty("quantity", 1);
            return res;
        });

        server.route("my/payOrder", call -> {
            JsonObject order = o.order(call);
            o.expire(order);
            if (order.get("orderState").getAsInt() != UNPAID) {
                throw new Fail("订单不是待付款状态");
            }
            if (call.num("addressId", 0) != 0) {
                order.addProperty("addressId", call.num("addressId", 0));
            }
            return o.pay(call, order, call.num("payType", 0));
        });

        server.route("my/orderComplete", call -> {
            JsonObject order = o.order(call);
            if (order.get("orderState").getAsInt() != TO_RECEIVE) {
                throw new Fail("订单不是待收货状态");
            }
            order.addProperty("orderState", TO_REVIEW);
            return null;
        });

        server.route("my/deleteOrder", call -> {
            JsonObject order = o.order(call);
            int state = order.get("orderState").getAsInt();
            if (state != TO_REVIEW && state != DONE && state != INVALID && state != REFUNDED) {
                throw new Fail("该订单不能删除");
            }
            o.orders.remove(order);
            return null;
        });

        // Only an order not shipped yet may get another address; it is kept with the order alone.
        server.route("my/updateOrderAddress", call -> {
            JsonObject order = o.order(call);
            if (order.get("orderState").getAsInt() != TO_SHIP) {
                throw new Fail("订单已发货，不能修改地址");
            }
            JsonObject address = new JsonObject();
            address.addProperty("name", call.str("name"));
            address.addProperty("phone", call.str("phone"));
            address.addProperty("detailAddress", call.str("detailAddress"));
            StringBuilder full = new StringBuilder();
            String[][] levels = {{"provinceId", "provinceName", "0"}, {"cityId", "cityName", "provinceId"}, {"districtId", "districtName", "cityId"}};
            for (String[] level : levels) {
                int id = call.num(level[0], 0);
                JsonObject body = new JsonObject();
                body.addProperty("pid", level[2].equals("0") ? 0 : call.num(level[2], 0));
                String name = null;
                for (JsonElement e : (JsonArray) o.ask("userAddress/queryAreaList", call, body)) {
                    if (e.getAsJsonObject().get("id").getAsInt() == id) {
                        name = e.getAsJsonObject().get("name").getAsString();
                    }
                }
                if (name == null) {
                    throw new Fail("请选择所在地区");
                }
                address.addProperty(level[0], id);
                address.addProperty(level[1], name);
                full.append(name);
            }
            address.addProperty("fullAddress", full + call.str("detailAddress"));
            order.add("address", address);
            return null;
        });

        // ---- my group buys
        server.route("my/queryMyApprointmentList", call -> {
            int userId = call.user().get("userId").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject order : o.orders) {
                if (inGroupBuys(order, userId)) {
                    rows.add(o.groupRow(call, order));
                }
            }
            return HomeRoutes.page(rows, call);
        });

        // Leaving a group buy refunds the order into the wallet (and takes back what it paid out).
        server.route("my/cancelPiece", call -> {
            JsonObject order = o.groupOrder(call);
            JsonObject piece = o.piece(order.get("pieceId").getAsInt());
            int userId = order.get("userId").getAsInt();
            if (piece.get("userId").getAsInt() == userId) {
                piece.addProperty("personNum", 0);
            } else {
                o.joiners.get(piece.get("pieceId").getAsInt()).remove(Integer.valueOf(userId));
                piece.addProperty("personNum", 1);
            }
            order.addProperty("orderState", REFUNDED);
            wallet.book(wallet.walletOf(call.user()), WalletRoutes.REFUND, 1, "取消拼单", new BigDecimal(o.product(order.get("productId").getAsInt()).get("salePrice").getAsString()));
            return null;
        });

        // Ships a completed group buy whose sign-in is over: the order goes to "to ship".
        server.route("my/send", call -> {
            JsonObject order = o.groupOrder(call);
            if (o.signState(order) != 3) {
                throw new Fail("拼单未完成签到");
            }
            order.addProperty("sent", true);
            return null;
        });

        server.route("my/continueSign", call -> {
            JsonObject order = o.groupOrder(call);
            if (o.signState(order) != 3) {
                throw new Fail("拼单未完成签到");
            }
            order.addProperty("totalDays", order.get("totalDays").getAsInt() + 7);
            return null;
        });

        // A group buy in its signing days signs in once a day: each day gets fresh slots (the
        // product's signAmounts) in the wallet's sign-in, and each sign-in counts one day.
        server.route("my/appointmentSign", call -> {
            JsonObject order = o.orderById(call.num("appointmentId", 0));
            if (order == null || !order.has("signDays") || o.signState(order) != 2) {
                return wallet.sign.answer(call);
            }
            if (order.has("signedOn") && order.get("signedOn").getAsString().equals(now().substring(0, 10))) {
                throw new Fail("今日已签到");
            }
            JsonObject sign = new JsonObject();
            sign.add("appointmentId", order.get("orderId"));
            sign.add("userId", order.get("userId"));
            sign.add("amounts", o.details.get(order.get("productId").getAsInt()).get("signAmounts"));
            wallet.signs.put(order.get("orderId").getAsInt(), sign);
            Object slots = wallet.sign.answer(call);
            order.addProperty("signDays", order.get("signDays").getAsInt() + 1);
            order.addProperty("signedOn", now().substring(0, 10));
            return slots;
        });

        // ---- bank cards; signing happens on the payment provider's page, which the stand-in takes
        // as done once the app opens it.
        server.route("my/queryBankCardList", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject card : o.cards) {
                if (card.get("userId").getAsInt() == userId) {
                    list.add(InvoiceRoutes.withoutOwner(card));
                }
            }
            return list;
        });

        server.route("my/bindBankCard", call -> {
            int userId = call.user().get("userId").getAsInt();
            String cardNo = call.str("cardNo");
            if (cardNo == null || !cardNo.matches("\\d{15,19}")) {
                throw new Fail("请输入正确的银行卡号");
            }
            for (JsonObject card : o.cards) {
                if (card.get("userId").getAsInt() == userId && card.get("cardNo").getAsString().equals(cardNo)) {
                    throw new Fail("该银行卡已绑定");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardId", ++o.lastCardId);
            card.addProperty("userId", userId);
            card.addProperty("cardNo", cardNo);
            card.addProperty("phone", call.str("phone"));
            card.addProperty("realName", call.str("realName"));
            card.addProperty("state", 1);
            o.cards.add(card);
            return o.signPage(card);
        });

        server.route("my/sign", call -> {
            JsonObject card = o.card(call);
            card.addProperty("state", 1);
            return o.signPage(card);
        });

        server.route("my/relieveBankCard", call -> {
            JsonObject card = o.card(call);
            if (card.get("state").getAsInt() != 1) {
                throw new Fail("该银行卡未签约");
            }
            card.addProperty("state", 0);
            return null;
        });

        server.route("my/removeBankCard", call -> {
            JsonObject card = o.card(call);
            if (card.get("state").getAsInt() == 1) {
                throw new Fail("请先解约");
            }
            o.cards.remove(card);
            return null;
        });

        // The second step of a quick pay: the code sent to the card's phone for this token.
        server.route("order/quickPay", call -> {
            call.user();
            // A code sent again (order/sendMsg) replaces the token inside the same pending order.
            JsonObject pending = null;
            for (JsonObject waiting : o.quickPays.values()) {
                if (waiting.get("hyTokenId").getAsString().equals(call.str("hyTokenId"))) {
                    pending = waiting;
                }
            }
            if (pending == null) {
                throw new Fail("支付已失效，请重新获取验证码");
            }
            String[] sent = server.store.codes.get(pending.get("phone").getAsString());
            if (sent == null || !sent[1].equals(call.str("hyTokenId")) || !sent[0].equals(call.str("verifyCode"))) {
                throw new Fail("验证码错误");
            }
            server.store.codes.remove(pending.get("phone").getAsString());
            o.quickPays.values().remove(pending);
            o.paid(o.orderById(pending.get("orderId").getAsInt()), QUICK_PAY);
            return null;
        });
        return o;
    }

    // ------------------------------------------------------------------------------------------

    /** Answers another area's route for the same caller, as the app would have asked it. */
    JsonElement ask(String path, Call call, JsonObject body) throws Fail {
        return ShopServer.GSON.toJsonTree(server.routes.get(path).answer(server.new Call(body, null, call.token)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    JsonObject product(int productId) throws Fail {
        JsonObject product = home.product(productId) != null ? home.product(productId) : ny.products.get(productId);
        if (product == null) {
            product = score.products.get(productId);
        }
        if (product == null) {
            throw new Fail("商品不存在");
        }
        return product;
    }

    JsonObject piece(int pieceId) {
        for (JsonElement e : home.pieces) {
            if (e.getAsJsonObject().get("pieceId").getAsInt() == pieceId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Leader first. */
    List<Integer> members(JsonObject piece) {
        List<Integer> members = new ArrayList<>();
        members.add(piece.get("userId").getAsInt());
        members.addAll(joiners.getOrDefault(piece.get("pieceId").getAsInt(), new ArrayList<>()));
        return members;
    }

    /** A visitor (no session) sees a product too, as the app opens it without a login check. */
    JsonObject productDetail(Call call) throws Fail {
        int userId = FollowRoutes.viewerId(call);
        JsonObject product = product(call.num("productId", 0)).deepCopy();
        JsonObject detail = details.get(product.get("productId").getAsInt());
        if (detail == null) {
            throw new Fail("商品不存在");
        }
        catalogueViews.add(userId + "/" + product.get("productId").getAsInt());
        product.add("description", detail.get("description"));
        product.add("score", detail.get("score"));
        // the same count as the lists give
        product.add("salesCount", catalogue.placeOf(product.get("productId").getAsInt()).get("salesCount"));
        JsonObject res = new JsonObject();
        res.add("product", product);
        res.add("store", HomeRoutes.storeOf(detail));
        res.add("productImages", HomeRoutes.imagesOf(detail));
        res.add("inviteRebateAmount", detail.get("inviteRebateAmount"));
        res.add("extraRebateAmount", detail.get("extraRebateAmount"));
        res.add("scollList", new JsonArray());
        res.add("serviceRules", new JsonArray());
        addReviews(res, call, product.get("productId").getAsInt());

        // The user's own open group first; else the open groups of others to join; else a new one.
        JsonObject own = null;
        JsonArray others = new JsonArray();
        for (JsonElement e : home.pieces) {
            JsonObject piece = e.getAsJsonObject();
            if (piece.get("productId").getAsInt() != product.get("productId").getAsInt() || piece.get("personNum").getAsInt() <= 0) {
                continue;
            }
            if (piece.get("userId").getAsInt() == userId) {
                own = piece;
            } else {
                JsonObject row = home.personRow(piece.get("userId").getAsInt());
                for (String key : new String[]{"pieceId", "personNum", "rebateAmount"}) {
                    row.add(key, piece.get(key));
                }
                others.add(row);
            }
        }
        res.add("pieceList", others);
        if (detail.get("score").getAsInt() > 0) {
            res.addProperty("pieceState", 4);
        } else if (own != null) {
            res.addProperty("pieceState", 2);
            res.add("pieceId", own.get("pieceId"));
            res.add("piece", home.personRow(userId));
        } else if (others.size() > 0) {
            res.addProperty("pieceState", 3);
            res.add("pieceId", others.get(0).getAsJsonObject().get("pieceId"));
        } else {
            res.addProperty("pieceState", 1);
        }
        // News of a group started or completed by this user is told once.
        JsonObject news = pieceNews.remove(userId + "/" + product.get("productId").getAsInt());
        if (news != null) {
            res.add("pieceResult", news.get("pieceResult"));
            JsonArray result = new JsonArray();
            for (int member : members(piece(news.get("pieceId").getAsInt()))) {
                result.add(home.personRow(member));
            }
            res.add("resultList", result);
        }
        return res;
    }

    /** The first two reviews of a product and their count, as a detail page shows them. */
    void addReviews(JsonObject res, Call call, int productId) throws Fail {
        JsonObject page = new JsonObject();
        page.addProperty("productId", productId);
        page.addProperty("pageSize", 2);
        JsonObject reviews = ask("index/queryAppriseList", call, page).getAsJsonObject();
        res.add("productApprises", reviews.get("list"));
        res.add("productAppriseCount", reviews.get("total"));
    }

    JsonObject newOrder(Call call, int appointmentType, int pieceId) throws Fail {
        JsonObject user = call.user();
        JsonObject product = product(call.num("productId", 0));
        int addressId = call.num("addressId", 0);
        boolean known = false;
        for (JsonElement e : (JsonArray) ask("userAddress/queryList", call, new JsonObject())) {
            known |= e.getAsJsonObject().get("addressId").getAsInt() == addressId;
        }
        if (!known) {
            throw new Fail("收货地址为空");
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", ++lastOrderId);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", lastOrderId));
        order.addProperty("userId", user.get("userId").getAsInt());
        order.add("productId", product.get("productId"));
        order.add("eventId", product.get("eventId"));
        order.addProperty("orderState", UNPAID);
        order.addProperty("createTime", now());
        order.addProperty("invalidTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + UNPAID_MINUTES * 60_000L)));
        order.addProperty("addressId", addressId);
        order.addProperty("invoiceId", 0);
        order.addProperty("appointmentType", appointmentType);
        if (appointmentType == 4) {
            order.addProperty("pieceId", pieceId);
        }
        orders.add(0, order);
        return order;
    }

    /**
     * Pays an order the way payType says. The wallet pays at once (refused without enough balance);
     * WeChat and Alipay hand back what their apps need and leave the order unpaid until they report
     * back; quick pay sends an SMS code to the signed card's phone and waits for order/quickPay.
     */
    JsonObject pay(Call call, JsonObject order, int payType) throws Fail {
        JsonObject res = new JsonObject();
        res.add("orderId", order.get("orderId"));
        res.add("orderNo", order.get("orderNo"));
        res.addProperty("payType", payType);
        BigDecimal price = new BigDecimal((order.has("salePrice") ? order : product(order.get("productId").getAsInt())).get("salePrice").getAsString());
        switch (payType) {
            case WALLET: {
                JsonObject w = wallet.walletOf(call.user());
                if (new BigDecimal(w.get("amount").getAsString()).compareTo(price) < 0) {
                    throw new Fail("余额不足");
                }
                wallet.book(w, WalletRoutes.PAYMENT, 2, "购买商品", price.negate());
                paid(order, WALLET);
                break;
            }
            case WECHAT:
            case WALLET_WECHAT: {
                JsonObject payInfo = new JsonObject();
                payInfo.addProperty("appId", "YOUR_WECHAT_APP_ID");
                payInfo.addProperty("partnerId", "1900000109");
                payInfo.addProperty("prepayId", "wx" + server.store.digits(28));
                payInfo.addProperty("nonceStr", server.store.digits(16));
                payInfo.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                payInfo.addProperty("packageValue", "Sign=WXPay");
                payInfo.addProperty("sign", server.store.digits(32));
                res.add("payInfo", payInfo);
                break;
            }
            case ALIPAY:
            case WALLET_ALIPAY:
                res.addProperty("aliPayInfo", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no="
                        + order.get("orderNo").getAsString() + "&total_amount=" + price.toPlainString());
                break;
            case QUICK_PAY: {
                JsonObject card = card(call);
                if (card.get("state").getAsInt() != 1) {
                    throw new Fail("请先签约该银行卡");
                }
                String hyTokenId = "HY" + server.store.digits(12);
                String phone = card.get("phone").getAsString();
                server.store.codes.put(phone, new String[]{server.store.digits(6), hyTokenId});
                JsonObject pending = new JsonObject();
                pending.add("orderId", order.get("orderId"));
                pending.add("orderNo", order.get("orderNo"));
                pending.add("userId", order.get("userId"));
                pending.addProperty("phone", phone);
                pending.addProperty("hyTokenId", hyTokenId);
                quickPays.put(hyTokenId, pending);
                bank.quickPayOrders.put(order.get("orderNo").getAsString(), pending);
                res.addProperty("phone", phone);
                res.addProperty("hyTokenId", hyTokenId);
                break;
            }
            default:
                throw new Fail("请选择支付方式");
        }
        return res;
    }

    /** A paid order waits to be shipped; a group-buy order starts or joins its group. */
    void paid(JsonObject order, int payType) {
        order.addProperty("payType", payType);
        order.addProperty("payTime", now());
        order.addProperty("orderState", TO_SHIP);
        score.paid(order);
        if (!order.has("pieceId")) {
            return;
        }
        int userId = order.get("userId").getAsInt();
        int productId = order.get("productId").getAsInt();
        JsonObject piece = piece(order.get("pieceId").getAsInt());
        JsonObject news = new JsonObject();
        if (piece == null) {
            piece = new JsonObject();
            piece.addProperty("pieceId", ++lastPieceId);
            piece.addProperty("productId", productId);
            piece.add("eventId", order.get("eventId"));
            piece.addProperty("userId", userId);
            piece.addProperty("personNum", 1);
            piece.addProperty("rebateAmount", details.get(productId).get("inviteRebateAmount").getAsString());
            piece.addProperty("createTime", now());
            home.pieces.add(piece);
            order.addProperty("pieceId", lastPieceId);
            news.addProperty("pieceResult", 1);
        } else {
            joiners.computeIfAbsent(piece.get("pieceId").getAsInt(), id -> new ArrayList<>()).add(userId);
            piece.addProperty("personNum", 0);
            news.addProperty("pieceResult", 2);
        }
        order.addProperty("signDays", 0);
        order.addProperty("totalDays", 7);
        news.add("pieceId", piece.get("pieceId"));
        pieceNews.put(userId + "/" + productId, news);
    }

    /** An unpaid order past its time becomes invalid. */
    void expire(JsonObject order) {
        if (order.get("orderState").getAsInt() == UNPAID && order.has("invalidTime")
                && order.get("invalidTime").getAsString().compareTo(now()) < 0) {
            order.addProperty("orderState", INVALID);
        }
    }

    JsonObject orderById(int orderId) {
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsInt() == orderId) {
                return order;
            }
        }
        return null;
    }

    /** The caller's order named by the request's orderId. */
    JsonObject order(Call call) throws Fail {
        JsonObject order = orderById(call.num("orderId", 0));
        if (order == null || order.get("userId").getAsInt() != call.user().get("userId").getAsInt()) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    /** The caller's group-buy order named by the request's pieceId (a row of the group-buy list). */
    JsonObject groupOrder(Call call) throws Fail {
        int userId = call.user().get("userId").getAsInt();
        int pieceId = call.num("pieceId", 0);
        for (JsonObject order : orders) {
            if (order.get("userId").getAsInt() == userId && order.has("pieceId") && order.get("pieceId").getAsInt() == pieceId
                    && order.get("orderState").getAsInt() != UNPAID && order.get("orderState").getAsInt() != REFUNDED) {
                return order;
            }
        }
        throw new Fail("拼单不存在");
    }

    /** An order as a row of the order list (ProductBean). */
    JsonObject row(JsonObject order) throws Fail {
        JsonObject product = product(order.get("productId").getAsInt());
        JsonObject row = order.deepCopy();
        row.remove("userId");
        row.remove("expressDetailList");
        row.remove("address");
        for (String key : new String[]{"productName", "thumb", "salePrice", "marketPrice"}) {
            row.add(key, row.has(key) ? row.get(key) : product.get(key));
        }
        JsonObject detail = details.get(product.get("productId").getAsInt());
        row.addProperty("storeName", detail != null ? detail.get("storeName").getAsString() : "星河优选");
        row.addProperty("currentTime", now());
        return row;
    }

    /** A row of the group-buy list: 1 waiting for a partner, 2 signing in, 3 signed in (ship or sign on). */
    JsonObject groupRow(Call call, JsonObject order) throws Fail {
        JsonObject row = row(order);
        JsonObject piece = piece(order.get("pieceId").getAsInt());
        List<Integer> members = members(piece);
        JsonArray users = new JsonArray();
        for (int member : members) {
            users.add(home.personRow(member));
        }
        JsonObject detail = details.get(order.get("productId").getAsInt());
        row.add("userList", users);
        row.addProperty("personNum", members.size());
        row.addProperty("totalPerson", 2);
        row.addProperty("isMy", piece.get("userId").getAsInt() == order.get("userId").getAsInt() ? 1 : 0);
        row.add("headImg", home.personRow(piece.get("userId").getAsInt()).get("headImg"));
        row.add("inviteRebateAmount", detail.get("inviteRebateAmount"));
        row.add("extraRebateAmount", detail.get("extraRebateAmount"));
        row.addProperty("signState", signState(order));
        row.addProperty("appointmentId", order.get("orderId").getAsInt());
        JsonElement address = address(call, order);
        row.add("detailAddress", address.getAsJsonObject().get("fullAddress"));
        row.add("phone", address.getAsJsonObject().get("phone"));
        return row;
    }

    int signState(JsonObject order) {
        if (members(piece(order.get("pieceId").getAsInt())).size() < 2) {
            return 1;
        }
        return order.get("signDays").getAsInt() < order.get("totalDays").getAsInt() ? 2 : 3;
    }

    /** The order's own address if it was changed, else the saved address it was placed with. */
    JsonElement address(Call call, JsonObject order) throws Fail {
        if (order.has("address")) {
            return order.get("address");
        }
        for (JsonElement e : (JsonArray) ask("userAddress/queryList", call, new JsonObject())) {
            if (e.getAsJsonObject().get("addressId").getAsInt() == order.get("addressId").getAsInt()) {
                return e;
            }
        }
        return new JsonObject();
    }

    /** The caller's card named by the request's cardId. */
    JsonObject card(Call call) throws Fail {
        int userId = call.user().get("userId").getAsInt();
        for (JsonObject card : cards) {
            if (card.get("userId").getAsInt() == userId && card.get("cardId").getAsInt() == call.num("cardId", 0)) {
                return card;
            }
        }
        throw new Fail("银行卡不存在");
    }

    JsonObject signPage(JsonObject card) {
        JsonObject res = new JsonObject();
        res.addProperty("signUrl", "https://bank.example/sign?cardId=" + card.get("cardId").getAsInt());
        return res;
    }

    /** An order of userId that my group buys list: a group buy paid into, not refunded, not yet sent. */
    static boolean inGroupBuys(JsonObject order, int userId) {
        return order.get("userId").getAsInt() == userId && order.has("pieceId") && order.get("pieceId").getAsInt() != 0
                && order.get("orderState").getAsInt() != UNPAID && order.get("orderState").getAsInt() != REFUNDED
                && !order.has("sent");
    }
}
