/*
 * Shows a confirmation modal whose message is built once from HTML, with one phrase in a set
 * color. The cancel icon and the submit text both just close it.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;

public class ProductReserveSuccessDialog extends Dialog {
    public Activity activity;

    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;

    public ProductReserveSuccessDialog(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_reserve_success, null);
        this.setContentView(view);
        ButterKnife.bind(this, view);

        // Html.fromHtml turns the font tag into a colored span and leaves the rest of the sentence
        // in the view's default color.
        tvContent.setText(Html.fromHtml("抢购订单请到<font color='#f21553'>“我的抢购”</font>内查看"));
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

    @OnClick({R.id.iv_cancel, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                dismiss();
                break;
        }
    }
}
