/*
 * Wires a PrivacyAgreementDialog's single text field and its three click ids to that dialog's
 * onViewClicked, and undoes all of it in unbind. The dialog binds against the content view it
 * inflated into its wrapper, so these lookups and listeners sit on the wrapper's views while
 * calling back into the outer instance. Each handler uses a DebouncingOnClickListener, so rapid
 * repeat taps reach onViewClicked once.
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

public class PrivacyAgreementDialog_ViewBinding implements Unbinder {
    public PrivacyAgreementDialog target;

    public View remarkView;
    public View cancelView;
    public View submitView;

    @UiThread
    public PrivacyAgreementDialog_ViewBinding(PrivacyAgreementDialog target) {
        // Not the path used by the dialog shown here, which passes its inflated content view to
        // the two-argument constructor instead.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyAgreementDialog_ViewBinding(final PrivacyAgreementDialog target, View source) {
        this.target = target;

        // tv_remark is both a field and a click source, so it is found once, cast for the field
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
        target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", AppCompatTextView.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = view;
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
        PrivacyAgreementDialog target = this.target;
        // A second unbind throws rather than dereferencing the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRemark = null;

        remarkView.setOnClickListener(null);
        remarkView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
