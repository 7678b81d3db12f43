/*
 * Fills the four view fields of UserSpecialSaleFragment from its inflated layout and clears them
 * again. The constructor looks up each id in source and casts it to the field's type. unbind nulls
 * the fields so the fragment no longer holds the views, and it can be called once only.
 */
package com.renbetor.mall.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserSpecialSaleFragment_ViewBinding implements Unbinder {

    public UserSpecialSaleFragment target;

    @UiThread
    public UserSpecialSaleFragment_ViewBinding(UserSpecialSaleFragment target, View source) {
        this.target = target;

        // Fails if the id is missing or the view has another type; the string names the field in
        // the error.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
        target.btnWarn = Utils.findRequiredViewAsType(source, R.id.btn_warn, "field 'btnWarn'", QMUIRoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSpecialSaleFragment target = this.target;
        // A second call finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.rvList = null;
        target.smartRefreshLayout = null;
        target.emptyView = null;
        target.btnWarn = null;
    }
}
