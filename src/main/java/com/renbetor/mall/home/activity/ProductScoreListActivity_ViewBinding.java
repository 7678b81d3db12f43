/*
 * Binds the views of a ProductScoreListActivity layout into the activity's fields and sends clicks
 * on the bottom view to target.onViewClicked. The constructor looks up each required id under a
 * root view and assigns it straight into a target field. unbind undoes this once: it drops the
 * held target, nulls the same fields and detaches the listener.
 */
package com.renbetor.mall.home.activity;

import android.view.View;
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
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductScoreListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    public ProductScoreListActivity target;

    /**
     * Kept only so unbind can detach its listener, which captures the activity and would otherwise
     * keep it reachable from the view.
     */
    public View bottomView;

    @UiThread
    public ProductScoreListActivity_ViewBinding(ProductScoreListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductScoreListActivity_ViewBinding(final ProductScoreListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an IllegalStateException quoting the field description if
        // the id is absent or the view has another class, leaving later fields unassigned.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
        // Bound for its click only; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
        bottomView = view;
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
        ProductScoreListActivity target = this.target;
        // Because target is cleared first, a repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.smartRefreshLayout = null;
        target.rvList = null;
        target.emptyView = null;
        target.tvScore = null;

        bottomView.setOnClickListener(null);
        bottomView = null;
    }
}
