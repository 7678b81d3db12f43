/*
 * Wires UserWithdrawActivity to its layout. It looks up each bound view by id, casts it to the
 * declared type and stores it in the activity's fields. Clicks on the withdraw button are routed
 * to onViewClicked. unbind reverses all of this by clearing the fields and the listener.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserWithdrawActivity_ViewBinding implements Unbinder {
  public UserWithdrawActivity target;
  /**
   * The withdraw button is kept here so that unbind can detach its click listener after the
   * activity's field is cleared.
   */
  public View buttonView;

  @UiThread
  public UserWithdrawActivity_ViewBinding(UserWithdrawActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWithdrawActivity_ViewBinding(UserWithdrawActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    // One required lookup serves both the btnWithdraw field and the click binding, so the
    // description names both.
    View view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", QMUIRoundButton.class);
    buttonView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap opens only one
    // withdraw sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWithdrawActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvMoney = null;
    target.btnWithdraw = null;
    target.commonTabView = null;
    target.mContentViewPager = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
