/*
 * Inflates dialog_copy into a bottom sheet and shows the stored user id as text. The copy button
 * closes the sheet and puts that same text on the clipboard, and cancel only closes it.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;

import app.store.AppPreferences;
import app.util.ClipUtils;

/**
 * Bottom sheet that shows the user's invite code (the user id, as the invite links carry it) and
 * copies it to the clipboard.
 */
public class CopyDialog extends BottomSheetDialog {

    public Activity activity;
    public String inviteCode;

    public CopyDialog(Activity activity) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_copy, null);
        setContentView(view);

        // Read once here, so a dialog built before the stored id changes keeps showing and copying
        // the old value.
        inviteCode = String.valueOf(AppPreferences.getUserId());
        ((TextView) view.findViewById(R.id.tv_code)).setText(inviteCode);
        view.findViewById(R.id.btn_copy).setOnClickListener(v -> {
            dismiss();
            ClipUtils.copyToClipboard(activity, inviteCode, true);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Lets one button both open and close the same instance.
     */
    public void toggleDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
