/*
 * Connects a reserve-user dialog to its layout: it looks up the refresh layout, list and title
 * views from the given root and stores them in the dialog's fields, then routes taps on the close
 * view to the dialog's onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductReserveUserDialog_ViewBinding implements Unbinder {
  public ProductReserveUserDialog target;

  public View ivClose;

  @UiThread
  public ProductReserveUserDialog_ViewBinding(ProductReserveUserDialog target) {
    // With no explicit root, views are looked up under the dialog window's decor view, so the
    // dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductReserveUserDialog_ViewBinding(final ProductReserveUserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // The close view is kept here only so that unbind can detach its listener.
    ivClose = view;
    // The debouncing listener ignores repeated rapid taps before forwarding to the dialog.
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
    ProductReserveUserDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvList = null;
    target.tvTitle = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
