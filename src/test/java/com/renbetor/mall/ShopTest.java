package com.renbetor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import app.net.HttpUtil;
import app.store.AppPreferences;
import stubserver.ShopServer;

/**
 * Base of the tests: the app talks to the shop server's stand-in on 127.0.0.1.
 */
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks from a main-looper post; a test that ended before it ran
        // would leave the next test's first click ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        forgetLastTap();
        server = new ShopServer();
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server.start());
    }

    /** Ends the test with nothing of it still running or attached: the calls still open are
     * cancelled, an answer that came first reaches its screen here, not in the next test, and then
     * the screens are closed. */
    @After
    public void endTest() {
        dispatcher().cancelAll();
        waitUntil(() -> !requestsOpen());
        Screens.closeAll();
        server.stop();
    }

    /** Logs in as the seed's user without the login screen. */
    protected void loginAs(String phone) throws Exception {
        AppPreferences.setAppToken(server.sessionFor(phone));
    }

    /** Routes a paged path so that its first page fails with 网络繁忙 and a later page comes back
     * empty; the array holds the page number last asked for. */
    protected int[] failFirstPage(String path) {
        int[] asked = {0};
        server.route(path, call -> {
            asked[0] = call.num("pageNum", -1);
            if (asked[0] == 1) {
                throw new ShopServer.Fail("网络繁忙");
            }
            JsonObject page = new JsonObject();
            page.add("list", new JsonArray());
            return page;
        });
        return asked;
    }

    /** The app's own throttle keeps the wall-clock time of the last tap, also across tests: a tap
     * that a user would make seconds later is taken at once here. */
    public static void forgetLastTap() {
        app.util.ClickThrottle.lastClickTime = 0;
        app.util.ClickThrottle.lastShortClickTime = 0;
        app.util.ClickThrottle.lastMediumClickTime = 0;
    }

    /** Runs the main looper until every request the app sent is answered and the screen has settled:
     * what the app posts with a delay (an auto refresh, the end of a refresh) has run, as for a user who
     * looks a moment later. Looks again while that sent more (the count of calls sent lags while a call
     * is handed to its thread, but that call is open by then). */
    public static void waitForAnswers() {
        long sent;
        do {
            sent = requestsSent();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            waitUntil(() -> !requestsOpen());
        } while (requestsOpen() || requestsSent() != sent);
    }

    private static okhttp3.Dispatcher dispatcher() {
        return com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
    }

    private static long requestsSent() {
        return ((java.util.concurrent.ThreadPoolExecutor) dispatcher().executorService()).getTaskCount();
    }

    private static boolean requestsOpen() {
        return dispatcher().runningCallsCount() + dispatcher().queuedCallsCount() > 0;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). The
     * looper's clock moves on only while no request is open, so delayed posts come due at the same
     * point of the app's work however fast the answers come. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
            // an answer's callback is posted before its call closes, so idle() runs it
            if (requestsOpen()) {
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
