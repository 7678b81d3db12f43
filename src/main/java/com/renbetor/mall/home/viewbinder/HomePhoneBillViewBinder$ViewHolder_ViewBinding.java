/*
 * Binds the single image field of a HomePhoneBillViewBinder.ViewHolder to the row view with id
 * iv_img, and clears it again in unbind.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;

public class HomePhoneBillViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomePhoneBillViewBinder.ViewHolder target;

  @UiThread
  public HomePhoneBillViewBinder$ViewHolder_ViewBinding(HomePhoneBillViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming field ivImg, if the row lacks iv_img or that view is not a
    // ShapeableImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePhoneBillViewBinder.ViewHolder target = this.target;
    // A cleared target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
