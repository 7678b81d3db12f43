/*
 * Connects the product list screen's views to the activity's fields and sends clicks on the search
 * button and the back-to-top image to the activity's onViewClicked. The two-argument constructor
 * finds each view under a root view and throws if an id is missing or has the wrong type; the
 * one-argument form uses the window's decor view. unbind clears the fields and listeners and
 * throws if it is called a second time.
 */
package com.renbetor.mall.home.activity;

import android.view.View;
import android.widget.LinearLayout;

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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductExerciseListActivity_ViewBinding implements Unbinder {
    public ProductExerciseListActivity activity;
    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    public View searchView;
    public View topView;

    @UiThread
    public ProductExerciseListActivity_ViewBinding(ProductExerciseListActivity activity) {
        // Must run after the content view is set, otherwise the decor view lacks these ids.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProductExerciseListActivity_ViewBinding(ProductExerciseListActivity activity, View rootView) {
        this.activity = activity;
        activity.scrollView = Utils.findRequiredViewAsType(rootView, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(rootView, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        activity.toolbar = Utils.findRequiredViewAsType(rootView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activity.tvTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        activity.llHead = Utils.findRequiredViewAsType(rootView, R.id.ll_head, "field 'llHead'", LinearLayout.class);
        View view = Utils.findRequiredView(rootView, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        // Casts the view already found, so the field and the click target are the same object.
        activity.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
        searchView = view;
        // Debounced so that a rapid second tap doesn't run onViewClicked again; the activity tells
        // the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.smartRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        activity.rvList = Utils.findRequiredViewAsType(rootView, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        activity.emptyView = Utils.findRequiredViewAsType(rootView, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        view = Utils.findRequiredView(rootView, R.id.iv_top, "field 'ivTop' and method 'onViewClicked'");
        activity.ivTop = Utils.castView(view, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
        topView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvGoldPrice = Utils.findRequiredViewAsType(rootView, R.id.tv_gold_price, "field 'tvGoldPrice'", AppCompatTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clears the activity reference first, so a repeated call fails right away.
        ProductExerciseListActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        // Nulling the fields lets the activity's scroll listener see a null toolbar and return
        // early after unbinding.
        target.scrollView = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.llHead = null;
        target.btnSearch = null;
        target.smartRefreshLayout = null;
        target.rvList = null;
        target.emptyView = null;
        target.ivTop = null;
        target.tvGoldPrice = null;

        // Removing the listeners drops their captured reference to the activity.
        searchView.setOnClickListener(null);
        searchView = null;
        topView.setOnClickListener(null);
        topView = null;
    }
}
