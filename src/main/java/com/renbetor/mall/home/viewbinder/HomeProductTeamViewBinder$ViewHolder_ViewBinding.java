/*
 * Connects the five views of a product-team list row to the fields of
 * HomeProductTeamViewBinder.ViewHolder, and later disconnects them. The constructor finds each
 * view by its id inside the row's root view and casts it to the field's type. unbind first drops
 * the holder reference and then nulls every field, so a second call throws instead of acting on an
 * already cleared holder.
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

public class HomeProductTeamViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs, then becomes null; a null value is how a repeated
   * unbind is detected.
   */
  public HomeProductTeamViewBinder.ViewHolder target;

  @UiThread
  public HomeProductTeamViewBinder$ViewHolder_ViewBinding(HomeProductTeamViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not a ShapeableImageView; the
    // quoted field name appears in the error message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    target.tvReserveNum = Utils.findRequiredViewAsType(source, R.id.tv_reserve_num, "field 'tvReserveNum'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductTeamViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvAward = null;
    target.tvReserveNum = null;
    target.tvSpikePrice = null;
  }
}
