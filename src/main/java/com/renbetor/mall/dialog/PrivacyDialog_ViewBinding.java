/*
 * Connects the agreement text, cancel button and submit button of a PrivacyDialog's layout to its
 * onViewClicked handler. Each view is kept in a field so that unbind can later remove its
 * listener, and unbind may run only once.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class PrivacyDialog_ViewBinding implements Unbinder {
    public PrivacyDialog target;

    public View viewPrivacyAgreement;

    public View viewCancel;

    public View viewSubmit;

    @UiThread
    public PrivacyDialog_ViewBinding(PrivacyDialog target) {
        // Looks the views up under the window's decor view, so all three ids must already be in
        // the content the dialog has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivacyDialog_ViewBinding(final PrivacyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description when the id is
        // absent, so a layout without the view fails at bind time.
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        viewPrivacyAgreement = view;
        // The debouncing listener drops taps that arrive before the main thread resets its enabled
        // flag, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewPrivacyAgreement.setOnClickListener(null);
        viewPrivacyAgreement = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
