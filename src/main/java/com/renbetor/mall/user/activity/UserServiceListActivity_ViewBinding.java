/*
 * Connects a UserServiceListActivity to its layout by storing the list, the refresh layout and the
 * empty view in the activity's fields. No click listeners are set here, so unbind only clears the
 * activity reference and those three fields. A second unbind throws because the reference is
 * already null.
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

public class UserServiceListActivity_ViewBinding implements Unbinder {
  public UserServiceListActivity activity;

  @UiThread
  public UserServiceListActivity_ViewBinding(UserServiceListActivity activity) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceListActivity_ViewBinding(UserServiceListActivity activity, View source) {
    this.activity = activity;

    // Each lookup fails at once if its id is missing or the view has another class, instead of
    // leaving the field null.
    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

    activity.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);

    activity.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceListActivity activity = this.activity;

    // The activity reference being null shows that unbind has already run, so a second call is
    // rejected.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    // After unbind these fields are null, so any refresh callback that arrives later and touches
    // the views would find null.
    activity.rvList = null;

    activity.smartRefreshLayout = null;

    activity.emptyView = null;
  }
}
