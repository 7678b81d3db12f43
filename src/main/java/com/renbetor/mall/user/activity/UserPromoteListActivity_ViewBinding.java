/*
 * Binds the promote-list activity's refresh layout, tab view, pager, header images and text fields
 * to the activity's fields, and sends taps on four buttons to the activity's single onViewClicked
 * handler. The constructor looks up each required view under the source root and assigns it to the
 * target. It keeps the four clickable views in its own fields so that unbind can detach their
 * listeners. Unbind clears the target reference first, so a second unbind call throws instead of
 * running again.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserPromoteListActivity_ViewBinding implements Unbinder {
  public UserPromoteListActivity target;

  public View viewSubmit;

  public View viewLeaderBoard;

  public View viewRule;

  public View viewShare;

  @UiThread
  public UserPromoteListActivity_ViewBinding(UserPromoteListActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window rather than a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPromoteListActivity_ViewBinding(final UserPromoteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field description, if the id is missing or the
    // view is of another type, so a layout change fails at bind time rather than as a later null.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
    target.tvMoneyDiff = Utils.findRequiredViewAsType(source, R.id.tv_money_diff, "field 'tvMoneyDiff'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTotalAward = Utils.findRequiredViewAsType(source, R.id.tv_total_award, "field 'tvTotalAward'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    // The submit button is both a target field and a click source, so it is looked up once, cast
    // for the field and kept in viewSubmit so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    viewSubmit = view;
    // The debouncing listener ignores further clicks until its reset runs, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rule, leader-board and share buttons are not stored on the target; only this binding
    // holds them, and since all four share onViewClicked, the handler must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leader_board, "method 'onViewClicked'");
    viewLeaderBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteListActivity target = this.target;
    // The target is cleared before any field is nulled, so a repeated unbind throws here instead
    // of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.commonTabView = null;
    target.mContentViewPager = null;
    target.ivHead = null;
    target.ivRank = null;
    target.tvMoneyDiff = null;
    target.tvName = null;
    target.tvTotalAward = null;
    target.tvMoney = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listener objects, each of which holds a reference
    // to the target activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewLeaderBoard.setOnClickListener(null);
    viewLeaderBoard = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
