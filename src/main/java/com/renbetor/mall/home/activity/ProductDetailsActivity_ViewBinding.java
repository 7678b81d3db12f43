/*
 * Looks up the product detail screen's views under a root view and stores them in the activity's
 * fields. It also attaches click listeners that all forward to the activity's onViewClicked. Every
 * view that gets a listener is also kept in this object's own fields, because unbind must remove
 * those listeners as well as null the activity's fields. Three clickable views (more comments,
 * more goods, customer service) have no activity field and exist here only to hold listeners.
 * Unbind may be called once; a second call throws.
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

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  public ProductDetailsActivity target;

  /**
   * This field and the ones below hold each view that received a click listener, so unbind can
   * detach it even for views the activity never stores.
   */
  public View reserveNumView;

  public View serviceRuleView;

  public View leftView;

  public View rightView;

  public View gifView;

  public View commentMoreView;

  public View goodsMoreView;

  public View customerServiceView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // With no explicit root, lookups search the whole window, so every id below must be present in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; it is
    // reassigned before every such use.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View, so no type check applies to this one.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", QMUILinearLayout.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.btnAward = Utils.findRequiredViewAsType(source, R.id.btn_award, "field 'btnAward'", QMUIRoundButton.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_reserve_num, "field 'tvReserveNum' and method 'onViewClicked'");
    // Casting separately from the lookup keeps an untyped reference for the listener while the
    // activity gets the typed field.
    target.tvReserveNum = Utils.castView(view, R.id.tv_reserve_num, "field 'tvReserveNum'", AppCompatTextView.class);
    reserveNumView = view;
    // After a click, the debouncing wrapper drops further clicks on this or any other such
    // listener until the main thread runs the re-enable it posts. A quick double tap therefore
    // yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so one activity method receives clicks
        // from all eight views.
        target.onViewClicked(p0);
      }
    });
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", AppCompatTextView.class);
    target.tvReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_time, "field 'tvReserveTime'", AppCompatTextView.class);
    target.bannerViewPagerReserve = Utils.findRequiredViewAsType(source, R.id.banner_view_reserve, "field 'bannerViewPagerReserve'", BannerViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_service_rule, "field 'llServiceRule' and method 'onViewClicked'");
    target.llServiceRule = Utils.castView(view, R.id.ll_service_rule, "field 'llServiceRule'", LinearLayout.class);
    serviceRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvServiceRule = Utils.findRequiredViewAsType(source, R.id.tv_service_rule, "field 'tvServiceRule'", AppCompatTextView.class);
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
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", AppCompatTextView.class);
    target.tvLeftPrice = Utils.findRequiredViewAsType(source, R.id.tv_left_price, "field 'tvLeftPrice'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", AppCompatTextView.class);
    target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tvRightPrice'", AppCompatTextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", AppCompatTextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", AppCompatTextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", AppCompatTextView.class);
    target.llCountdownTime = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time, "field 'llCountdownTime'", LinearLayout.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", AppCompatTextView.class);
    target.tvPassCountTime = Utils.findRequiredViewAsType(source, R.id.tv_pass_count_time, "field 'tvPassCountTime'", AppCompatTextView.class);
    // The GIF image is the last view with both a field and a listener; the three after it have a
    // listener only.
    view = Utils.findRequiredView(source, R.id.iv_gif, "field 'ivGIF' and method 'onViewClicked'");
    target.ivGIF = Utils.castView(view, R.id.iv_gif, "field 'ivGIF'", AppCompatImageView.class);
    gifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is needed here; the activity keeps no field for this view, so no cast
    // follows.
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "method 'onViewClicked'");
    commentMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goods_more, "method 'onViewClicked'");
    goodsMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onViewClicked'");
    customerServiceView = view;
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
    ProductDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind fails with the exception above instead of
    // clearing twice.
    this.target = null;

    // Releases the activity's references to the view tree; code that reads these fields after
    // unbind sees null.
    target.scrollView = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.viewBg = null;
    target.banner = null;
    target.llHead = null;
    target.tvSpikePrice = null;
    target.btnAward = null;
    target.tvName = null;
    target.tvReserveNum = null;
    target.tvStockNum = null;
    target.tvReserveTime = null;
    target.bannerViewPagerReserve = null;
    target.llServiceRule = null;
    target.tvServiceRule = null;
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
    target.llLeft = null;
    target.tvLeft = null;
    target.tvLeftPrice = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvRightPrice = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llCountdownTime = null;
    target.tvCountdownTime = null;
    target.tvPassCountTime = null;
    target.ivGIF = null;

    // Listeners are removed too, because each one reaches the activity through target and could
    // otherwise keep calling onViewClicked after unbind.
    reserveNumView.setOnClickListener(null);
    reserveNumView = null;
    serviceRuleView.setOnClickListener(null);
    serviceRuleView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    gifView.setOnClickListener(null);
    gifView = null;
    commentMoreView.setOnClickListener(null);
    commentMoreView = null;
    goodsMoreView.setOnClickListener(null);
    goodsMoreView = null;
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
  }
}
