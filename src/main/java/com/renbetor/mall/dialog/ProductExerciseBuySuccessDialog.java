/*
 * Shows a modal with a background image and a cancel icon. Tapping the image runs the caller's
 * callback and then closes the dialog, while cancel only closes it.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;

public class ProductExerciseBuySuccessDialog extends Dialog {
    public interface OnClickCallback {
        void onClick();
    }

    public Activity activity;

    /**
     * May be null, in which case a tap on the image only dismisses the dialog.
     */
    public OnClickCallback listener;

    public ProductExerciseBuySuccessDialog(Activity activity, OnClickCallback listener) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.listener = listener;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_exercise_buy_success, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Each call flips the dialog between shown and dismissed.
     */
    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.iv_bg, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // The callback runs while the dialog is still showing, before dismiss.
                if (listener != null) listener.onClick();
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }
}
