/*
 * Routes taps on the background image and the cancel icon of a ProductExerciseBuySuccessDialog to
 * its onViewClicked. Both views are kept so that unbind can drop their listeners, and unbind may
 * run only once; a second call throws.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ProductExerciseBuySuccessDialog_ViewBinding implements Unbinder {
    public ProductExerciseBuySuccessDialog target;

    public View viewBg;

    public View viewCancel;

    @UiThread
    public ProductExerciseBuySuccessDialog_ViewBinding(ProductExerciseBuySuccessDialog target) {
        // Binds under the window's decor view, so both ids must be in the content the dialog has
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductExerciseBuySuccessDialog_ViewBinding(final ProductExerciseBuySuccessDialog target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
        viewBg = view;
        // Debounced taps on either view reach the single onViewClicked, which tells them apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        viewCancel = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target makes a repeated unbind throw. No dialog fields are cleared because none
        // were bound.
        target = null;

        viewBg.setOnClickListener(null);
        viewBg = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
