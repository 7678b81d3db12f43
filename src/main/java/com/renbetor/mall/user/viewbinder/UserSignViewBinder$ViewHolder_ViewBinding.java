/*
 * Fills the amount and sign-in text views of UserSignViewBinder.ViewHolder by finding each id in
 * the row view with a type check, and clears both fields on unbind. The target is nulled before
 * the fields, so a second unbind finds it gone and throws.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserSignViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserSignViewBinder.ViewHolder target;

  @UiThread
  public UserSignViewBinder$ViewHolder_ViewBinding(UserSignViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvSign = null;
  }
}
