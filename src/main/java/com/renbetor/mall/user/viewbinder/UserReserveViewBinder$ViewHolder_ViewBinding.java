/*
 * Binds the fourteen views of a UserReserveViewBinder.ViewHolder. The constructor finds each by id
 * inside the row and assigns it to the holder's public field, and unbind sets each one back to
 * null. ButterKnife.bind, called in the holder's constructor, uses this class for that holder
 * type.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserReserveViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserReserveViewBinder.ViewHolder holder;

  @UiThread
  public UserReserveViewBinder$ViewHolder_ViewBinding(UserReserveViewBinder.ViewHolder holder,
      View source) {
    // The holder is kept so that unbind can later reach the same fields.
    this.holder = holder;

    // The extra-rebate row is looked up as a LinearLayout and the two action buttons as
    // QMUIRoundButton. If the layout uses another type for any of these ids,
    // findRequiredViewAsType throws IllegalStateException with the quoted field name.
    holder.llExtraRebate = Utils.findRequiredViewAsType(source, R.id.ll_extra_rebate, "field 'llExtraRebate'", LinearLayout.class);
    holder.ivTeamerImg = Utils.findRequiredViewAsType(source, R.id.iv_teamer_img, "field 'ivTeamerImg'", AppCompatImageView.class);
    holder.tvExtraRebate = Utils.findRequiredViewAsType(source, R.id.tv_extra_rebate, "field 'tvExtraRebate'", AppCompatTextView.class);
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvReserveStatus = Utils.findRequiredViewAsType(source, R.id.tv_reserve_status, "field 'tvReserveStatus'", AppCompatTextView.class);
    holder.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    holder.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    holder.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", QMUIRoundButton.class);
    holder.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", QMUIRoundButton.class);
    holder.tvSignMoney = Utils.findRequiredViewAsType(source, R.id.tv_sign_money, "field 'tvSignMoney'", AppCompatTextView.class);
    holder.ivFirstImg = Utils.findRequiredViewAsType(source, R.id.iv_first_img, "field 'ivFirstImg'", AppCompatImageView.class);
    holder.ivSecondImg = Utils.findRequiredViewAsType(source, R.id.iv_second_img, "field 'ivSecondImg'", AppCompatImageView.class);
    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.holder first means a second unbind meets null and throws, rather
    // than nulling fields again.
    UserReserveViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling all fourteen fields drops the holder's references to the row's views, in the same
    // order they were assigned.
    holder.llExtraRebate = null;
    holder.ivTeamerImg = null;
    holder.tvExtraRebate = null;
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvReserveStatus = null;
    holder.tvAward = null;
    holder.tvSpikePrice = null;
    holder.btnLeft = null;
    holder.btnRight = null;
    holder.tvSignMoney = null;
    holder.ivFirstImg = null;
    holder.ivSecondImg = null;
    holder.tvNum = null;
  }
}
