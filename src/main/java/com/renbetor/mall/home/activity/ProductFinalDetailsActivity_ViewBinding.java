/*
 * Connects the fields of a ProductFinalDetailsActivity to views found by id under a root view, and
 * routes clicks on seven of those views to the activity's single onViewClicked(View) handler. The
 * one-argument constructor uses the window's decor view as that root, and the two-argument one
 * does every lookup and listener registration, so the layout must already be in place when it
 * runs. The seven clickable views are also held in fields of this object so that unbind() can
 * detach their listeners later. unbind() nulls the activity's view fields and this object's own
 * references, and it can run only once.
 */
package com.renbetor.mall.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.widget.StarView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

public class ProductFinalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and cleared at the start of unbind(),
   * which treats null here as proof that bindings were already removed.
   */
  public ProductFinalDetailsActivity target;

  /**
   * This and the six View fields below hold each clickable view only so unbind() can clear its
   * listener. The last four have no matching field on the activity, so this object is the only
   * place that keeps them.
   */
  public View serviceRuleView;

  public View reserveNumView;

  public View commentMoreView;

  public View buyView;

  public View goodsMoreView;

  public View customerServiceView;

  public View shareDetailsView;

  @UiThread
  public ProductFinalDetailsActivity_ViewBinding(ProductFinalDetailsActivity target) {
    // The search root is the whole decor view, so every id looked up below must exist somewhere in
    // the activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductFinalDetailsActivity_ViewBinding(final ProductFinalDetailsActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, then cast into the
    // activity field where there is one, and stored for unbind().
    View view;
    // Each required lookup throws, with a message built from the quoted description, if the id is
    // missing under source or the view has a different type. A layout change that drops or retypes
    // one of these ids therefore fails here at binding time rather than later.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewBg is kept as a plain View, so no type check is made for it.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", QMUILinearLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.btnAward = Utils.findRequiredViewAsType(source, R.id.btn_award, "field 'btnAward'", QMUIRoundButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", AppCompatTextView.class);
    // The description names both the field and the click method, so a failure message points at
    // whichever binding needs this id.
    view = Utils.findRequiredView(source, R.id.ll_service_rule, "field 'llServiceRule' and method 'onViewClicked'");
    target.llServiceRule = Utils.castView(view, R.id.ll_service_rule, "field 'llServiceRule'", LinearLayout.class);
    serviceRuleView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap does
    // not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views call this one handler and pass the clicked view, which is the
        // only thing that tells the sources apart.
        target.onViewClicked(v);
      }
    });
    target.tvServiceRule = Utils.findRequiredViewAsType(source, R.id.tv_service_rule, "field 'tvServiceRule'", AppCompatTextView.class);
    target.llReserve = Utils.findRequiredViewAsType(source, R.id.ll_reserve, "field 'llReserve'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reserve_num, "field 'tvReserveNum' and method 'onViewClicked'");
    target.tvReserveNum = Utils.castView(view, R.id.tv_reserve_num, "field 'tvReserveNum'", AppCompatTextView.class);
    reserveNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerViewPagerReserve = Utils.findRequiredViewAsType(source, R.id.banner_view_reserve, "field 'bannerViewPagerReserve'", BannerViewPager.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
    target.tvEnterStore = Utils.findRequiredViewAsType(source, R.id.tv_enter_store, "field 'tvEnterStore'", AppCompatTextView.class);
    target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", AppCompatImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.svStoreStar = Utils.findRequiredViewAsType(source, R.id.sv_store_star, "field 'svStoreStar'", StarView.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", QMUIRoundButton.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.clSocre = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clSocre'", ConstraintLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    target.tvPriceScore = Utils.findRequiredViewAsType(source, R.id.tv_price_socre, "field 'tvPriceScore'", AppCompatTextView.class);
    target.btnAwardScore = Utils.findRequiredViewAsType(source, R.id.btn_award_score, "field 'btnAwardScore'", QMUIRoundButton.class);
    // Bound for its click only. No activity field receives this view, so the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods_more, "method 'onViewClicked'");
    goodsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_details, "method 'onViewClicked'");
    shareDetailsView = view;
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
    ProductFinalDetailsActivity target = this.target;
    // A second unbind() fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable for the clearing below, while the field already
    // marks this binding as spent.
    this.target = null;

    // Every view field on the activity is nulled, so any activity code that reads these fields
    // after unbinding gets null.
    target.scrollView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.viewBg = null;
    target.banner = null;
    target.llHead = null;
    target.ivRank = null;
    target.tvSpikePrice = null;
    target.btnAward = null;
    target.tvName = null;
    target.tvStockNum = null;
    target.llServiceRule = null;
    target.tvServiceRule = null;
    target.llReserve = null;
    target.tvReserveNum = null;
    target.bannerViewPagerReserve = null;
    target.llComment = null;
    target.tvCommentNum = null;
    target.rvCommentList = null;
    target.tvEnterStore = null;
    target.ivStoreImg = null;
    target.tvStoreName = null;
    target.svStoreStar = null;
    target.llGoods = null;
    target.rvGoodsList = null;
    target.webView = null;
    target.btnBuy = null;
    target.llPrice = null;
    target.clSocre = null;
    target.tvScore = null;
    target.tvPriceScore = null;
    target.btnAwardScore = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so a view that outlives the binding would otherwise still hold it.
    serviceRuleView.setOnClickListener(null);
    serviceRuleView = null;
    reserveNumView.setOnClickListener(null);
    reserveNumView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    goodsMoreView.setOnClickListener(null);
    goodsMoreView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    shareDetailsView.setOnClickListener(null);
    shareDetailsView = null;
  }
}
