/*
 * Connects the layout's views to the activity's fields and sends clicks on the four buttons to
 * onViewClicked. The constructor finds each view by id and casts it to the field's type. It keeps
 * the button views in its own fields, so unbind can later drop both the listeners and the
 * activity's view fields.
 */
package com.renbetor.mall.friend.activity;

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

public class FriendPromoteActivity_ViewBinding implements Unbinder {
  public FriendPromoteActivity target;

  public View btnRuleView;

  public View btnSubmitView;

  public View btnCreateView;

  public View btnAddView;

  @UiThread
  public FriendPromoteActivity_ViewBinding(FriendPromoteActivity target) {
    // Without a given root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendPromoteActivity_ViewBinding(final FriendPromoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_reward, "field 'tvTotalReward'", AppCompatTextView.class);
    target.tvTotalExtendAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_extend_amount, "field 'tvTotalExtendAmount'", AppCompatTextView.class);
    target.tvTotalAbroad = Utils.findRequiredViewAsType(source, R.id.tv_total_abroad, "field 'tvTotalAbroad'", AppCompatTextView.class);
    target.tvUnCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_un_cash_amount, "field 'tvUnCashAmount'", AppCompatTextView.class);
    // btn_submit is both a field and a click target. The same View is cast into btnSubmit and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    btnSubmitView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked, so a fast
    // double tap does not open two dialogs or pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // btn_rule, btn_create and btn_add have no field in the activity. They are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
    btnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create, "method 'onViewClicked'");
    btnCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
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
    FriendPromoteActivity target = this.target;
    // unbind may run only once. A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the activity.
    this.target = null;

    target.tvTotalReward = null;
    target.tvTotalExtendAmount = null;
    target.tvTotalAbroad = null;
    target.tvUnCashAmount = null;
    target.btnSubmit = null;
    target.commonTabView = null;
    target.mContentViewPager = null;
    target.smartRefreshLayout = null;

    // The listeners are removed, so the buttons stop holding callbacks into the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnCreateView.setOnClickListener(null);
    btnCreateView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
