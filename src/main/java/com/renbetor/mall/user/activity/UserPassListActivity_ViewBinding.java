/*
 * Binds UserPassListActivity's list, refresh layout and empty view by id. unbind nulls all three
 * and throws if the bindings were already cleared.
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

public class UserPassListActivity_ViewBinding implements Unbinder {
  public UserPassListActivity target;

  /**
   * Uses the decor view as the root, so the three ids must be in the activity's content layout.
   */
  @UiThread
  public UserPassListActivity_ViewBinding(UserPassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
   * keep these ids and widget types.
   */
  @UiThread
  public UserPassListActivity_ViewBinding(UserPassListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPassListActivity target = this.target;
    // target is nulled right after this check, so a second unbind always lands on the exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
  }
}
