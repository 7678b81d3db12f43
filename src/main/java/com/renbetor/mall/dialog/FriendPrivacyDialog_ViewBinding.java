/*
 * Connects the dialog's four bound view fields and the submit tap to views in its layout, and
 * undoes this in unbind. The one-argument constructor searches the dialog window's decor view,
 * while the other takes any root view. A missing id or wrong view type throws an error that names
 * the field. The submit tap goes through ButterKnife's debouncing listener, which ignores a repeat
 * tap arriving before the first is handled.
 */
package com.renbetor.mall.dialog;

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

public class FriendPrivacyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the flag that bindings were cleared.
   */
  public FriendPrivacyDialog target;

  /**
   * Kept so unbind can remove the click listener.
   */
  public View viewSubmit;

  @UiThread
  public FriendPrivacyDialog_ViewBinding(FriendPrivacyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendPrivacyDialog_ViewBinding(final FriendPrivacyDialog target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FriendPrivacyDialog target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smartRefreshLayout = null;
    target.commonTabView = null;
    target.mContentViewPager = null;

    // Removing the listener releases the anonymous listener's reference to the dialog.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
