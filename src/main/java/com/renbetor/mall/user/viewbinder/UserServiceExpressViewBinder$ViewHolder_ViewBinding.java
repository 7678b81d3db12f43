/*
 * Connects each view field of UserServiceExpressViewBinder.ViewHolder to its child in the item
 * layout, and later clears those fields. The constructor looks up all six views by id in the
 * source view and assigns them to the holder. unbind drops the stored target and nulls the same
 * six fields, and it can succeed only once per binding object.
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

public class UserServiceExpressViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserServiceExpressViewBinder.ViewHolder target;

  @UiThread
  public UserServiceExpressViewBinder$ViewHolder_ViewBinding(
      UserServiceExpressViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the field name, so a missing view or a view of the wrong type is reported
    // by that name instead of leaving the field null.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.ivOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'ivOval'", AppCompatImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceExpressViewBinder.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewLineTop = null;
    target.ivOval = null;
    target.viewLine = null;
    target.tvContext = null;
    target.tvDescription = null;
    target.tvTime = null;
  }
}
