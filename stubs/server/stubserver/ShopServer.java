// Stand-in for the shop server (https://api.shop.example/app/), which cannot be had here. It runs in
// the tests' JVM on 127.0.0.1, answers the paths the app posts to with the envelope that
// app.net.HttpUtil reads ({status, message, data}), keeps in memory what the app sends, and starts
// from the seed data in seed.json. Routes live in the *Routes classes beside it.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShopServer {
    public static final int OK = 200;
    public static final int UNAUTHORIZED = 401;
    public static final int FAILED = 500;
    static final Gson GSON = new Gson();

    /** A route: reads the request, returns the data of a successful answer or throws Fail. */
    public interface Route {
        Object answer(Call call) throws Fail;
    }

    /** An answer with a status other than OK and the message the app shows. */
    public static class Fail extends Exception {
        final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        public Fail(String message) {
            this(FAILED, message);
        }
    }

    /** One request: its JSON body (or form fields of an upload) and the caller's session. */
    public class Call {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        final String token;

        Call(JsonObject body, Map<String, byte[]> files, String token) {
            this.body = body;
            this.files = files;
            this.token = token;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public int num(String key, int fallback) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsInt();
        }

        /** The logged-in user, or Fail(UNAUTHORIZED). */
        public JsonObject user() throws Fail {
            Integer id = token == null ? null : store.sessions.get(token);
            if (id == null) {
                throw new Fail(UNAUTHORIZED, "请先登录");
            }
            return store.user(id);
        }
    }

    public final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final SnatchRoutes snatch;
    final WalletRoutes wallet;
    final AssistRoutes assist;
    /** The product reviews, which a review of an order adds to. */
    final CommentRoutes comments;
    private HttpServer http;

    public ShopServer() {
        store = new Store(readJson("seed.json"));
        UserRoutes.register(this);
        VersionRoutes.register(this);
        ProfileRoutes.register(this);
        HomeRoutes home = HomeRoutes.register(this);
        CatalogueRoutes catalogue = CatalogueRoutes.register(this, home);
        HomeFeedRoutes.register(this, home, catalogue);
        FriendRoutes friend = FriendRoutes.register(this, home);
        DraftRoutes.register(this, friend, catalogue);
        TeamListRoutes.register(this, home, catalogue);
        MessageRoutes.register(this);
        AddressRoutes.register(this);
        SettingRoutes.register(this);
        wallet = WalletRoutes.register(this);
        ArticleRoutes article = ArticleRoutes.register(this, friend, home, wallet);
        FeedRoutes.register(this, friend, article);
        PromoteRoutes.register(this, home, wallet);
        LeagueRoutes.register(this, wallet, article);
        BankRoutes bank = BankRoutes.register(this);
        OrderRoutes orders = OrderRoutes.register(this, home, catalogue, wallet, bank);
        InvoiceRoutes.register(this, orders);
        UserCenterRoutes center = UserCenterRoutes.register(this, orders, wallet);
        ServiceRoutes service = ServiceRoutes.register(this, orders);
        comments = CommentRoutes.register(this, orders);
        ScoreRoutes.register(this, orders);
        BuyHistoryRoutes buyHistory = BuyHistoryRoutes.register(this, orders, service);
        catalogue.registerGrades(this, buyHistory);
        FollowRoutes.register(this, friend, wallet);
        MineRoutes.register(this, orders, buyHistory, center);
        snatch = SnatchRoutes.register(this, home, orders, wallet);
        PromoListRoutes.register(this, home, catalogue);
        NyRoutes.register(this, orders);
        assist = AssistRoutes.register(this, home, wallet);
        SearchRoutes.register(this, home, friend, catalogue);
        RelayRoutes.register(this, orders, snatch);
        HalfRoutes.register(this, orders);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL to give the app. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A session for a user of the store, as a login would give (for tests that start logged in). */
    public String sessionFor(String phone) {
        synchronized (store) {
            String token = store.digits(32);
            store.sessions.put(token, store.userByPhone(phone).get("userId").getAsInt());
            return token;
        }
    }

    /** Moves the clock of the snatch sale's rounds on by millis (a round's window comes without waiting). */
    public void moveSnatchClock(long millis) {
        synchronized (store) {
            snatch.clockShift += millis;
        }
    }

    /** Puts money into a user's wallet, with its bill (for tests of prices above the seed balance). */
    public void topUpWallet(String phone, String amount) {
        synchronized (store) {
            wallet.book(wallet.walletOf(store.userByPhone(phone)), WalletRoutes.INCOME, 1, "钱包充值", new java.math.BigDecimal(amount));
        }
    }

    /** Another user (helperId) helps fill the red packet of the user with this phone by value. */
    public void helpAssist(String phone, int helperId, int value) {
        synchronized (store) {
            assist.help(store.userByPhone(phone).get("userId").getAsInt(), helperId, value);
        }
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String keepUpload(String name, byte[] bytes) {
        String key = uploads.size() + 1 + "-" + name;
        uploads.put(key, bytes);
        return baseUrl() + "files/" + key;
    }

    /** Reads a seed data file kept beside this class (each area's routes may keep their own). */
    static JsonObject readJson(String name) {
        InputStream in = ShopServer.class.getResourceAsStream(name);
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/app/+", "");
        byte[] raw = readAll(exchange.getRequestBody());
        if (path.startsWith("files/") && uploads.containsKey(path.substring(6))) {
            send(exchange, 200, uploads.get(path.substring(6)));
            return;
        }
        JsonObject envelope = new JsonObject();
        Route route = routes.get(path);
        if (route == null) {
            envelope.addProperty("status", 404);
            envelope.addProperty("message", "接口不存在: " + path);
        } else {
            try {
                Call call = parse(exchange, raw);
                Object data;
                synchronized (store) {
                    data = route.answer(call);
                }
                envelope.addProperty("status", OK);
                envelope.addProperty("message", "成功");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (Fail fail) {
                envelope.addProperty("status", fail.status);
                envelope.addProperty("message", fail.getMessage());
            }
        }
        send(exchange, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Call parse(HttpExchange exchange, byte[] raw) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String token = exchange.getRequestHeaders().getFirst("token");
        Map<String, byte[]> files = new HashMap<>();
        JsonObject body = new JsonObject();
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type, body, files);
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                body = e.getAsJsonObject();
            }
        }
        return new Call(body, files, token);
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
