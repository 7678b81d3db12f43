/*
 * Binds UserAddressListActivity's three view fields and its add-button click when constructed, and
 * clears them in unbind. The one-argument constructor searches the window's decor view; each
 * required lookup fails if its id is missing or the view has the wrong type. viewBtnAdd is kept so
 * unbind can detach the click listener.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAddressListActivity_ViewBinding implements Unbinder {
    public UserAddressListActivity target;

    public View viewBtnAdd;

    @UiThread
    public UserAddressListActivity_ViewBinding(UserAddressListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAddressListActivity_ViewBinding(final UserAddressListActivity target, View source) {
        this.target = target;

        View view;
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
        viewBtnAdd = view;
        // DebouncingOnClickListener drops a click that follows too soon after another, so a quick
        // double tap opens one add sheet.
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
        UserAddressListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call to unbind hit the check above and throw.
        this.target = null;

        target.smartRefreshLayout = null;
        target.emptyView = null;
        target.rvList = null;

        viewBtnAdd.setOnClickListener(null);
        viewBtnAdd = null;
    }
}
