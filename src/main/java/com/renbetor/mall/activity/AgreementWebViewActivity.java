/*
 * Opens a page inside the app. start packs the title and URL as extras, and initView reads them
 * back to show a back-button title bar and load the URL into the WebView.
 */
package com.renbetor.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbetor.mall.R;

import app.ui.BackButton;

/**
 * Shows an agreement or policy page: the title in the title bar, the page in a WebView.
 */
public class AgreementWebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, AgreementWebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement_webview;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton(getIntent().getStringExtra(EXTRA_TITLE)));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
        // them to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
