/*
 * Looks up the five views of a fund-record row under its root view and assigns them to the holder,
 * then clears them again on unbind. ButterKnife.bind creates this object from the holder's
 * constructor.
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

public class UserWithdrawViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserWithdrawViewBinder.ViewHolder holder;

  @UiThread
  public UserWithdrawViewBinder$ViewHolder_ViewBinding(UserWithdrawViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;
    // A missing id or a view of another class throws, with the quoted field name in the message.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    holder.tvCurrentMoney = Utils.findRequiredViewAsType(source, R.id.tv_current_money, "field 'tvCurrentMoney'", AppCompatTextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawViewBinder.ViewHolder holder = this.holder;
    // Unbinding twice throws because the holder was already set to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;
    holder.ivImg = null;
    holder.tvName = null;
    holder.tvMoney = null;
    holder.tvCurrentMoney = null;
    holder.tvTime = null;
  }
}
