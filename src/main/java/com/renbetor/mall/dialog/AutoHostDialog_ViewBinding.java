/*
 * Connects an AutoHostDialog to its view tree. The two text fields are looked up by id, and the
 * submit button and close icon each get a click listener that forwards to the dialog's
 * onViewClicked. unbind later nulls the fields and detaches both listeners, using the views kept
 * in submitView and closeView.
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

public class AutoHostDialog_ViewBinding implements Unbinder {
    public AutoHostDialog target;

    public View submitView;

    public View closeView;

    @UiThread
    public AutoHostDialog_ViewBinding(AutoHostDialog target) {
        // The decor view is the root of the dialog window and holds the content set by
        // setContentView, so ids from the dialog layout are found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AutoHostDialog_ViewBinding(final AutoHostDialog target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
        // DebouncingOnClickListener ignores taps that come right after one it has just handled, so
        // a fast double tap does not run the submit callback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both listeners call the same onViewClicked, which tells the two apart by the clicked
        // view's id.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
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
        AutoHostDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;

        // Removing the listeners drops their references to the dialog, so these views no longer
        // call into it after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
