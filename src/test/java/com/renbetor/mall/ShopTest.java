package com.renbetor.mall;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import app.net.HttpUtil;
import app.util.ClickThrottle;
import app.store.AppPreferences;
import stubserver.ShopServer;

/**
 * Base of the tests: the app talks to the shop server's stand-in on 127.0.0.1.
 */
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = new ShopServer();
        // ClickThrottle keeps the time of the last tap in statics, read against Robolectric's clock,
        // which starts again with each test: a tap of an earlier test would swallow this test's first.
        ClickThrottle.lastClickTime = 0;
        ClickThrottle.lastShortClickTime = 0;
        ClickThrottle.lastMediumClickTime = 0;
        System.setProperty(HttpUtil.SERVER_URL_PROPERTY, server.start());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the seed's user without the login screen. */
    protected void loginAs(String phone) throws Exception {
        AppPreferences.setAppToken(server.sessionFor(phone));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
