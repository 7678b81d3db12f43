/*
 * Connects UserSpecialSaleListActivity's bound fields to the views with matching ids under a root
 * view and routes btn_warn clicks to onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls the fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSpecialSaleListActivity_ViewBinding implements Unbinder {
    public UserSpecialSaleListActivity target;

    /**
     * Kept separately so unbind can remove the click listener after target.btnWarn has been
     * nulled.
     */
    public View btnWarnView;

    @UiThread
    public UserSpecialSaleListActivity_ViewBinding(UserSpecialSaleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSpecialSaleListActivity_ViewBinding(final UserSpecialSaleListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        View view;
        // One lookup serves both the field and the click handler; a missing view throws at bind
        // time.
        view = Utils.findRequiredView(source, R.id.btn_warn, "field 'btnWarn' and method 'onViewClicked'");
        target.btnWarn = Utils.castView(view, R.id.btn_warn, "field 'btnWarn'", QMUIRoundButton.class);
        btnWarnView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
        UserSpecialSaleListActivity target = this.target;
        // Nulling target first makes any further unbind call fail fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.smartRefreshLayout = null;
        target.emptyView = null;
        target.btnWarn = null;

        btnWarnView.setOnClickListener(null);
        btnWarnView = null;
    }
}
