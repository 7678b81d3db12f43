/*
 * Binds UserAwardListActivity's three views: it finds each one by id under the activity's decor
 * view, or under a given root view, and assigns it to the matching field. unbind clears those
 * fields again and can run only once.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAwardListActivity_ViewBinding implements Unbinder {
  public UserAwardListActivity target;

  @UiThread
  public UserAwardListActivity_ViewBinding(UserAwardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAwardListActivity_ViewBinding(UserAwardListActivity target, View source) {
    this.target = target;

    // The lookup fails if the view is missing or has the wrong type, and the quoted field name
    // appears in the error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAwardListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
  }
}
