/*
 * Exposes one method to a WebView's JavaScript: it parses product JSON and opens the product team
 * details screen for the product and event ids in it.
 */
package app.ui;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import app.net.JsonUtil;

public class ProductJsBridge {
    public Activity mActivity;

    public ProductJsBridge(Activity activity) {
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void enterProductDetail(String json) {
        ProductBean productBean = JsonUtil.fromJson(json, ProductBean.class);
        ProductTeamDetailsActivity.open(mActivity, productBean.getProductId(),productBean.getEventId());
    }
}
