/*
 * Sends clicks on the submit button found under the source view to PassonDialog.onViewClicked. It
 * keeps that view so unbind can remove the listener, and it sets no fields on the dialog.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class PassonDialog_ViewBinding implements Unbinder {
  public PassonDialog target;

  public View submitView;

  @UiThread
  public PassonDialog_ViewBinding(PassonDialog target) {
    // PassonDialog itself binds with the two-argument form, passing the inflated layout as source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassonDialog_ViewBinding(final PassonDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    PassonDialog target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
