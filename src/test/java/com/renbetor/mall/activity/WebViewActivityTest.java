package com.renbetor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * A web page opens a product through the page's app2JS bridge; a followed link loads once.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends ShopTest {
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
        assertEquals(202, next.getIntExtra("id", 0));
        assertEquals("3", next.getStringExtra("other_id"));
    }

    @Test
    public void aFollowedLinkIsLeftToTheWebViewToLoad() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://api.shop.example/next.html"));
        assertEquals(PAGE, web.getLastLoadedUrl());
    }
}
