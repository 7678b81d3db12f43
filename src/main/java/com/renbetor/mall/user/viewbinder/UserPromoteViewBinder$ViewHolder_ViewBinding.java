/*
 * Connects a UserPromoteViewBinder.ViewHolder to its row: the constructor finds four views by id
 * in the row and stores them in the holder's public fields, and unbind clears them again.
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's class
 * name plus _ViewBinding.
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

public class UserPromoteViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserPromoteViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteViewBinder$ViewHolder_ViewBinding(UserPromoteViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type, so a layout change fails when the holder is created, not later when a
    // field is used.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivImg = null;
    holder.tvTime = null;
    holder.tvName = null;
    holder.tvMoney = null;
  }
}
