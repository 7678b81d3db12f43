/*
 * Shows a dialog with a rich-text reminder and two controls: a submit button that runs the
 * caller's Callback and then closes, and a close icon that only closes. The layout is inflated and
 * bound in the constructor, so the text views are set as soon as the dialog exists. toggleShowing
 * flips the dialog between shown and dismissed.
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

/**
 * 未中提醒弹框
 **/

public class AutoHostDialog extends Dialog {

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;

    public Activity activity;
    public AutoHostDialog.Callback submitCallback;

    public AutoHostDialog(Activity activity, AutoHostDialog.Callback submitCallback) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.submitCallback = submitCallback;
        // Inflating with a null parent drops the root's layout params. setContentView then places
        // the view in the window styled by R.style.dialog.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_auto_host, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // Html.fromHtml turns the font tags into color spans, so the parts wrapped in them, such
        // as the numbers in the title, show in that color.
        tvTitle.setText(Html.fromHtml("每天连续抢购<font color='#f21553'>2</font>次！<br>未抢到商品！每次送<font color='#f21553'>1%</font>红包！"));
        tvContent.setText(Html.fromHtml("“我的抢购”<font color='#848490'>内取消，可终止抢购</font>"));
    }

    public void toggleShowing() {
        if (isShowing()) dismiss();
        else show();
    }

    public interface Callback {
        void onAction();
    }

    @OnClick({R.id.btn_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A null callback is allowed; the button then only closes the dialog.
                if (submitCallback != null)
                    submitCallback.onAction();
                dismiss();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
