/*
 * Shows a prompt in which tapping the background image opens the user's award list and closes the
 * dialog, while the cancel icon only closes it. Views are inflated and click-bound in the
 * constructor. toggleShowing switches the dialog between shown and dismissed.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.user.activity.UserAwardListActivity;

/**
 * 中奖了弹框
 **/

public class AwardDialog extends Dialog {

    public Activity activity;

    public AwardDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_award, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
    }

    @OnClick({R.id.iv_bg, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // The list screen is started from the stored Activity before the dialog is
                // dismissed.
                UserAwardListActivity.start(activity);
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    public void toggleShowing() {
        if (isShowing()) dismiss();
        else show();
    }
}
