/*
 * Fills the three view fields of a phone-bill row holder from its row view, and clears them on
 * unbind. Each lookup uses Utils.findRequiredViewAsType, which throws when the id is absent or the
 * view has another type. unbind nulls the target before the fields, so a repeat call throws
 * IllegalStateException.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserPhoneBillViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public UserPhoneBillViewBinder.ViewHolder target;

  @UiThread
  public UserPhoneBillViewBinder$ViewHolder_ViewBinding(UserPhoneBillViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // All three ids must be inside source, the holder's item view.
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_market_price, "field 'tvMarketPrice'", AppCompatTextView.class);
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tvSalePrice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneBillViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llItem = null;
    target.tvMarketPrice = null;
    target.tvSalePrice = null;
  }
}
