/*
 * Connects the five views of a plain product row to the fields of
 * HomeProductViewBinder.ViewHolder, and later disconnects them. Each view is looked up by id in
 * the row's root view and cast to its field's type. unbind clears the holder reference before
 * nulling the fields, so calling it a second time throws IllegalStateException.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;

public class HomeProductViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public HomeProductViewBinder.ViewHolder target;

  @UiThread
  public HomeProductViewBinder$ViewHolder_ViewBinding(HomeProductViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw; the error message names ivImg.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    target.tvReserveNum = Utils.findRequiredViewAsType(source, R.id.tv_reserve_num, "field 'tvReserveNum'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvAward = null;
    target.tvReserveNum = null;
    target.tvSpikePrice = null;
  }
}
