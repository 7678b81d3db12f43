/*
 * Fills the avatar, name and amount fields of UserPromoteInfoViewBinder.ViewHolder from an
 * inflated row and nulls them on unbind, which may run only once.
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

public class UserPromoteInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind uses this to refuse a second call.
   */
  public UserPromoteInfoViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteInfoViewBinder$ViewHolder_ViewBinding(UserPromoteInfoViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Fails with an error naming the field if the id is missing from the row or the view has
    // another type.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteInfoViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before its fields, so the bindings no longer reach it.
    this.holder = null;

    holder.ivImg = null;
    holder.tvName = null;
    holder.tvMoney = null;
  }
}
