/*
 * Binds the five fields of a logistics-step holder to views in its item layout by id: two plain
 * connector views, the status icon and two text views. unbind nulls them again.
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

public class UserExpressViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserExpressViewBinder.ViewHolder target;

  @UiThread
  public UserExpressViewBinder$ViewHolder_ViewBinding(UserExpressViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The connector lines use findRequiredView with no cast, because their fields are typed as
    // plain View.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.ivOval = Utils.findRequiredViewAsType(source, R.id.iv_oval, "field 'ivOval'", AppCompatImageView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserExpressViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the null check.
    this.target = null;

    target.viewLineTop = null;
    target.ivOval = null;
    target.viewLine = null;
    target.tvContext = null;
    target.tvTime = null;
  }
}
