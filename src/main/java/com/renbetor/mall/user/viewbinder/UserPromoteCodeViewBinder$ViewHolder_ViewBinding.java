/*
 * Fills the number, code and copy-button fields of UserPromoteCodeViewBinder.ViewHolder from an
 * inflated row and releases them on unbind, which may be called only once.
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

public class UserPromoteCodeViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what the second-call check tests.
   */
  public UserPromoteCodeViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteCodeViewBinder$ViewHolder_ViewBinding(UserPromoteCodeViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Fails with an error naming the field if the row lacks this id or the view is not of the
    // stated type.
    holder.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    holder.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", AppCompatTextView.class);
    holder.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteCodeViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the bindings no longer reach the holder once unbind has begun.
    this.holder = null;

    holder.tvNum = null;
    holder.tvCode = null;
    holder.btnCopy = null;
  }
}
