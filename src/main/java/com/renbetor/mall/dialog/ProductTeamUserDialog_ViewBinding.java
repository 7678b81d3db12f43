/*
 * Connects a team user dialog to its layout: it fills the refresh layout and list fields from the
 * given root and routes taps on the close view to onViewClicked. unbind clears them and may be
 * called only once.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductTeamUserDialog_ViewBinding implements Unbinder {
  public ProductTeamUserDialog target;

  public View ivClose;

  @UiThread
  public ProductTeamUserDialog_ViewBinding(ProductTeamUserDialog target) {
    // Looks up views under the dialog window's decor view, which needs the content view already
    // set on the dialog.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductTeamUserDialog_ViewBinding(final ProductTeamUserDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not the
    // expected type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener, since the dialog has no field for this
    // view.
    ivClose = view;
    // Taps pass through a debouncing listener, so a quick double tap on close reaches
    // onViewClicked once.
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
    ProductTeamUserDialog target = this.target;
    // A cleared target means unbind already ran, so calling it again throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvList = null;

    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
