/*
 * Connects a promote share dialog's four menu views to its onViewClicked handler: it looks each
 * one up from the given root and gives it a debouncing click listener. The dialog has no bound
 * view fields, so unbind only detaches and forgets the four views after checking that it has not
 * already run.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class PromoteShareDialog_ViewBinding implements Unbinder {
  public PromoteShareDialog target;

  public View ivCancel;

  public View tvWechat;

  public View tvQrCode;

  public View tvCode;

  @UiThread
  public PromoteShareDialog_ViewBinding(PromoteShareDialog target) {
    // The window's decor view is the search root, so the dialog's content view has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteShareDialog_ViewBinding(final PromoteShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws here, so each of the four views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    // Each clickable view is kept in its own field only so that unbind can detach its listener.
    ivCancel = view;
    // All four listeners forward to the same handler, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    tvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
    tvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code, "method 'onViewClicked'");
    tvCode = view;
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
    // Reads the field directly; after the first call it is null, so a repeat unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means that a repeat call is rejected even though the dialog has no
    // fields to reset.
    target = null;

    // Detaching each listener drops the reference that every anonymous listener holds to the
    // dialog.
    ivCancel.setOnClickListener(null);
    ivCancel = null;
    tvWechat.setOnClickListener(null);
    tvWechat = null;
    tvQrCode.setOnClickListener(null);
    tvQrCode = null;
    tvCode.setOnClickListener(null);
    tvCode = null;
  }
}
