// Part of the shop server's stand-in: the snatch-sale products (抢购) and what a viewer may do with
// one. A product with rounds is snatched in rounds at the day's times of seed-snatch.json: a user
// reserves a round by paying for the product, snatches (开抢) in the round's window, and the round is
// drawn in its last seconds; the product goes to the earliest snatchers, the other snatchers get a
// red packet, and a deposit that did not win stays for another round (again by hand, or by itself
// under auto-host). A product without rounds is bought outright. A buyer may "pass on" a product
// (share it for a while): a purchase through that share pays its owner cash back. The products are
// HomeRoutes'; orders and payment are OrderRoutes'; red packets and cash back go to WalletRoutes'.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.ShopServer.Call;
import stubserver.ShopServer.Fail;

class SnatchRoutes {
    /** The product's state for the viewer (ProductDetailRes.state). */
    static final int BUY_NOW = 1, RESERVE = 2, WAITING = 3, SNATCH = 4, AGAIN = 5, CLOSED = 6, OFF_SHELF = 7;
    /** Pass-on state for the viewer (ProductDetailRes.passonState). */
    static final int PASSON_OFFERED = 1, PASSON_OF_OTHER = 2, PASSON_MINE = 3, NO_PASSON = 4;
    /** A viewer's result of a round (order/queryUserLotteryResult), and a snatch record's appointmentState. */
    static final int RUNNING = 1, RED_PACKET = 2, PRODUCT = 3, ABSENT = 4;
    /** The last seconds of a round's window, in which it is drawn (the app shows its countdown up to them). */
    static final long DRAW_SECONDS = 5;

    /** A paid reservation: in a round, or left over from a lost round, or spent on a won product. */
    static class Deposit {
        static final int IN_ROUND = 1, LEFT_OVER = 2, WON = 3;
        int id, userId, productId, batch, rowId, state;
        JsonObject order;
        long snatchedAt;
        boolean auto;
    }

    /** One round of a product: eventBatchId = yyyyMMdd * 10 + its place in the day (from 1). */
    static class Round {
        int batch;
        long snatch, end, close;

        long drawAt() {
            return end - DRAW_SECONDS * 1000;
        }
    }

    final HomeRoutes home;
    final OrderRoutes orders;
    final WalletRoutes wallet;
    final JsonObject seed = ShopServer.readJson("seed-snatch.json");
    /** By productId: times, seconds (window), closeMinutes (reserving closes before the snatch),
     * prizes (per round), stock, rivals (people who snatch every round afterSeconds into it),
     * passonHours (0: no pass-on), passonRebate, and the detail page's text, images, store, services;
     * with the group-buy terms (score, rebates, signAmounts) of its catalogue page, OrderRoutes' product detail. */
    final Map<Integer, JsonObject> products = new HashMap<>();
    /** passonId, userId, productId, invalidTime. */
    final JsonArray passons = seed.getAsJsonArray("passons");
    final List<Deposit> deposits = new ArrayList<>();
    /** Results of drawn rounds by "userId/productId/eventBatchId". */
    final Map<String, Integer> results = new HashMap<>();
    /** "productId/eventBatchId" of the rounds whose rivals are in the snatch records. */
    final Set<String> opened = new HashSet<>();
    int lastId = 1000;
    /** Added to the real time: tests move the stand-in's clock with it. */
    long clockShift;

    SnatchRoutes(HomeRoutes home, OrderRoutes orders, WalletRoutes wallet) {
        this.home = home;
        this.orders = orders;
        this.wallet = wallet;
        for (JsonElement e : seed.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("productId").getAsInt(), e.getAsJsonObject());
            orders.details.put(e.getAsJsonObject().get("productId").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : passons) {
            lastId = Math.max(lastId, e.getAsJsonObject().get("passonId").getAsInt());
        }
    }

    static SnatchRoutes register(ShopServer server, HomeRoutes home, OrderRoutes orders, WalletRoutes wallet) {
        SnatchRoutes s = new SnatchRoutes(home, orders, wallet);
        orders.snatch = s;

        // Other snatch products to look at, with the round now shown for them.
        server.route("index/queryHotProduct", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : home.seed.getAsJsonArray("products")) {
                JsonObject product = e.getAsJsonObject();
                if (product.get("appointmentType").getAsInt() == 1) {
                    JsonObject row = product.deepCopy();
                    JsonObject snatch = s.products.get(product.get("productId").getAsInt());
                    if (snatch != null && s.hasRounds(snatch)) {
                        row.addProperty("eventBatchId", String.valueOf(s.roundAt(snatch, s.now()).batch));
                    }
                    rows.add(row);
                }
            }
            return HomeRoutes.page(rows, call);
        });

        server.route("index/queryProductDetailV2", call -> s.detail(call));

        server.route("index/startBuy", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject snatch = s.snatchProduct(call.num("productId", 0));
            s.settle(snatch);
            int batch = call.num("eventBatchId", 0);
            Deposit d = s.depositOf(userId, snatch);
            if (d == null || d.state != Deposit.IN_ROUND || d.batch != batch) {
                throw new Fail(s.results.containsKey(userId + "/" + idOf(snatch) + "/" + batch) ? "本轮已结束" : "您未预约本轮");
            }
            Round round = s.round(snatch, batch);
            if (s.now() < round.snatch) {
                throw new Fail("未到开抢时间");
            }
            if (d.snatchedAt == 0) {
                d.snatchedAt = s.now();
            }
            return null;
        });

        // The viewer's result of a round once it is drawn: 2 red packet, 3 the product, 4 not in it.
        server.route("order/queryUserLotteryResult", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject snatch = s.snatchProduct(call.num("productId", 0));
            s.settle(snatch);
            int batch = call.num("eventBatchId", 0);
            Integer result = s.results.get(userId + "/" + idOf(snatch) + "/" + batch);
            Deposit d = s.depositOf(userId, snatch);
            if (result == null && d != null && d.state == Deposit.IN_ROUND && d.batch == batch) {
                throw new Fail("正在开奖，请稍后查看");
            }
            JsonObject res = home.product(idOf(snatch)).deepCopy();
            res.addProperty("eventBatchId", String.valueOf(batch));
            res.addProperty("state", result == null ? ABSENT : result);
            return res;
        });

        // A deposit left over from a lost round goes into the next round open to reserving.
        server.route("order/manualAppointment", call -> {
            int userId = call.user().get("userId").getAsInt();
            JsonObject snatch = s.snatchProduct(call.num("productId", 0));
            s.settle(snatch);
            Deposit d = s.depositOf(userId, snatch);
            if (d == null || d.state != Deposit.LEFT_OVER) {
                throw new Fail("没有可再次抢购的预约");
            }
            s.enter(snatch, d, s.bookable(snatch, s.now()));
            JsonObject res = new JsonObject();
            res.addProperty("appointmentOrderId", d.id);
            return res;
        });

        // Auto-host: the deposit snatches by itself at the end of each window and, when it does not
        // win, goes on into the next round.
        server.route("order/setAutoTrusteeship", call -> {
            int userId = call.user().get("userId").getAsInt();
            for (Deposit d : s.deposits) {
                if (d.id == call.num("appointmentOrderId", 0) && d.userId == userId && d.state != Deposit.WON) {
                    d.auto = true;
                    return null;
                }
            }
            throw new Fail("预约不存在");
        });
        return s;
    }

    // ---- reserving and buying (order/commitAppointmentOrder and order/commitOrder of OrderRoutes)

    /** Reserves the round eventBatchId of a product with rounds: its order is paid now and kept out
     * of the order list until it wins. Paid through WeChat or Alipay, it stays an unpaid order. */
    JsonObject reserve(Call call) throws Fail {
        int userId = call.user().get("userId").getAsInt();
        JsonObject snatch = snatchProduct(call.num("productId", 0));
        settle(snatch);
        if (!hasRounds(snatch)) {
            throw new Fail("该商品无需预约");
        }
        if (snatch.get("stock").getAsInt() <= 0) {
            throw new Fail("该商品已下架");
        }
        if (depositOf(userId, snatch) != null) {
            throw new Fail("您已预约该商品");
        }
        Round round = round(snatch, call.num("eventBatchId", 0));
        if (round == null || now() >= round.close) {
            throw new Fail("本轮预约已截止");
        }
        JsonObject order = orders.newOrder(call, 1, 0);
        JsonObject res = orders.pay(call, order, call.num("payType", 0));
        if (order.get("orderState").getAsInt() == OrderRoutes.TO_SHIP) {
            orders.orders.remove(order);
            Deposit d = new Deposit();
            d.id = ++lastId;
            d.userId = userId;
            d.productId = idOf(snatch);
            d.order = order;
            deposits.add(d);
            enter(snatch, d, round);
            res.addProperty("appointmentOrderId", d.id);
        }
        return res;
    }

    /** After an outright purchase is paid: the stock goes down, the pass-on it was bought through
     * pays its owner cash back, and buyType 2 passes the product on for the buyer. */
    JsonObject bought(Call call, JsonObject res) throws Fail {
        JsonObject order = orders.orderById(res.get("orderId").getAsInt());
        JsonObject snatch = products.get(order.get("productId").getAsInt());
        if (snatch == null || order.get("orderState").getAsInt() != OrderRoutes.TO_SHIP) {
            return res;
        }
        int userId = order.get("userId").getAsInt();
        snatch.addProperty("stock", snatch.get("stock").getAsInt() - 1);
        JsonObject through = passon(call.num("passonId", 0), snatch);
        if (through != null && through.get("userId").getAsInt() != userId) {
            wallet.book(wallet.walletOf(home.person(through.get("userId").getAsInt())), WalletRoutes.INCOME, 1, "分享返现",
                    new BigDecimal(snatch.get("passonRebate").getAsString()));
            // the relay's count of purchases through it (my/queryMyTeam's userNum)
            through.addProperty("userNum", (through.has("userNum") ? through.get("userNum").getAsInt() : 0) + 1);
        }
        if (call.num("buyType", 1) == 2 && snatch.get("passonHours").getAsInt() > 0) {
            JsonObject passon = new JsonObject();
            passon.addProperty("passonId", ++lastId);
            passon.addProperty("userId", userId);
            passon.addProperty("productId", idOf(snatch));
            passon.addProperty("invalidTime", format(now() + snatch.get("passonHours").getAsLong() * 3_600_000L));
            passons.add(passon);
        }
        return res;
    }

    // ---- the detail page

    /** The product as the viewer sees it (logged in or not), with what the viewer may do now. */
    JsonObject detail(Call call) throws Fail {
        JsonObject snatch = snatchProduct(call.num("productId", 0));
        settle(snatch);
        Integer viewer = call.token == null ? null : orders.server.store.sessions.get(call.token);
        orders.catalogueViews.remove(viewer + "/" + idOf(snatch));
        Deposit d = viewer == null ? null : depositOf(viewer, snatch);
        long now = now();
        Round shown = hasRounds(snatch) ? roundAt(snatch, now) : null;
        int state;
        if (snatch.get("stock").getAsInt() <= 0) {
            state = OFF_SHELF;
        } else if (shown == null) {
            state = BUY_NOW;
        } else if (d != null && d.state == Deposit.IN_ROUND) {
            shown = round(snatch, d.batch);
            state = now < shown.snatch ? WAITING : SNATCH;
        } else if (d != null) {
            shown = bookable(snatch, now);
            state = AGAIN;
        } else {
            state = now < shown.close ? RESERVE : CLOSED;
        }

        JsonObject product = home.product(idOf(snatch)).deepCopy();
        product.add("description", snatch.get("description"));
        product.add("stock", snatch.get("stock"));
        product.addProperty("currentTime", format(now));
        JsonArray appointments = new JsonArray();
        if (shown != null) {
            open(snatch, shown);
            product.addProperty("eventBatchId", String.valueOf(shown.batch));
            product.addProperty("snatchTime", format(shown.snatch));
            product.addProperty("endTime", format(shown.end));
            // reserving the next round opens when this one ends
            product.addProperty("confirmTime", format(shown.end));
            for (JsonElement e : home.appointments) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("productId").getAsInt() == idOf(snatch) && row.get("eventBatchId").getAsInt() == shown.batch) {
                    appointments.add(home.personRow(row.get("userId").getAsInt()));
                }
            }
        } else {
            product.addProperty("snatchTime", format(now));
            product.addProperty("endTime", format(endOfDay(now)));
            product.addProperty("confirmTime", format(now));
        }
        product.addProperty("appointmentCount", appointments.size());

        JsonObject res = new JsonObject();
        res.add("product", product);
        res.addProperty("state", state);
        res.add("appointments", appointments);
        res.add("store", HomeRoutes.storeOf(snatch));
        res.add("productImages", HomeRoutes.imagesOf(snatch));
        res.add("serviceRules", HomeRoutes.rulesOf(snatch));
        orders.addReviews(res, call, idOf(snatch));

        JsonObject mine = null;
        for (JsonElement e : passons) {
            JsonObject p = passon(e.getAsJsonObject().get("passonId").getAsInt(), snatch);
            if (p != null && viewer != null && p.get("userId").getAsInt() == viewer) {
                mine = p;
            }
        }
        JsonObject through = passon(call.num("passonId", 0), snatch);
        if (snatch.get("passonHours").getAsInt() == 0) {
            res.addProperty("passonState", NO_PASSON);
        } else if (mine != null) {
            res.addProperty("passonState", PASSON_MINE);
            res.add("passonId", mine.get("passonId"));
            JsonObject passon = new JsonObject();
            passon.add("invalidTime", mine.get("invalidTime"));
            res.add("passon", passon);
        } else if (through != null && (viewer == null || through.get("userId").getAsInt() != viewer)) {
            res.addProperty("passonState", PASSON_OF_OTHER);
            res.add("passonId", through.get("passonId"));
        } else {
            res.addProperty("passonState", PASSON_OFFERED);
        }
        return res;
    }

    // ---- rounds and the draw

    /**
     * Draws every round of the product whose draw time has come, oldest first. The product goes to
     * the first snatchers, as many as the round's prizes and the stock allow: rivals snatch
     * afterSeconds into the window, users when they tapped 开抢, auto-hosted deposits at the draw.
     * Snatchers who do not win get the product's red packet (rebateAmount); a reserved user who
     * did not snatch is not in the round. A deposit that did not win is left over, or under
     * auto-host goes on into the next round open to reserving.
     */
    void settle(JsonObject snatch) {
        while (true) {
            Deposit due = null;
            for (Deposit d : deposits) {
                if (d.productId == idOf(snatch) && d.state == Deposit.IN_ROUND && round(snatch, d.batch).drawAt() <= now()
                        && (due == null || d.batch < due.batch)) {
                    due = d;
                }
            }
            if (due == null) {
                return;
            }
            draw(snatch, round(snatch, due.batch));
        }
    }

    void draw(JsonObject snatch, Round round) {
        open(snatch, round);
        // {time, userId, deposit or null}
        List<Object[]> snatchers = new ArrayList<>();
        for (JsonElement e : snatch.getAsJsonArray("rivals")) {
            JsonObject rival = e.getAsJsonObject();
            snatchers.add(new Object[]{round.snatch + rival.get("afterSeconds").getAsLong() * 1000, rival.get("userId").getAsInt(), null});
        }
        List<Deposit> inRound = new ArrayList<>();
        for (Deposit d : deposits) {
            if (d.productId == idOf(snatch) && d.state == Deposit.IN_ROUND && d.batch == round.batch) {
                inRound.add(d);
            }
        }
        for (Deposit d : inRound) {
            if (d.snatchedAt != 0 || d.auto) {
                snatchers.add(new Object[]{d.snatchedAt != 0 ? d.snatchedAt : round.drawAt(), d.userId, d});
            } else {
                results.put(d.userId + "/" + d.productId + "/" + round.batch, ABSENT);
                home.appointments.remove(row(d.rowId));
                leftOver(snatch, d, round);
            }
        }
        snatchers.sort((a, b) -> Long.compare((Long) a[0], (Long) b[0]));
        int prizes = snatch.get("prizes").getAsInt();
        for (Object[] s : snatchers) {
            int userId = (Integer) s[1];
            Deposit d = (Deposit) s[2];
            boolean won = prizes > 0 && snatch.get("stock").getAsInt() > 0;
            JsonObject row = d != null ? row(d.rowId) : rivalRow(snatch, round, userId);
            row.addProperty("appointmentState", won ? PRODUCT : RED_PACKET);
            if (won) {
                prizes--;
                snatch.addProperty("stock", snatch.get("stock").getAsInt() - 1);
            }
            if (d == null) {
                continue;
            }
            results.put(userId + "/" + d.productId + "/" + round.batch, won ? PRODUCT : RED_PACKET);
            if (won) {
                d.state = Deposit.WON;
                orders.orders.add(0, d.order);
            } else {
                wallet.book(wallet.walletOf(home.person(userId)), WalletRoutes.INCOME, 1, "抢购红包",
                        new BigDecimal(home.product(d.productId).get("rebateAmount").getAsString()));
                leftOver(snatch, d, round);
            }
        }
    }

    void leftOver(JsonObject snatch, Deposit d, Round round) {
        d.state = Deposit.LEFT_OVER;
        d.snatchedAt = 0;
        if (d.auto) {
            enter(snatch, d, bookable(snatch, round.end));
        }
    }

    /** Puts a deposit into a round, with its snatch record. */
    void enter(JsonObject snatch, Deposit d, Round round) {
        open(snatch, round);
        d.batch = round.batch;
        d.state = Deposit.IN_ROUND;
        d.snatchedAt = 0;
        d.rowId = ++lastId;
        home.appointments.add(record(d.rowId, d.userId, snatch, round));
    }

    /** The rivals' snatch records of a round, made once. */
    void open(JsonObject snatch, Round round) {
        if (opened.add(idOf(snatch) + "/" + round.batch)) {
            for (JsonElement e : snatch.getAsJsonArray("rivals")) {
                home.appointments.add(record(++lastId, e.getAsJsonObject().get("userId").getAsInt(), snatch, round));
            }
        }
    }

    JsonObject record(int id, int userId, JsonObject snatch, Round round) {
        JsonObject row = new JsonObject();
        row.addProperty("appointmentId", id);
        row.addProperty("userId", userId);
        row.addProperty("productId", idOf(snatch));
        row.addProperty("appointmentState", RUNNING);
        row.addProperty("eventBatchId", round.batch);
        row.addProperty("endTime", format(round.end));
        return row;
    }

    JsonObject row(int appointmentId) {
        for (JsonElement e : home.appointments) {
            if (e.getAsJsonObject().get("appointmentId").getAsInt() == appointmentId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject rivalRow(JsonObject snatch, Round round, int userId) {
        for (JsonElement e : home.appointments) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("productId").getAsInt() == idOf(snatch) && row.get("eventBatchId").getAsInt() == round.batch
                    && row.get("userId").getAsInt() == userId) {
                return row;
            }
        }
        return null;
    }

    boolean hasRounds(JsonObject snatch) {
        return snatch.getAsJsonArray("times").size() > 0;
    }

    /** The round now running or next to come (the first whose window has not ended). */
    Round roundAt(JsonObject snatch, long t) {
        for (int day = 0; ; day++) {
            for (int i = 1; i <= snatch.getAsJsonArray("times").size(); i++) {
                Round round = round(snatch, batchOf(t, day, i));
                if (round.end > t) {
                    return round;
                }
            }
        }
    }

    /** The first round still open to reserving. */
    Round bookable(JsonObject snatch, long t) {
        for (int day = 0; ; day++) {
            for (int i = 1; i <= snatch.getAsJsonArray("times").size(); i++) {
                Round round = round(snatch, batchOf(t, day, i));
                if (round.close > t) {
                    return round;
                }
            }
        }
    }

    /** The round of an eventBatchId, or null if the product has no such round. */
    Round round(JsonObject snatch, int batch) {
        JsonArray times = snatch.getAsJsonArray("times");
        int place = batch % 10;
        if (place < 1 || place > times.size()) {
            return null;
        }
        try {
            Round round = new Round();
            round.batch = batch;
            round.snatch = new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(batch / 10 + " " + times.get(place - 1).getAsString()).getTime();
            round.end = round.snatch + snatch.get("seconds").getAsLong() * 1000;
            round.close = round.snatch - snatch.get("closeMinutes").getAsLong() * 60_000;
            return round;
        } catch (ParseException e) {
            return null;
        }
    }

    static int batchOf(long t, int days, int place) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(t);
        day.add(Calendar.DATE, days);
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(day.getTime())) * 10 + place;
    }

    static long endOfDay(long t) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(t);
        day.set(Calendar.HOUR_OF_DAY, 23);
        day.set(Calendar.MINUTE, 59);
        day.set(Calendar.SECOND, 59);
        return day.getTimeInMillis();
    }

    // ---- lookups

    JsonObject snatchProduct(int productId) throws Fail {
        JsonObject snatch = products.get(productId);
        if (snatch == null || home.product(productId) == null) {
            throw new Fail("商品不存在");
        }
        return snatch;
    }

    /** The user's deposit of the product not yet spent on a win. */
    Deposit depositOf(int userId, JsonObject snatch) {
        for (Deposit d : deposits) {
            if (d.userId == userId && d.productId == idOf(snatch) && d.state != Deposit.WON) {
                return d;
            }
        }
        return null;
    }

    /** A pass-on of the product still valid, or null. */
    JsonObject passon(int passonId, JsonObject snatch) {
        for (JsonElement e : passons) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("passonId").getAsInt() == passonId && p.get("productId").getAsInt() == idOf(snatch)
                    && p.get("invalidTime").getAsString().compareTo(format(now())) > 0) {
                return p;
            }
        }
        return null;
    }

    static int idOf(JsonObject snatch) {
        return snatch.get("productId").getAsInt();
    }

    long now() {
        return System.currentTimeMillis() + clockShift;
    }

    static String format(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }
}
