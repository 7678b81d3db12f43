/*
 * Fills the eight view fields of UserPromoteRebateDetailsViewBinder.ViewHolder, one image and
 * seven texts, from an inflated row and nulls them on unbind. ButterKnife.bind in the holder
 * constructor creates this object, so the fields are set before onBindViewHolder reads them.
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

public class UserPromoteRebateDetailsViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  public UserPromoteRebateDetailsViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteRebateDetailsViewBinder$ViewHolder_ViewBinding(UserPromoteRebateDetailsViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the field's name if its id is missing or the view has another type,
    // so construction stops at the first failing lookup.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    holder.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", AppCompatTextView.class);
    holder.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    holder.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", AppCompatTextView.class);
    holder.tvAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'tvAwardNum'", AppCompatTextView.class);
    holder.tvRebateNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_num, "field 'tvRebateNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteRebateDetailsViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      // Unbinding twice throws instead of doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that the bindings stop referring to the holder.
    this.holder = null;

    // Nulling every view field lets the row's views be collected even if the holder is still
    // referenced.
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvMoney = null;
    holder.tvBuyNum = null;
    holder.tvOrderNum = null;
    holder.tvOrderMoney = null;
    holder.tvAwardNum = null;
    holder.tvRebateNum = null;
  }
}
