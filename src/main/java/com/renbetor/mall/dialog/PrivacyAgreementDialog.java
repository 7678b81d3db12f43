/*
 * Builds a privacy consent dialog that cannot be cancelled, and exposes it through
 * getWrapperDialog. The listener constructor creates a second instance with the themed constructor
 * as the wrapper, inflates the layout into that wrapper, and binds this outer instance's field and
 * clicks to the same layout, so callers must show the wrapper, not this object. Accepting calls
 * the listener and closes the wrapper; declining finishes all activities through BaseApplication
 * and closes it.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.AgreementWebViewActivity;
import com.renbetor.mall.base.BaseApplication;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class PrivacyAgreementDialog extends Dialog {

    @BindView(R.id.tv_remark)
    public AppCompatTextView tvRemark;

    public PrivacyAgreementDialog wrapperDialog;
    public Context context;
    public SubmitListener listener;

    /**
     * Only applies the theme; used for the wrapper, whose context, listener and bound views stay
     * null.
     */
    public PrivacyAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PrivacyAgreementDialog(Context context, SubmitListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        wrapperDialog = new PrivacyAgreementDialog(context, R.style.dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null);
        // The wrapper is 280 dp wide and matches the parent's height, and ignores outside touches
        // and back presses, so one of the two buttons has to be used.
        wrapperDialog.setContentView(contentView, new ViewGroup.LayoutParams(QMUIDisplayHelper.dp2px(context, 280), ViewGroup.LayoutParams.MATCH_PARENT));
        wrapperDialog.setCanceledOnTouchOutside(false);
        wrapperDialog.setCancelable(false);
        ButterKnife.bind(this, contentView);

        tvRemark.setText(Html.fromHtml(
                "关于您个人信息更详细的内容，详见<font color='#ffb606'>《隐私政策》</font>全文，请您认真阅读并充分理解。我们会不断完善技术和安全管理，保护您的个人信息。"
        ));
    }

    public PrivacyAgreementDialog getWrapperDialog() {
        return wrapperDialog;
    }

    @OnClick({R.id.tv_remark, R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark:
                // The cast requires the dialog to be built with an Activity context, otherwise
                // this click throws ClassCastException.
                AgreementWebViewActivity.start(
                        (Activity) context,
                        "隐私政策", "https://www.shop.example/privacy.html?type=app"
                );
                break;
            case R.id.btn_cancel:
                BaseApplication.getInstance().finishAllActivities();
                wrapperDialog.dismiss();
                break;
            case R.id.btn_submit:
                // listener must be non-null; it runs before the wrapper is dismissed.
                listener.onSubmit();
                wrapperDialog.dismiss();
                break;
        }

    }

    public interface SubmitListener {
        void onSubmit();
    }
}
