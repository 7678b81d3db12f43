/*
 * Looks up each view that HomeProductByCategoryListActivity declares with @BindView, by id and
 * cast to the field's type. It also wires the complex, price, sales and home views to the
 * activity's onViewClicked. The four clickable views are kept in fields only so that unbind can
 * remove their listeners. unbind nulls the activity's view fields, clears those listeners, and
 * throws if it is called a second time.
 */
package com.renbetor.mall.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeProductByCategoryListActivity_ViewBinding implements Unbinder {
  public HomeProductByCategoryListActivity target;

  public View complexView;
  public View priceView;
  public View saleView;
  public View homeView;

  @UiThread
  public HomeProductByCategoryListActivity_ViewBinding(HomeProductByCategoryListActivity target) {
    // Binding against the decor view lets ids anywhere in the window be found, including the
    // toolbar's home button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeProductByCategoryListActivity_ViewBinding(
      final HomeProductByCategoryListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error. A layout change that drops or retypes one of
    // these ids therefore fails at bind time, not later through a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivPriceIndicator = Utils.findRequiredViewAsType(source, R.id.iv_price_indicator, "field 'ivPriceIndicator'", AppCompatImageView.class);
    target.tvPriceName = Utils.findRequiredViewAsType(source, R.id.tv_price_name, "field 'tvPriceName'", AppCompatTextView.class);
    target.ivPriceFlag = Utils.findRequiredViewAsType(source, R.id.iv_price_flag, "field 'ivPriceFlag'", AppCompatImageView.class);
    target.ivSaleIndicator = Utils.findRequiredViewAsType(source, R.id.iv_sale_indicator, "field 'ivSaleIndicator'", AppCompatImageView.class);
    target.tvSaleName = Utils.findRequiredViewAsType(source, R.id.tv_sale_name, "field 'tvSaleName'", AppCompatTextView.class);
    // All four listeners forward to the same onViewClicked, which tells the views apart by id. The
    // debouncing base class drops a click that arrives before the previous click's reset has run
    // on the main thread.
    view = Utils.findRequiredView(source, R.id.rl_complex, "method 'onViewClicked'");
    complexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'onViewClicked'");
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sale, "method 'onViewClicked'");
    saleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, android.R.id.home, "method 'onViewClicked'");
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
    HomeProductByCategoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.etSearch = null;
    target.rvList = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;
    target.ivIndicator = null;
    target.tvName = null;
    target.ivPriceIndicator = null;
    target.tvPriceName = null;
    target.ivPriceFlag = null;
    target.ivSaleIndicator = null;
    target.tvSaleName = null;

    // Removing the listeners drops the anonymous classes' reference to the activity while the
    // views may still be alive.
    complexView.setOnClickListener(null);
    complexView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    saleView.setOnClickListener(null);
    saleView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
