/*
 * Attaches click listeners to AwardDialog's cancel icon and background image, both forwarding to
 * the dialog's onViewClicked, and removes them on unbind. No fields of the dialog are filled, so
 * unbind only clears this binding's own view references.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class AwardDialog_ViewBinding implements Unbinder {
    public AwardDialog target;

    public View cancelView;

    public View backgroundView;

    @UiThread
    public AwardDialog_ViewBinding(AwardDialog target) {
        // The dialog window's decor view is the root under which both ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardDialog_ViewBinding(final AwardDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id, naming in its message
        // the method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        // The first call nulls target, so a second call throws instead of touching views that were
        // already released.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
