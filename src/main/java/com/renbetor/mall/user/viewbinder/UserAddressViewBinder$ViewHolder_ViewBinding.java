/*
 * Binds six views of an address row to the holder by id: name, phone and address texts, two round
 * buttons and a delete image. A missing or mistyped view throws immediately. unbind drops every
 * reference so the holder no longer pins the row's views, and it may run only once.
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

public class UserAddressViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserAddressViewBinder.ViewHolder target;

  @UiThread
  public UserAddressViewBinder$ViewHolder_ViewBinding(UserAddressViewBinder.ViewHolder target,
                                                      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", QMUIRoundButton.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", QMUIRoundButton.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddressViewBinder.ViewHolder target = this.target;
    // A target that is already null means unbind ran before, so this call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled ahead of the fields so that any second unbind is caught by the guard above.
    this.target = null;

    // All six fields are cleared in the same order they were assigned in the constructor.
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.btnDefault = null;
    target.btnUpdate = null;
    target.ivDelete = null;
  }
}
