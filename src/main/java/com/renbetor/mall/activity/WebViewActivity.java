/*
 * Shows the page given as the "url" extra in a WebView with JavaScript on, a script bridge named
 * app2JS and a client that handles navigation and errors. Links to any host other than the
 * ApiUrls.BASE_URL host go to an outside app, while pages on that host stay inside. Each finished
 * page sets the title bar to the page title. A load error in the main frame swaps the WebView for
 * the tip view.
 */
package com.renbetor.mall.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;

import app.store.ApiUrls;
import app.util.ScreenUtils;
import app.ui.ProductJsBridge;
import app.ui.SoftKeyboardAdjuster;
import app.ui.BackButton;

public class WebViewActivity extends BaseActivity {
    public static void start(Activity mActivity, String Url) {
        Intent intent = new Intent(mActivity, WebViewActivity.class);
        intent.putExtra("url", Url);
        mActivity.startActivity(intent);
    }

    @BindView(R.id.webview)
    public WebView webView;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView uiTipView;

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * The URL loaded at creation; later navigation does not update it.
     */
    public String currentUrl;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftKeyboardAdjuster.attach(this, ScreenUtils.getNavigationBarHeight(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(false);
        settings.setCacheMode(2);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 推荐 1,默认自适应屏幕, 看着舒服, 不过缩放不了
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // https页面中不加载http脚本等主动内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setWebViewClient(new CustomWebViewClient());
        webView.clearCache(true);
        // Exposes ProductJsBridge to page scripts as the global app2JS.
        webView.addJavascriptInterface(new ProductJsBridge(this), "app2JS");
        currentUrl = getIntent().getStringExtra("url");
        webView.loadUrl(currentUrl);
    }
    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before the parent's teardown, then dropped so
        // nothing touches it afterwards.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
        webView = null;
    }

    public class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs for every finished page, so the title follows navigation inside the WebView.
            setTitleBar(new BackButton(webView.getTitle()));
            super.onPageFinished(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) { //页面操作 加载url
            // 站外链接交给浏览器打开，app2JS只给本站页面
            if (!Uri.parse(ApiUrls.BASE_URL).getHost().equals(Uri.parse(url).getHost())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Returning false lets the WebView load same-host URLs itself.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            handler.cancel();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch views; a failed image or script leaves the page
            // shown.
            if (request.isForMainFrame()) {
                //判断是否主界面
                uiTipView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

    }

}
