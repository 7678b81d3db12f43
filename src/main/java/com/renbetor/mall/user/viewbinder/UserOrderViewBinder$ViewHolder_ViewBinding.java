/*
 * Wires each view field of an order-row holder to its child view in the row layout, and clears
 * those fields again. The constructor looks up twelve views by resource id in the source view and
 * casts each one to its declared widget type. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has a different type, and the quoted field name appears in the message.
 * unbind nulls the stored target before the fields, so it can succeed only once per binding.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserOrderViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder from construction until unbind; null means the bindings are already
   * cleared.
   */
  public UserOrderViewBinder.ViewHolder target;

  @UiThread
  public UserOrderViewBinder$ViewHolder_ViewBinding(UserOrderViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup searches below source, so the row's root view must contain all twelve ids.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.tvPriceFlag = Utils.findRequiredViewAsType(source, R.id.tv_price_flag, "field 'tvPriceFlag'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", QMUIRoundButton.class);
    target.btnAfterSales = Utils.findRequiredViewAsType(source, R.id.btn_after_sales, "field 'btnAfterSales'", QMUIRoundButton.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderViewBinder.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding no longer refers to the holder even
    // though the holder itself remains in use.
    this.target = null;

    target.tvStoreName = null;
    target.tvCountdownTime = null;
    target.tvStatus = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvSpikePrice = null;
    target.tvPriceFlag = null;
    target.tvPrice = null;
    target.tvMore = null;
    target.btnComment = null;
    target.btnAfterSales = null;
    target.btnBuy = null;
  }
}
