/*
 * Connects the image, name and price views of a product row to the holder by id and clears them on
 * unbind so the holder no longer refers to them.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeProductGoodViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductGoodViewBinder.ViewHolder target;

  @UiThread
  public HomeProductGoodViewBinder$ViewHolder_ViewBinding(HomeProductGoodViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // Lookups run in field order, so if several ids are missing the exception names the first of
    // them, ivImg before tvName before tvPrice.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductGoodViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvPrice = null;
  }
}
