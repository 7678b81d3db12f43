/*
 * Connects a product service dialog to its layout: it fills the dialog's rvList from the given
 * root and sends taps on the save button to onViewClicked. unbind clears that field and the
 * listener and throws if called again.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ProductServiceDialog_ViewBinding implements Unbinder {
  public ProductServiceDialog target;

  public View btnSave;

  @UiThread
  public ProductServiceDialog_ViewBinding(ProductServiceDialog target) {
    // Uses the window's decor view as the lookup root, which requires the dialog's content view to
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductServiceDialog_ViewBinding(final ProductServiceDialog target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    // Stored so that unbind can later remove the click listener from the same view.
    btnSave = view;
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
    ProductServiceDialog target = this.target;
    // target doubles as the already-unbound flag, so a second unbind fails with this exception.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;

    btnSave.setOnClickListener(null);
    btnSave = null;
  }
}
