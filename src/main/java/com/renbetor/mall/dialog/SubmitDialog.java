/*
 * Builds a confirm/cancel prompt whose layout is shown by a second SubmitDialog held in the dialog
 * field, not by the object the caller constructs. The listener-taking constructors set the layout
 * on that inner dialog at 310 dp wide, bind this object's two labels to it, and route their clicks
 * to onClick here. Callers set label texts through the chaining setters and show the prompt
 * through getDialog.
 */
package com.renbetor.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class SubmitDialog extends Dialog implements View.OnClickListener {

    public SubmitDialog dialog;
    public LayoutInflater inflater;
    public View contentView;
    public Context context;
    public OnSubmitListener submitListener;
    public OnSubmitListener cancelListener;

    @BindView(R.id.label_cancel)
    public TextView labelCancel;
    @BindView(R.id.label_submit)
    public TextView labelSubmit;

    /**
     * Creates the inner dialog with a theme; this form sets no content, listeners or labels, so
     * its fields stay null.
     */
    public SubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Empty or null text keeps the layout's label; the labels exist only after a listener-taking
     * constructor has bound them.
     */
    public SubmitDialog setCancelText(String text) {
        if (!TextUtils.isEmpty(text))
            labelCancel.setText(text);
        return this;
    }

    public SubmitDialog setSubmitText(String text) {
        if (!TextUtils.isEmpty(text))
            labelSubmit.setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_cancel:
                if (null != cancelListener)
                    cancelListener.onSubmit();
                dialog.dismiss();
                break;
            case R.id.label_submit:
                // Unlike cancel, submit calls its listener without a null check, so the
                // listener-taking constructors need a non-null submitListener.
                submitListener.onSubmit();
                dialog.dismiss();
                break;
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }

    public SubmitDialog(Context context, OnSubmitListener submitListener, OnSubmitListener cancelListener) {
        super(context);
        this.context = context;
        this.submitListener = submitListener;
        this.cancelListener = cancelListener;

        dialog = new SubmitDialog(context, R.style.dialog);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.submit_dialog, null);
        // dp2px turns 310 dp into pixels for the display density, for example 930 px at density 3.
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(QMUIDisplayHelper.dp2px(this.context, 310), ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
        labelCancel.setOnClickListener(this);
        labelSubmit.setOnClickListener(this);
    }

    public SubmitDialog getDialog() {
        return dialog;
    }

    /**
     * Same setup as the three-argument constructor but with no cancel listener, so cancel only
     * dismisses.
     */
    public SubmitDialog(Context context, OnSubmitListener submitListener) {
        super(context);
        this.context = context;
        this.submitListener = submitListener;

        dialog = new SubmitDialog(context, R.style.dialog);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.submit_dialog, null);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(QMUIDisplayHelper.dp2px(this.context, 310), ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, contentView);
        labelCancel.setOnClickListener(this);
        labelSubmit.setOnClickListener(this);
    }
}
