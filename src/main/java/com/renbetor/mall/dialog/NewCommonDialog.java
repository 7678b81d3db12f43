/*
 * A confirm dialog with a title line and cancel and submit buttons. The constructors inflate the
 * layout and bind all three text views, so the fluent setters can be chained straight after
 * construction. Each setter ignores null or empty input and keeps the layout's existing text. A
 * click on either button first calls the matching listener, if there is one, and then dismisses
 * the dialog.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;

public class NewCommonDialog extends Dialog {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView tvCancel;
    @BindView(R.id.tv_submit)
    public AppCompatTextView tvSubmit;

    public Activity activity;
    public OnActionListener submitListener;
    /**
     * Stays null when the two-argument constructor is used; a cancel click then only dismisses.
     */
    public OnActionListener cancelListener;

    public NewCommonDialog(Activity activity, OnActionListener submitListener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.submitListener = submitListener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_new, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public NewCommonDialog(Activity activity, OnActionListener submitListener, OnActionListener cancelListener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.submitListener = submitListener;
        this.cancelListener = cancelListener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_new, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Returns this so setters can be chained, for example setTitleText(t).setSubmitText(s), before
     * toggle or show is called.
     */
    public NewCommonDialog setTitleText(String titleText) {
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        return this;
    }

    public NewCommonDialog setTitleSpanned(Spanned spanned) {
        // TextUtils.isEmpty accepts any CharSequence, so a null or zero-length Spanned is skipped
        // just like an empty String.
        if (!TextUtils.isEmpty(spanned)) {
            tvTitle.setText(spanned);
        }
        return this;
    }

    public NewCommonDialog setSubmitText(String submitText) {
        if (!TextUtils.isEmpty(submitText)) {
            tvSubmit.setText(submitText);
        }
        return this;
    }

    public NewCommonDialog setCancelText(String cancelText) {
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    // The listener runs before dismiss, so it still sees the dialog as showing.
                    cancelListener.onAction();
                }
                dismiss();
                break;
            case R.id.tv_submit:
                if (submitListener != null) {
                    submitListener.onAction();
                }
                dismiss();
                break;
        }
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public interface OnActionListener {
        void onAction();
    }
}
