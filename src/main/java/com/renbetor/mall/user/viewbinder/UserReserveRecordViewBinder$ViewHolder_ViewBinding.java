/*
 * Fills the seven view fields of a UserReserveRecordViewBinder.ViewHolder from the row view given
 * to the constructor, and nulls them in unbind. ButterKnife.bind, called in the holder's
 * constructor, uses this class for that holder type.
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

public class UserReserveRecordViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserReserveRecordViewBinder.ViewHolder holder;

  @UiThread
  public UserReserveRecordViewBinder$ViewHolder_ViewBinding(UserReserveRecordViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from the layout or the view is of another type.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.ivTeamFlag = Utils.findRequiredViewAsType(source, R.id.iv_team_flag, "field 'ivTeamFlag'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvReserveResult = Utils.findRequiredViewAsType(source, R.id.tv_reserve_result, "field 'tvReserveResult'", AppCompatTextView.class);
    holder.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    holder.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing this.holder before nulling the views lets unbind work once; a second
    // call finds null and throws.
    UserReserveRecordViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's references to the row's views.
    holder.ivImg = null;
    holder.ivTeamFlag = null;
    holder.tvName = null;
    holder.tvReserveResult = null;
    holder.tvAward = null;
    holder.tvSpikePrice = null;
    holder.tvTime = null;
  }
}
