/*
 * Looks up the image and name views of a category item by id and stores them on the holder, then
 * clears those fields on unbind so the holder no longer keeps them.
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

public class HomeProductCategoryChildViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductCategoryChildViewBinder.ViewHolder target;

  @UiThread
  public HomeProductCategoryChildViewBinder$ViewHolder_ViewBinding(HomeProductCategoryChildViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductCategoryChildViewBinder.ViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null before clearing
    // the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
  }
}
