/*
 * Themed consent dialog whose three clicks each dismiss it first: the agreement link then opens
 * the privacy page in AgreementWebViewActivity, cancel does nothing more, and submit then calls
 * the ConfirmListener. toggle shows or hides the same instance.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.AgreementWebViewActivity;

public class PrivacyDialog extends Dialog {
    public Activity activity;
    public ConfirmListener listener;

    public PrivacyDialog(Activity activity, ConfirmListener listener) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.listener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null);
        setContentView(view);
        // Binding here only registers the click handlers, as the class has no bound fields.
        ButterKnife.bind(this, view);
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.tv_privacy_agreement, R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy_agreement:
                dismiss();
                AgreementWebViewActivity.start(activity, "隐私政策", "https://www.shop.example/privacy.html?type=app");
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                dismiss();
                // listener must be non-null; it runs after this dialog is already dismissed.
                listener.onConfirm();
                break;
        }
    }

    public interface ConfirmListener{
        void onConfirm();
    }
}
