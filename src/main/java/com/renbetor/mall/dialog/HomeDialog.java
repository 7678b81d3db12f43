/*
 * Modal promotional popup that shows member cashback text, picking one of two versions by an
 * AppPreferences flag. It blocks dismissal by outside taps and by the back key, and closes only
 * through its own image views. A tap on the background image first runs the caller's ClickListener
 * and then closes; the cancel image just closes.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;

import app.store.AppPreferences;

public class HomeDialog extends Dialog {

    public Activity activity;

    public ClickListener clickListener;

    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;

    public HomeDialog(Activity activity, ClickListener clickListener) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.clickListener = clickListener;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // The two texts differ by one extra phrase when isShow is true. Both are HTML with font
        // colour tags, which Html.fromHtml turns into coloured spans.
        if (AppPreferences.isShow()) {
            tvContent.setText(Html.fromHtml("会员下单<br>最高每天领取<font color='#fff600'>2%</font>返现<br>推荐好友佣金分成<font color='#fff600'>20%</font>"));
        } else {
            tvContent.setText(Html.fromHtml("会员下单<br>最高领取<font color='#fff600'>2%</font>返现<br>推荐好友佣金分成<font color='#fff600'>20%</font>"));
        }
        setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both the press and the release, so back never
        // closes the dialog; other keys get default handling.
        setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK;
        });
        setCancelable(false);
    }

    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.iv_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // clickListener may be null; in that case a background tap only closes the dialog.
                if (clickListener != null) {
                    clickListener.onClick();
                }
                // falls through: the background click also closes the dialog
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public interface ClickListener {

        void onClick();
    }

}
