/*
 * Binds the comment list screen's refresh layout, empty view and list from a root view into the
 * activity, and clears them on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.renbetor.mall.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is what makes a repeated unbind throw.
   */
  public ProductCommentListActivity activity;

  @UiThread
  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProductCommentListActivity_ViewBinding(ProductCommentListActivity activity, View source) {
    this.activity = activity;

    // A missing id or a view of another type throws here, naming the field, instead of leaving a
    // null field behind.
    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCommentListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws rather than clearing twice.
    this.activity = null;

    activity.smartRefreshLayout = null;
    activity.emptyView = null;
    activity.rvList = null;
  }
}
