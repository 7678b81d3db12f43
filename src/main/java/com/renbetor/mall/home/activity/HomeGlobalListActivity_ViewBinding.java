/*
 * Binds HomeGlobalListActivity's search field, refresh layout, tab view and view pager by id, and
 * sends clicks on the window's home view to its onViewClicked method. The constructor fills the
 * activity's fields and keeps the home view so that unbind can later remove its listener. unbind
 * clears both and may be called only once.
 */
package com.renbetor.mall.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGlobalListActivity_ViewBinding implements Unbinder {
  public HomeGlobalListActivity target;

  public View homeView;

  @UiThread
  public HomeGlobalListActivity_ViewBinding(HomeGlobalListActivity target) {
    // Searching from the decor view means ids anywhere in the window can be found, including the
    // toolbar's home button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeGlobalListActivity_ViewBinding(final HomeGlobalListActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, android.R.id.home, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener, which holds a reference to the activity.
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGlobalListActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call fails here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smartRefreshLayout = null;
    target.commonTabView = null;
    target.mContentViewPager = null;

    homeView.setOnClickListener(null);
    homeView = null;
  }
}
