/*
 * Looks up the buy-list screen's views under a root view and stores them in the activity's fields.
 * On unbind it sets those fields back to null so the activity no longer holds them. The
 * one-argument constructor searches the window's decor view. The two-argument one accepts any root
 * that contains these ids.
 */
package com.renbetor.mall.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductBuyListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  public ProductBuyListActivity target;

  @UiThread
  public ProductBuyListActivity_ViewBinding(ProductBuyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductBuyListActivity_ViewBinding(ProductBuyListActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so a layout change shows up at bind time rather than as a null later.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
    target.tvAwardMoney = Utils.findRequiredViewAsType(source, R.id.tv_award_money, "field 'tvAwardMoney'", AppCompatTextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBuyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the exception above instead of
    // clearing twice.
    this.target = null;

    target.smartRefreshLayout = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivRank = null;
    target.tvTotalMoney = null;
    target.tvAwardMoney = null;
    target.emptyView = null;
    target.rvList = null;
  }
}
