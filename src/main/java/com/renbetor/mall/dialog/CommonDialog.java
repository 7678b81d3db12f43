/*
 * Builds a two-button confirmation dialog whose title and button labels can be changed with
 * chained setters. The object acts as a holder: its callback constructors create a second
 * CommonDialog with R.style.dialog and put the inflated layout into that inner dialog. They then
 * bind the layout's views and clicks to this outer object. Callers show and dismiss getDialog(),
 * while the setters and click handling run on the outer object and act on views shown in the inner
 * one.
 */
package com.renbetor.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * 公用弹框，改标题和按钮显示即可
 **/

public class CommonDialog extends Dialog {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.btn_cancel)
    public QMUIRoundButton btnCancel;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;

    public Context context;
    public ActionCallback submitCallback;
    public ActionCallback cancelCallback;

    public CommonDialog dialog;

    /**
     * The callback constructors below call this one for the inner dialog. It sets no fields, so an
     * object made this way has no views or callbacks of its own.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public CommonDialog(Context context, ActionCallback submitCallback) {
        super(context);
        this.context = context;
        this.submitCallback = submitCallback;
        // The inner dialog is created before inflation so the layout can be set as its content,
        // while binding targets this outer object.
        this.dialog = new CommonDialog(context, R.style.dialog);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
    }

    public CommonDialog(Context context, ActionCallback submitCallback, ActionCallback cancelCallback) {
        super(context);
        this.context = context;
        this.submitCallback = submitCallback;
        this.cancelCallback = cancelCallback;
        this.dialog = new CommonDialog(context, R.style.dialog);
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_common, null);
        dialog.setContentView(view);
        ButterKnife.bind(this, view);
    }

    public CommonDialog getDialog() {
        return dialog;
    }

    public CommonDialog setCancelText(String s) {
        // Null or empty text is ignored and the label from the layout stays. Returning this allows
        // chains such as setTitleText(t).setSubmitText(s).getDialog().show().
        if (!TextUtils.isEmpty(s)) btnCancel.setText(s);
        return this;
    }

    public CommonDialog setSubmitText(String s) {
        if (!TextUtils.isEmpty(s)) btnSubmit.setText(s);
        return this;
    }

    public CommonDialog setTitleText(String s) {
        if (!TextUtils.isEmpty(s)) tvTitle.setText(s);
        return this;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The cancel callback is optional, and the inner dialog is dismissed either way.
            case R.id.btn_cancel:
                if (cancelCallback != null) cancelCallback.onAction();
                dialog.dismiss();
                break;
            case R.id.btn_submit:
                // Submit runs its callback first and then dismisses the inner dialog, which is the
                // one on screen.
                submitCallback.onAction();
                dialog.dismiss();
                break;
        }
    }

    public interface ActionCallback {
        void onAction();
    }
}
