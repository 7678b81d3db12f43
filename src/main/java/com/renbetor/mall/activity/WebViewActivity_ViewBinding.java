/*
 * Sets the web activity's WebView and tip view fields from the layout and clears them on unbind.
 * No listeners are attached, and a second unbind throws.
 */
package com.renbetor.mall.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Fails if either id is missing or the view is not of the expected type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.uiTipView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'uiTipView'", UIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // WebViewActivity.onDestroy also nulls webView after destroying it.
    target.webView = null;
    target.uiTipView = null;
  }
}
