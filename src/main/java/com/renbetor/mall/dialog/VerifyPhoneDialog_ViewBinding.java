/*
 * Binds the dialog's phone, code and resend views from its layout and routes clicks on the resend
 * label, cancel icon and submit button to onViewClicked. The one-argument constructor searches the
 * dialog window's decor view, while the two-argument one searches the view it is given, as
 * ButterKnife.bind(dialog, view) does. unbind removes the listeners and nulls the fields, and may
 * succeed only once.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class VerifyPhoneDialog_ViewBinding implements Unbinder {
    public VerifyPhoneDialog dialog;
    /**
     * These three fields keep the clickable views so that unbind can take their listeners off
     * again.
     */
    public View tvCodeView;
    public View cancelView;
    public View submitView;

    @UiThread
    public VerifyPhoneDialog_ViewBinding(VerifyPhoneDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public VerifyPhoneDialog_ViewBinding(final VerifyPhoneDialog dialog, View view) {
        this.dialog = dialog;
        // Each required lookup throws if the id is not in the view; the quoted text names the
        // field or method in that error.
        dialog.tvPhone = Utils.findRequiredViewAsType(view, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        dialog.etCode = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        dialog.tvCode = Utils.castView(view2, R.id.tv_code, "field 'tvCode'", AppCompatTextView.class);
        tvCodeView = view2;
        // The debouncing listener ignores taps that follow too closely, so one tap leads to one
        // onViewClicked call.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = (View) view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onViewClicked(p0);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_submit, "method 'onViewClicked'");
        submitView = (View) view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                dialog.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyPhoneDialog dialog = this.dialog;
        // A second call finds the dialog already null and throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.dialog = null;
            // Afterwards the dialog's view fields are null, so any dialog code that still touches
            // them would throw.
            dialog.tvPhone = null;
            dialog.etCode = null;
            dialog.tvCode = null;
            tvCodeView.setOnClickListener(null);
            tvCodeView = null;
            cancelView.setOnClickListener(null);
            cancelView = null;
            submitView.setOnClickListener(null);
            submitView = null;
        }
    }
}
