/*
 * Binds the views of a ProductTeamDetailsActivity layout into the activity's fields and routes
 * eight clickable views to one handler, target.onViewClicked, then undoes both on request. The
 * constructor walks the required ids in a fixed order under a root view and assigns each found
 * view to a target field. A view that is both a field and a click source is looked up once, cast,
 * stored in a listener field here and given a debounced listener. unbind reverses this once: it
 * drops the held target, nulls every assigned field and detaches the eight listeners, so a new
 * binding needs matching lines in both places.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.widget.ObservableScrollView;
import com.renbetor.mall.widget.StarView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zhpan.bannerview.BannerViewPager;

public class ProductTeamDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public ProductTeamDetailsActivity target;

    /**
     * These eight fields exist only so unbind can detach the listeners; each listener captures the
     * activity, so a view still holding one keeps the activity reachable.
     */
    public View serviceRuleView;
    public View leftView;
    public View rightView;
    public View teamUserView;
    public View rulesView;
    public View commentMoreView;
    public View goodsMoreView;
    public View customerServiceView;

    @UiThread
    public ProductTeamDetailsActivity_ViewBinding(ProductTeamDetailsActivity target) {
        // Uses the window's decor view as the search root, so this overload works only once the
        // activity's content view is set; otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductTeamDetailsActivity_ViewBinding(final ProductTeamDetailsActivity target, View source) {
        // The target is stored before any lookup; if a lookup throws, fields and listeners bound
        // earlier stay set while later ones are never assigned.
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException whose message includes the quoted
        // description when the id is missing from the tree or the view is not of the given class.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Bound as a plain View, so no type check is made for this id.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerViewPager'", BannerViewPager.class);
        target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", QMUILinearLayout.class);
        target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
        target.btnAward = Utils.findRequiredViewAsType(source, R.id.btn_award, "field 'btnAward'", QMUIRoundButton.class);
        target.tvTeamStockNum = Utils.findRequiredViewAsType(source, R.id.tv_team_stock_num, "field 'tvTeamStockNum'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.bannerViewPagerReserve = Utils.findRequiredViewAsType(source, R.id.banner_view_reserve, "field 'bannerViewPagerReserve'", BannerViewPager.class);
        // Found once as a plain View, then cast for the field, so the field and the click source
        // are the same object; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.ll_service_rule, "field 'llServiceRule' and method 'onViewClicked'");
        target.llServiceRule = Utils.castView(view, R.id.ll_service_rule, "field 'llServiceRule'", LinearLayout.class);
        serviceRuleView = view;
        // DebouncingOnClickListener drops clicks on any debounced view until the main thread
        // re-enables clicks after the previous one, so a rapid double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler in this class calls this same method, so the activity must tell
                // the sources apart by the id of v.
                target.onViewClicked(v);
            }
        });
        target.tvServiceRule = Utils.findRequiredViewAsType(source, R.id.tv_service_rule, "field 'tvServiceRule'", AppCompatTextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
        target.rvCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvCommentList'", RecyclerView.class);
        target.ivStoreImg = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'ivStoreImg'", AppCompatImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
        target.svStoreStar = Utils.findRequiredViewAsType(source, R.id.sv_store_star, "field 'svStoreStar'", StarView.class);
        target.llGoods = Utils.findRequiredViewAsType(source, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        // Same pattern as the service-rule view: one lookup serves both llLeft and its listener.
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", AppCompatTextView.class);
        target.tvRightPrice = Utils.findRequiredViewAsType(source, R.id.tv_right_price, "field 'tvRightPrice'", AppCompatTextView.class);
        target.llTeam = Utils.findRequiredViewAsType(source, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
        target.tvTeamAward = Utils.findRequiredViewAsType(source, R.id.tv_team_award, "field 'tvTeamAward'", AppCompatTextView.class);
        target.rvTeamList = Utils.findRequiredViewAsType(source, R.id.rv_team_list, "field 'rvTeamList'", RecyclerView.class);
        target.llTeamBanner = Utils.findRequiredViewAsType(source, R.id.ll_team_banner, "field 'llTeamBanner'", LinearLayout.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        // Field llSocre is bound from R.id.ll_score, and below tvPriceScore from
        // R.id.tv_price_socre; field and id are spelled differently, and the error messages quote
        // the field name.
        target.llSocre = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llSocre'", LinearLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        target.tvPriceScore = Utils.findRequiredViewAsType(source, R.id.tv_price_socre, "field 'tvPriceScore'", AppCompatTextView.class);
        // From here on the views are bound for clicks only; the activity has no field for them, so
        // the stored view is the only reference this class keeps.
        view = Utils.findRequiredView(source, R.id.tv_team_user, "method 'onViewClicked'");
        teamUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rules, "method 'onViewClicked'");
        rulesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
        // Last listener attached; unbind detaches the same eight views held in the fields above.
        view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onViewClicked'");
        customerServiceView = view;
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
        ProductTeamDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call fails at the check above.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, releasing the activity's references
        // to the view tree.
        target.smartRefreshLayout = null;
        target.scrollView = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.viewBg = null;
        target.banner = null;
        target.bannerViewPager = null;
        target.llHead = null;
        target.tvSpikePrice = null;
        target.btnAward = null;
        target.tvTeamStockNum = null;
        target.tvName = null;
        target.bannerViewPagerReserve = null;
        target.llServiceRule = null;
        target.tvServiceRule = null;
        target.llComment = null;
        target.tvCommentNum = null;
        target.rvCommentList = null;
        target.ivStoreImg = null;
        target.tvStoreName = null;
        target.svStoreStar = null;
        target.llGoods = null;
        target.rvGoodsList = null;
        target.webView = null;
        target.llLeft = null;
        target.tvLeft = null;
        target.llRight = null;
        target.tvRight = null;
        target.tvRightPrice = null;
        target.llTeam = null;
        target.tvTeamAward = null;
        target.rvTeamList = null;
        target.llTeamBanner = null;
        target.llPrice = null;
        target.llSocre = null;
        target.tvScore = null;
        target.tvPriceScore = null;

        // The stored views are dereferenced with no null check, so they must not be cleared
        // elsewhere before unbind runs, or this throws NullPointerException.
        serviceRuleView.setOnClickListener(null);
        serviceRuleView = null;
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;
        teamUserView.setOnClickListener(null);
        teamUserView = null;
        rulesView.setOnClickListener(null);
        rulesView = null;
        commentMoreView.setOnClickListener(null);
        commentMoreView = null;
        goodsMoreView.setOnClickListener(null);
        goodsMoreView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
