/*
 * Binds the QR-code activity's image and name views, and sends taps on the WeChat and download
 * views to its onViewClicked handler. It keeps those two clickable views in its own fields so that
 * unbind can remove their listeners. Unbind clears the target reference first, so calling it a
 * second time throws.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserQRCodeActivity_ViewBinding implements Unbinder {
  public UserQRCodeActivity target;

  public View viewWechat;

  public View viewLoad;

  @UiThread
  public UserQRCodeActivity_ViewBinding(UserQRCodeActivity target) {
    // The decor view is the search root, so ids anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserQRCodeActivity_ViewBinding(final UserQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // The WeChat and download views are not fields on the target; only this binding keeps them,
    // for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load, "method 'onViewClicked'");
    viewLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserQRCodeActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw rather than null fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.tvName = null;

    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewLoad.setOnClickListener(null);
    viewLoad = null;
  }
}
