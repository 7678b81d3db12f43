/*
 * Fills the public view fields of a special-sale row holder, then clears them again.
 * ButterKnife.bind, called from the holder's constructor, creates this object with the row's root
 * view. The constructor looks up each id under that view and assigns the typed view to the holder.
 * unbind drops the holder reference and sets every field to null. The holder field also serves as
 * the live-or-cleared flag, so unbind can succeed only once.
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

public class UserSpecialSaleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserSpecialSaleViewBinder.ViewHolder holder;

  @UiThread
  public UserSpecialSaleViewBinder$ViewHolder_ViewBinding(UserSpecialSaleViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;
    // findRequiredViewAsType throws if the id is absent from the inflated row or the view is not
    // of the given class; the quoted field name goes into that error message.
    holder.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    holder.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", AppCompatTextView.class);
    holder.tvCountdownTimeFlag = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_flag, "field 'tvCountdownTimeFlag'", AppCompatTextView.class);
    holder.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", AppCompatTextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSpecialSaleViewBinder.ViewHolder holder = this.holder;
    // A second unbind finds holder already null and fails instead of silently succeeding.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.tvStatus = null;
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvSpikePrice = null;
    holder.tvWarn = null;
    holder.tvCountdownTimeFlag = null;
    holder.tvCountdownTime = null;
    holder.tvTime = null;
    holder.btnSubmit = null;
  }
}
