/*
 * Binds an AwardProductDialog to its view tree. The thumbnail and name views are looked up by id
 * into the dialog's fields. The cancel icon and background image get click listeners that forward
 * to onViewClicked. unbind clears both fields, removes both listeners and can run only once.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class AwardProductDialog_ViewBinding implements Unbinder {
    public AwardProductDialog target;

    public View cancelView;

    public View backgroundView;

    @UiThread
    public AwardProductDialog_ViewBinding(AwardProductDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardProductDialog_ViewBinding(final AwardProductDialog target, View source) {
        this.target = target;

        View view;
        // Each view is cast to its declared class, so a layout view of another type makes binding
        // fail here rather than later in bindProduct.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing listener drops taps that come right after one it has handled, so a double
        // tap on the background does not start the order list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AwardProductDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, bindProduct has no views to write into.
        target.ivImg = null;
        target.tvProductName = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
