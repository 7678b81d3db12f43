/*
 * Looks up the image, name, price flag, price, reward and checkbox views of a product-selection
 * row in the inflated layout and assigns them to the ViewHolder. Unbind clears all six. Each
 * lookup fails if its id is missing or if the view has another type.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendSelectProductViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendSelectProductViewBinder.ViewHolder target;

  @UiThread
  public FriendSelectProductViewBinder$ViewHolder_ViewBinding(
      FriendSelectProductViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvSpikePriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_spike_price_flag, "field 'tvSpikePriceFlag'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    // The checkbox must be an AppCompatCheckBox to match the field that the binder reads and
    // toggles.
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelectProductViewBinder.ViewHolder target = this.target;
    // Throws on a second call because the first call nulled the target; the fields are cleared
    // after that, so the holder keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvSpikePriceFlag = null;
    target.tvSpikePrice = null;
    target.tvAward = null;
    target.cbSelect = null;
  }
}
