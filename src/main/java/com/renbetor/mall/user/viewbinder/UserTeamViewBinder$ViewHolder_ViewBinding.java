/*
 * Looks up the seven view fields of a team-list row holder under the row's root view and clears
 * them on unbind. ButterKnife.bind creates it from the holder's constructor, and the holder field
 * marks whether the bindings are still live.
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

public class UserTeamViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserTeamViewBinder.ViewHolder holder;

  @UiThread
  public UserTeamViewBinder$ViewHolder_ViewBinding(UserTeamViewBinder.ViewHolder holder, View source) {
    this.holder = holder;
    // Each lookup throws if the id is missing from the row or the view is of another class, and
    // the error names the quoted field.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvTeamStatus = Utils.findRequiredViewAsType(source, R.id.tv_team_status, "field 'tvTeamStatus'", AppCompatTextView.class);
    holder.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    holder.btnTeam = Utils.findRequiredViewAsType(source, R.id.btn_team, "field 'btnTeam'", QMUIRoundButton.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTeamViewBinder.ViewHolder holder = this.holder;
    // Clearing twice is reported as an error rather than ignored.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields, so a later unbind trips the check above.
    this.holder = null;
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvTeamStatus = null;
    holder.tvSpikePrice = null;
    holder.tvNum = null;
    holder.btnTeam = null;
    holder.tvTime = null;
  }
}
