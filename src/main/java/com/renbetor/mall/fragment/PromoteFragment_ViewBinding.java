/*
 * Connects PromoteFragment to its inflated layout: it looks up every required view, stores it in
 * the fragment's fields and attaches click listeners for the submit, rule and share buttons, all
 * of which call onViewClicked. unbind reverses this by clearing the fields and listeners, and it
 * may run only once.
 */
package com.renbetor.mall.fragment;

import android.view.View;
import android.widget.LinearLayout;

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
import com.zhpan.bannerview.BannerViewPager;

public class PromoteFragment_ViewBinding implements Unbinder {
  public PromoteFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  public View btnSubmitView;

  public View btnRuleView;

  public View btnShareView;

  @UiThread
  public PromoteFragment_ViewBinding(final PromoteFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing from the layout
    // or the view has the wrong type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.commonTabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'commonTabView'", CommonTabView.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mContentViewPager'", NoScrollViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
    target.tvMoneyDiff = Utils.findRequiredViewAsType(source, R.id.tv_money_diff, "field 'tvMoneyDiff'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTotalAward = Utils.findRequiredViewAsType(source, R.id.tv_total_award, "field 'tvTotalAward'", AppCompatTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    // btn_submit is both a field and a click target, so it is found once, then cast for the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that follows another in quick succession before it
    // reaches the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerViewPager'", BannerViewPager.class);
    // The rule and share buttons have no fields in the fragment; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
    btnRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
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
    PromoteFragment target = this.target;
    // A second call fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.commonTabView = null;
    target.mContentViewPager = null;
    target.ivHead = null;
    target.llRank = null;
    target.ivRank = null;
    target.tvMoneyDiff = null;
    target.tvName = null;
    target.tvTotalAward = null;
    target.tvMoney = null;
    target.btnSubmit = null;
    target.bannerViewPager = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnRuleView.setOnClickListener(null);
    btnRuleView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
