/*
 * Connects HomeMainFragment to its inflated layout. The constructor looks up each required view by
 * id and assigns it to the fragment's field. It also attaches debounced click listeners to the
 * headline text and the free-shipping button, both of which call onViewClicked. unbind reverses
 * this by nulling the fragment's fields and detaching the listeners, and it may succeed only once.
 */
package com.renbetor.mall.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class HomeMainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
     */
    public HomeMainFragment target;

    /**
     * Both click sources are kept so that unbind can remove their listeners.
     */
    public View tvMoneyView;
    public View freeShippingMoreView;

    @UiThread
    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Looked up as a plain view first because it serves as both a field and a click source.
        // castView then checks its type for the field.
        tvMoneyView = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
        target.tvMoney = Utils.castView(tvMoneyView, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
        // The debounced listener collapses rapid repeated taps into a single onViewClicked call.
        tvMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvFreeList = Utils.findRequiredViewAsType(source, R.id.rv_free_list, "field 'rvFreeList'", RecyclerView.class);
        target.bannerHallViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_hall, "field 'bannerHallViewPager'", BannerViewPager.class);
        target.bannerNewFirstViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_new_first, "field 'bannerNewFirstViewPager'", BannerViewPager.class);
        target.bannerNewSecondViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_new_second, "field 'bannerNewSecondViewPager'", BannerViewPager.class);
        target.bannerNewThirdViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_new_third, "field 'bannerNewThirdViewPager'", BannerViewPager.class);
        target.bannerNewFourthViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_new_fourth, "field 'bannerNewFourthViewPager'", BannerViewPager.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        freeShippingMoreView = Utils.findRequiredView(source, R.id.btn_free_shipping_more, "method 'onViewClicked'");
        freeShippingMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMainFragment target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding holds no reference to the fragment from this point on.
        this.target = null;

        target.scrollView = null;
        target.smartRefreshLayout = null;
        target.tvMoney = null;
        target.rvFreeList = null;
        target.bannerHallViewPager = null;
        target.bannerNewFirstViewPager = null;
        target.bannerNewSecondViewPager = null;
        target.bannerNewThirdViewPager = null;
        target.bannerNewFourthViewPager = null;
        target.rvList = null;

        // The listeners capture the fragment, so they are detached before the view references are
        // dropped.
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        freeShippingMoreView.setOnClickListener(null);
        freeShippingMoreView = null;
    }
}
