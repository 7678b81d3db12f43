package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.renbetor.mall.R;

/**
 * Red packet opened: shows the award the server gave (an amount in yuan); both the button and the
 * close mark only close it.
 */
public class ExerciseAwardDialog extends Dialog {

    public Activity activity;

    public ExerciseAwardDialog(Activity activity, String award) {
        super(activity, R.style.dialog);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_exercise_award, null);
        setContentView(view);

        ((AppCompatTextView) view.findViewById(R.id.tv_award)).setText(String.format("%s元", award));
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismiss());
    }

    public void toggleDialog() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
