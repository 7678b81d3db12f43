/*
 * Looks up the eight view fields of a ProductReserveViewBinder.ViewHolder by id under the source
 * view, checking each against its expected class, and sets them back to null in unbind.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ProductReserveViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ProductReserveViewBinder.ViewHolder target;

  @UiThread
  public ProductReserveViewBinder$ViewHolder_ViewBinding(ProductReserveViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted field
    // name goes into that failure message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivTeamFlag = Utils.findRequiredViewAsType(source, R.id.iv_team_flag, "field 'ivTeamFlag'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvReserveResult = Utils.findRequiredViewAsType(source, R.id.tv_reserve_result, "field 'tvReserveResult'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductReserveViewBinder.ViewHolder target = this.target;
    // Because target is nulled right after this check, unbind works once and any repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ivImg = null;
    target.ivTeamFlag = null;
    target.tvName = null;
    target.tvReserveResult = null;
    target.tvAward = null;
    target.tvSpikePrice = null;
    target.tvTime = null;
    target.llDown = null;
  }
}
