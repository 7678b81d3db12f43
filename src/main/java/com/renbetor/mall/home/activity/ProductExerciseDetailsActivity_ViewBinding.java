/*
 * Connects the product details screen's views to the activity's fields and sends five clickable
 * views to the activity's single onViewClicked handler. The two-argument constructor looks up
 * every view under a root view and throws if an id is missing or has the wrong type; the
 * one-argument form uses the window's decor view as that root. The binder keeps the activity and
 * the five clicked views so that unbind can later clear the activity's fields and remove the
 * listeners. unbind can run only once per binding.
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

public class ProductExerciseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Target whose fields are filled in. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public ProductExerciseDetailsActivity activity;
    /**
     * The five View fields exist only so unbind can detach their click listeners. For
     * llServiceRule and btnBuy the same view also goes into an activity field; the other three
     * views have no activity field.
     */
    public View serviceRuleView;
    public View buyButtonView;
    public View commentMoreView;
    public View goodsMoreView;
    public View customerServiceView;

    @UiThread
    public ProductExerciseDetailsActivity_ViewBinding(ProductExerciseDetailsActivity activity) {
        // The decor view must already contain the content layout, so this has to run after the
        // activity has set its content view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProductExerciseDetailsActivity_ViewBinding(ProductExerciseDetailsActivity activity, View rootView) {
        this.activity = activity;
        activity.scrollView = Utils.findRequiredViewAsType(rootView, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(rootView, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(rootView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tvTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.viewBg = Utils.findRequiredView(rootView, R.id.view_bg, "field 'viewBg'");
        activity.banner = Utils.findRequiredViewAsType(rootView, R.id.banner, "field 'banner'", Banner.class);
        activity.llHead = Utils.findRequiredViewAsType(rootView, R.id.ll_head, "field 'llHead'", QMUILinearLayout.class);
        activity.tvSpikePrice = Utils.findRequiredViewAsType(rootView, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
        activity.tvName = Utils.findRequiredViewAsType(rootView, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        activity.tvStockNum = Utils.findRequiredViewAsType(rootView, R.id.tv_stock_num, "field 'tvStockNum'", AppCompatTextView.class);
        // The quoted description is used only in the exception message when the lookup fails.
        View view = Utils.findRequiredView(rootView, R.id.ll_service_rule, "field 'llServiceRule' and method 'onViewClicked'");
        // Casts the view already found instead of looking it up a second time, so the field and
        // the click target are the same object.
        activity.llServiceRule = Utils.castView(view, R.id.ll_service_rule, "field 'llServiceRule'", LinearLayout.class);
        serviceRuleView = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler in this constructor calls the same method, and the activity tells
                // the sources apart by v.getId().
                activity.onViewClicked(v);
            }
        });
        activity.tvServiceRule = Utils.findRequiredViewAsType(rootView, R.id.tv_service_rule, "field 'tvServiceRule'", AppCompatTextView.class);
        activity.llComment = Utils.findRequiredViewAsType(rootView, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        activity.tvCommentNum = Utils.findRequiredViewAsType(rootView, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
        activity.rvCommentList = Utils.findRequiredViewAsType(rootView, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
        activity.tvEnterStore = Utils.findRequiredViewAsType(rootView, R.id.tv_enter_store, "field 'tvEnterStore'", AppCompatTextView.class);
        activity.ivStoreImg = Utils.findRequiredViewAsType(rootView, R.id.iv_store_img, "field 'ivStoreImg'", AppCompatImageView.class);
        activity.tvStoreName = Utils.findRequiredViewAsType(rootView, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
        activity.svStoreStar = Utils.findRequiredViewAsType(rootView, R.id.sv_store_star, "field 'svStoreStar'", StarView.class);
        activity.llGoods = Utils.findRequiredViewAsType(rootView, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        activity.rvGoodsList = Utils.findRequiredViewAsType(rootView, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        activity.webView = Utils.findRequiredViewAsType(rootView, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(rootView, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        activity.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", QMUIRoundButton.class);
        buyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // This view and the next two are bound only for clicks; their references live in this
        // binder, not in the activity.
        view = Utils.findRequiredView(rootView, R.id.tv_comment_more, "method 'onViewClicked'");
        commentMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.btn_goods_more, "method 'onViewClicked'");
        goodsMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(rootView, R.id.btn_customer_service, "method 'onViewClicked'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target to a local first and clears the field before any other work, so a
        // repeated call throws instead of half-clearing twice.
        ProductExerciseDetailsActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulls every bound view so the activity no longer holds the view tree after unbinding.
        target.scrollView = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.viewBg = null;
        target.banner = null;
        target.llHead = null;
        target.tvSpikePrice = null;
        target.tvName = null;
        target.tvStockNum = null;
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
        target.btnBuy = null;

        // The anonymous listeners capture the activity, so removing them from the views drops that
        // reference as well.
        serviceRuleView.setOnClickListener(null);
        serviceRuleView = null;
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        commentMoreView.setOnClickListener(null);
        commentMoreView = null;
        goodsMoreView.setOnClickListener(null);
        goodsMoreView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
