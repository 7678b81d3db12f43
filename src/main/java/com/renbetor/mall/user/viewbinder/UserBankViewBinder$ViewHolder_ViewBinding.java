/*
 * Binds the four widget fields of a bank-card row holder to views in its item layout by resource
 * id: card number text, select checkbox, status button and delete button. unbind nulls them again.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserBankViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserBankViewBinder.ViewHolder target;

  @UiThread
  public UserBankViewBinder$ViewHolder_ViewBinding(UserBankViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'tvBankNum'", AppCompatTextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", AppCompatCheckBox.class);
    // Both buttons are looked up as QMUIRoundButton. A view of another class under either id makes
    // the lookup throw, naming the field.
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", QMUIRoundButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBankViewBinder.ViewHolder target = this.target;
    // unbind works once. target is nulled before the widgets, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankNum = null;
    target.cbSelect = null;
    target.btnStatus = null;
    target.btnDelete = null;
  }
}
