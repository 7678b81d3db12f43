/*
 * A progress dialog that cannot be cancelled and that shows a custom layout with an optional
 * message line. The constructors only record the theme, the layout and the message. The layout is
 * inflated in onCreate, which runs when the dialog is first shown, so messageView stays null
 * before then. onCreate hides the message line when the message is empty and sizes the window to
 * wrap its content. updateMessage changes the text afterwards.
 */
package com.renbetor.mall.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renbetor.mall.R;

public class LoadingDialog extends ProgressDialog {
    /**
     * This layout is inflated in onCreate; all three shorter constructors pass R.layout.loading.
     */
    public int layoutResId;
    public TextView messageView;
    public String message;

    public LoadingDialog(Context context) {
        this(context, R.style.CustomDialog, R.layout.loading);
    }

    public LoadingDialog(Context context, int themResId) {
        this(context, themResId, R.layout.loading);
    }

    public LoadingDialog(Context context, int theme, int layoutResId) {
        super(context, theme);
        this.layoutResId = layoutResId;
    }

    public LoadingDialog(Context context, int theme, String message) {
        this(context, theme, R.layout.loading);
        // The message is only stored here and is applied when onCreate runs.
        this.message = message;
    }

    private void initWithMessage(Context context, String msg) {
        setContentView(R.layout.loading);
        messageView = findViewById(R.id.tv_load_dialog);
        messageView.setText(msg);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initDialog(Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loading);
        messageView = findViewById(R.id.tv_load_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Relies on messageView, which onCreate sets. A null or empty message hides the line and
     * leaves the stored message field unchanged.
     */
    public void updateMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);

        messageView = findViewById(R.id.tv_load_dialog);
        // An empty or null message collapses the line with GONE, so the layout takes no space for
        // it.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
        }
        // Both back presses and outside touches are disabled, so the dialog closes only through
        // dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Width and height are set to wrap content, so the window shrinks to the size of the
        // loading layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
