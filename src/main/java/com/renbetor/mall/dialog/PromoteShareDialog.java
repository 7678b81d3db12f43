/*
 * Shows a bottom sheet menu with four actions: cancel, share through the share helper, open a QR
 * code dialog, or start the promote code list screen. Every tap closes the sheet, and the three
 * action taps then start their task.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.user.activity.UserPromoteCodeListActivity;

import app.util.ShareHelper;

public class PromoteShareDialog extends BottomSheetDialog {

    /**
     * Only the click handler is bound here; the sheet keeps no view fields.
     */
    public PromoteShareDialog(Activity activity) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.dialog_promote_share, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
    }

    public Activity activity;

    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * The four ids share one handler and are told apart by view id.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_wechat, R.id.tv_qr_code, R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_wechat:
                // This share runs before dismiss, while the other actions close the sheet first.
                ShareHelper.shareProductExercise(activity);
                dismiss();
                break;
            case R.id.tv_qr_code:
                dismiss();
                // A new QR dialog is built on each tap and opened by toggle.
                new LoadAppDialog(activity).toggle();
                break;
            case R.id.tv_code:
                dismiss();
                // Opens the promote code list screen from the host activity after the sheet is
                // closed.
                UserPromoteCodeListActivity.start(activity);
                break;
        }
    }
}
