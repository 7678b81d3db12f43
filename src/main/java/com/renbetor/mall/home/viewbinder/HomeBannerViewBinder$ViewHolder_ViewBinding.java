/*
 * Sets HomeBannerViewBinder.ViewHolder's banner from the row layout and clears it in unbind, which
 * throws if called a second time.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.youth.banner.Banner;

public class HomeBannerViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public HomeBannerViewBinder.ViewHolder target;

    @UiThread
    public HomeBannerViewBinder$ViewHolder_ViewBinding(HomeBannerViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view reference so the holder keeps nothing of the layout after unbind.
        target.banner = null;
    }
}
