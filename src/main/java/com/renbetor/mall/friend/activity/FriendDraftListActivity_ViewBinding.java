/*
 * Looks up the four views FriendDraftListActivity needs by id under a root view, stores them in
 * its public fields, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root, so the content view must already be set;
 * findRequiredViewAsType fails if an id is absent or the view has a different type.
 */
package com.renbetor.mall.friend.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendDraftListActivity_ViewBinding implements Unbinder {
  public FriendDraftListActivity target;

  @UiThread
  public FriendDraftListActivity_ViewBinding(FriendDraftListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDraftListActivity_ViewBinding(FriendDraftListActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDraftListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references held by the activity.
    target.smartRefreshLayout = null;
    target.emptyView = null;
    target.rvList = null;
    target.tvNum = null;
  }
}
