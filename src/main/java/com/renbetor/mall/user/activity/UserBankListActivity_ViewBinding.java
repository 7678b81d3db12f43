/*
 * Connects UserBankListActivity to its layout. The constructor looks up the refresh layout,
 * warning text, list and submit button by id into the activity's fields, and sends clicks on the
 * submit and add buttons to onViewClicked. The one-argument form searches the window's decor view.
 * unbind clears those fields and listeners and nulls target, so a second call throws
 * IllegalStateException.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserBankListActivity_ViewBinding implements Unbinder {
  public UserBankListActivity target;

  public View submitView;

  public View addView;

  @UiThread
  public UserBankListActivity_ViewBinding(UserBankListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBankListActivity_ViewBinding(final UserBankListActivity target, View source) {
    this.target = target;

    View view;
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tv_warn, "field 'tvWarn'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The submit button is both a field and a click target, so it is found once, cast for the
    // field, and kept in submitView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that comes before its posted re-enable has run, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBankListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.tvWarn = null;
    target.rvList = null;
    target.btnSubmit = null;

    // Detaching the listeners drops the views' references to the activity, which the anonymous
    // click listeners hold.
    submitView.setOnClickListener(null);
    submitView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
