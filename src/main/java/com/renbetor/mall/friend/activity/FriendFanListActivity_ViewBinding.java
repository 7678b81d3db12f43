/*
 * Looks up the tab view, the pager and the refresh layout of FriendFanListActivity by id under a
 * root view and stores them in its public fields. The one-argument constructor takes the window's
 * decor view as root, so the content view must already be set; a missing id or a view of the wrong
 * type fails the lookup.
 */
package com.renbetor.mall.friend.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendFanListActivity_ViewBinding implements Unbinder {
  public FriendFanListActivity target;

  @UiThread
  public FriendFanListActivity_ViewBinding(FriendFanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendFanListActivity_ViewBinding(FriendFanListActivity target, View source) {
    this.target = target;

    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFanListActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its bound views.
    target.commonTabView = null;
    target.mContentViewPager = null;
    target.smartRefreshLayout = null;
  }
}
