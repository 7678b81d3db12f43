/*
 * A dialog with one submit button that calls a listener and then closes. The public two-argument
 * constructor builds a second PassonDialog with the dialog style and sets the inflated layout on
 * it at 300 dp wide. It then binds this object's click handler to that layout. Callers show the
 * inner instance returned by getDialog. Clicks reach the outer object, which dismisses the inner
 * one.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PassonDialog extends Dialog {
    public Activity activity;
    public PassonDialog dialog;
    public OnSubmitListener listener;

    public PassonDialog(Activity activity, OnSubmitListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

        dialog = new PassonDialog(activity, R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_passon, null);
        // dp2px turns 300 dp into pixels for the device's density; the height matches the parent.
        dialog.setContentView(view, new ViewGroup.LayoutParams(QMUIDisplayHelper.dp2px(this.activity, 300), ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, view);
    }

    /**
     * Used by the other constructor to build the inner dialog; on instances made this way,
     * listener and dialog stay null.
     */
    public PassonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PassonDialog getDialog() {
        return dialog;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (listener != null) {
                    listener.onSubmit();
                }
                dialog.dismiss();
                break;
        }
    }

    public interface OnSubmitListener {
        void onSubmit();
    }
}
