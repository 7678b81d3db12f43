/*
 * Binds the five widget fields of a coupon row holder to views in its item layout by resource id:
 * amount, condition and name texts, a time text and a submit button. unbind clears them again.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserCouponViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserCouponViewBinder.ViewHolder target;

  @UiThread
  public UserCouponViewBinder$ViewHolder_ViewBinding(UserCouponViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class. The
    // field name in quotes goes into that message.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    target.tvNameType = Utils.findRequiredViewAsType(source, R.id.tv_name_type, "field 'tvNameType'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCouponViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.tvMoney = null;
    target.tvNameType = null;
    target.tvName = null;
    target.tvTime = null;
    target.btnSubmit = null;
  }
}
