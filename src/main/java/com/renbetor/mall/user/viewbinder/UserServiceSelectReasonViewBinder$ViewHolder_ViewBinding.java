/*
 * Finds the reason-name and selection text views of UserServiceSelectReasonViewBinder.ViewHolder
 * by id and stores them on the holder. If either view is missing, the error names the field.
 * unbind releases the target and nulls both fields, and it throws on any call after the first.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserServiceSelectReasonViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserServiceSelectReasonViewBinder.ViewHolder target;

  @UiThread
  public UserServiceSelectReasonViewBinder$ViewHolder_ViewBinding(
      UserServiceSelectReasonViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // tvSelect is looked up as a text view, though the binder only toggles its selected state.
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceSelectReasonViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSelect = null;
  }
}
