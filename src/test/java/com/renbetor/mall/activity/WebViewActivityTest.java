/*
 * Tests WebViewActivity, which loads the "url" extra into its WebView and exposes an app2JS
 * bridge. Robolectric's WebView does not run page scripts, so the test calls the bridge object
 * directly with the argument the page's button would pass. The bridge call must start product
 * details with the product id and event id. Link handling is tested through the WebViewClient. A
 * link on the site is left to the WebView, and one to another host is sent to the browser with
 * ACTION_VIEW.
 */
package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renbetor.mall.ShopTest;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import app.ui.ProductJsBridge;

/**
 * A web page opens a product through the page's app2JS bridge; a followed link of the site loads once, one to
 * another site opens in the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ShopTest {
    /**
     * A data: URL page whose button calls app2JS.enterProductDetail with JSON carrying productId
     * 202 and eventId "3".
     */
    static final String PAGE = "data:text/html,<button onclick='app2JS.enterProductDetail(\"{\\\"productId\\\":202,\\\"eventId\\\":\\\"3\\\"}\")'>go</button>";

    WebViewActivity open() {
        return com.renbetor.mall.Screens.open(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", PAGE));
    }

    @Test
    public void pageOpensAProductThroughTheBridge() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // what the page's button does
        ((ProductJsBridge) web.getJavascriptInterface("app2JS")).enterProductDetail("{\"productId\":202,\"eventId\":\"3\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductTeamDetailsActivity.class.getName(), next.getComponent().getClassName());
        // productId becomes the int extra "id", and eventId the string extra "other_id".
        assertEquals(202, next.getIntExtra("id", 0));
        assertEquals("3", next.getStringExtra("other_id"));
    }

    @Test
    public void aFollowedLinkOfTheSiteLoadsHereAndOneToAnotherSiteInTheBrowser() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        // false leaves the load to the WebView itself; the screen makes no loadUrl call of its
        // own, so the last loaded URL is still the page.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://api.shop.example/next.html"));
        assertEquals(PAGE, web.getLastLoadedUrl());

        // a link to another site opens in the browser, away from the page's bridge
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://news.example/a.html"));
        // true means the screen handled the link itself, here by starting a view intent for the
        // browser.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://news.example/a.html", browser.getDataString());
        assertEquals(PAGE, web.getLastLoadedUrl());
    }
}
