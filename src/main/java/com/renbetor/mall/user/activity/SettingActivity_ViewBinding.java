/*
 * Wires the six settings rows to SettingActivity.onViewClicked and later undoes that wiring. The
 * constructor looks up each row under the given root, keeps it in a field and gives it a
 * debouncing click listener that forwards the clicked view. unbind uses those fields to drop the
 * listeners, so it must run after construction and only once.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    public SettingActivity target;

    public View viewFeedbackQuestion;

    public View viewCleanCache;

    public View viewAbout;

    public View viewPrivacy;

    public View viewLogout;

    public View viewExitLogin;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the description string
        // appears in that error message.
        view = Utils.findRequiredView(source, R.id.ll_feedback_question, "method 'onViewClicked'");
        viewFeedbackQuestion = view;
        // DebouncingOnClickListener drops a click that arrives right after a previous one, so a
        // double tap does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onViewClicked'");
        viewCleanCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onViewClicked'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_logout, "method 'onViewClicked'");
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exit_login, "method 'onViewClicked'");
        viewExitLogin = view;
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
        // Clearing target first makes a second unbind call fail fast instead of touching the
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed so the row views no longer hold a reference back to the
        // activity.
        viewFeedbackQuestion.setOnClickListener(null);
        viewFeedbackQuestion = null;
        viewCleanCache.setOnClickListener(null);
        viewCleanCache = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;
    }
}
