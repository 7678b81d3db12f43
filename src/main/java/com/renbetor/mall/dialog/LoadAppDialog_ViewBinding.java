/*
 * Wires a LoadAppDialog to its views. It stores the QR image view in ivQRCode and sends clicks
 * from both the cancel view and the download view to onViewClicked, which tells them apart by view
 * id. unbind clears the field and both listeners, and it throws if it runs a second time.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class LoadAppDialog_ViewBinding implements Unbinder {
  public LoadAppDialog target;

  public View cancelView;

  public View downloadView;

  @UiThread
  public LoadAppDialog_ViewBinding(LoadAppDialog target) {
    // Searching the decor view means the dialog's content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadAppDialog_ViewBinding(final LoadAppDialog target, View source) {
    this.target = target;

    View view;
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable is reused, so each clickable view is saved in its own field for unbind to
    // detach later.
    view = Utils.findRequiredView(source, R.id.btn_down_load, "method 'onViewClicked'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadAppDialog target = this.target;
    // A second unbind finds target null and throws rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
  }
}
