/*
 * Connects a promote dialog to its layout: it fills the avatar, name and QR image fields from the
 * given root and sends taps on the two action views to the one onViewClicked handler. unbind
 * clears the fields, detaches both listeners, and throws if called a second time.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class PromoteDialog_ViewBinding implements Unbinder {
  public PromoteDialog target;

  public View tvWechat;

  public View tvLoad;

  @UiThread
  public PromoteDialog_ViewBinding(PromoteDialog target) {
    // The lookup root is the window's decor view, so the dialog's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromoteDialog_ViewBinding(final PromoteDialog target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has another type, naming the field in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", AppCompatImageView.class);
    // The view variable is reused for each clickable view; its id is what lets onViewClicked tell
    // the two apart.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    // Saved so that unbind can remove this listener later.
    tvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_load, "method 'onViewClicked'");
    // Saved for the same reason as tvWechat, to detach its listener in unbind.
    tvLoad = view;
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
    PromoteDialog target = this.target;
    // target serves as the once-only flag for unbind.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.ivQRCode = null;

    tvWechat.setOnClickListener(null);
    tvWechat = null;
    tvLoad.setOnClickListener(null);
    tvLoad = null;
  }
}
