/*
 * Fills the smartRefreshLayout, rvList and tvTitle fields of a ProductBuyUserDialog from its
 * layout and sends taps on the close icon to onViewClicked. unbind undoes this once, clearing
 * those fields and the close listener, and a second call throws.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ProductBuyUserDialog_ViewBinding implements Unbinder {
    public ProductBuyUserDialog target;

    public View viewClose;

    @UiThread
    public ProductBuyUserDialog_ViewBinding(ProductBuyUserDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductBuyUserDialog_ViewBinding(final ProductBuyUserDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException when the id is missing or the view is not of
        // the given class, so a mismatched layout fails as soon as the dialog binds.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewClose = view;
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
        // Copying target to a local lets the dialog's fields be cleared after this.target is
        // nulled, which marks the binding as spent.
        ProductBuyUserDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.rvList = null;
        target.tvTitle = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
