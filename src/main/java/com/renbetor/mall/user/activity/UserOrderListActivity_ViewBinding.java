/*
 * Binds UserOrderListActivity's tab view and view pager by id; unbind nulls both and throws if it
 * is called a second time.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;

public class UserOrderListActivity_ViewBinding implements Unbinder {
  public UserOrderListActivity target;

  /**
   * Searches the activity's decor view, so both ids must be in its content layout, or the lookup
   * throws.
   */
  @UiThread
  public UserOrderListActivity_ViewBinding(UserOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderListActivity_ViewBinding(UserOrderListActivity target, View source) {
    this.target = target;

    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderListActivity target = this.target;
    // target is cleared first, so any repeated unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabView = null;
    target.mContentViewPager = null;
  }
}
