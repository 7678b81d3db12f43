/*
 * Assigns eight view fields on a FriendSelectRelationProductDialog from views found by id, and
 * routes taps on the submit and cancel views to its onViewClicked. Those two views are kept in
 * fields so that unbind can detach their click listeners after nulling the dialog's view fields.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.HomeTabView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendSelectRelationProductDialog_ViewBinding implements Unbinder {
  public FriendSelectRelationProductDialog target;

  public View submitView;
  public View cancelView;

  @UiThread
  public FriendSelectRelationProductDialog_ViewBinding(FriendSelectRelationProductDialog target) {
    // Looks up views under the dialog's window decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSelectRelationProductDialog_ViewBinding(FriendSelectRelationProductDialog target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'rvCategoryList'", RecyclerView.class);
    target.homeTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'homeTabView'", HomeTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", ViewPager.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops repeat taps that arrive immediately after one that was just
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelectRelationProductDialog target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smartRefreshLayout = null;
    target.rvCategoryList = null;
    target.homeTabView = null;
    target.mContentViewPager = null;
    target.rvList = null;
    target.viewLine = null;
    target.tvNum = null;

    // Removing the listeners stops these views from calling back into the dialog after unbind.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
