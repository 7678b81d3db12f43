/*
 * Binds tvContent of a ProductReserveSuccessDialog and sends taps on its cancel icon and submit
 * text to onViewClicked. unbind clears tvContent and both listeners, and throws if called a second
 * time.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ProductReserveSuccessDialog_ViewBinding implements Unbinder {
    public ProductReserveSuccessDialog target;

    public View viewCancel;

    public View viewSubmit;

    @UiThread
    public ProductReserveSuccessDialog_ViewBinding(ProductReserveSuccessDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductReserveSuccessDialog_ViewBinding(final ProductReserveSuccessDialog target,
            View source) {
        this.target = target;

        View view;
        // Fails with IllegalStateException if tv_content is missing or is not an
        // AppCompatTextView, before any listener is attached.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // Both views share one handler, and onViewClicked chooses by view id. Debouncing keeps a
        // quick double tap from reaching the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewSubmit = view;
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
        // The dialog is read into a local before this.target is nulled, so its tvContent field can
        // still be cleared afterwards.
        ProductReserveSuccessDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
