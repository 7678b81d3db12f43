/*
 * Looks up the activity's four view fields in the inflated layout and assigns them, then sets them
 * to null again on unbind.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserPromoteFriendListActivity_ViewBinding implements Unbinder {
  public UserPromoteFriendListActivity target;

  @UiThread
  public UserPromoteFriendListActivity_ViewBinding(UserPromoteFriendListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPromoteFriendListActivity_ViewBinding(UserPromoteFriendListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is of another type, and the
    // quoted field name appears in the error message.
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteFriendListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTabView = null;
    target.mContentViewPager = null;
    target.smartRefreshLayout = null;
    target.tvNum = null;
  }
}
