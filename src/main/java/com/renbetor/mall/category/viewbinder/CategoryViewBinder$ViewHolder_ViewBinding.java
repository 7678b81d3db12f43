/*
 * Looks up the nested RecyclerView of a category row by id, stores it in the holder's rvList
 * field, and clears that field on unbind.
 */
package com.renbetor.mall.category.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class CategoryViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public CategoryViewBinder.ViewHolder target;

    @UiThread
    public CategoryViewBinder$ViewHolder_ViewBinding(CategoryViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryViewBinder.ViewHolder target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
