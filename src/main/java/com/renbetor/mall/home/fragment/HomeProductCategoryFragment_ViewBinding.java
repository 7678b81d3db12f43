/*
 * Connects HomeProductCategoryFragment to its inflated layout: the constructor finds each view by
 * id and writes it into the fragment's matching public field, and unbind sets those fields back to
 * null. The fragment's code reads these fields, so they hold views only between binding and
 * unbind.
 */
package com.renbetor.mall.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeProductCategoryFragment_ViewBinding implements Unbinder {

    public HomeProductCategoryFragment target;

    @UiThread
    public HomeProductCategoryFragment_ViewBinding(HomeProductCategoryFragment target, View source) {
        this.target = target;

        // The required lookup throws, naming the field, when the id is missing from the layout or
        // the view is of a different type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvEventList = Utils.findRequiredViewAsType(source, R.id.rv_event_list, "field 'rvEventList'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeProductCategoryFragment target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;

        target.smartRefreshLayout = null;
        target.rvEventList = null;
        target.rvList = null;
        target.emptyView = null;
    }
}
