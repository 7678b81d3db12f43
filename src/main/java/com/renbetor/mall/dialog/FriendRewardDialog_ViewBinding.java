/*
 * Assigns a FriendRewardDialog's refresh layout and list fields from views looked up by id under a
 * source view, and clears those fields again on unbind.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendRewardDialog_ViewBinding implements Unbinder {
  public FriendRewardDialog target;

  @UiThread
  public FriendRewardDialog_ViewBinding(FriendRewardDialog target) {
    // The one-argument form searches the dialog's window decor view, so the dialog's content view
    // must be set before binding or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRewardDialog_ViewBinding(FriendRewardDialog target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRewardDialog target = this.target;
    // The first unbind nulls target, so any second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvList = null;
  }
}
