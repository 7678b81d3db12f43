// Stand-in for Android-PickerView's TimePickerView (not served here): asks with Android's
// DatePickerDialog (then TimePickerDialog when hours or minutes are wanted).
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The chosen moment reaches the listener as a java.util.Date; parts that were not asked for keep
 * the starting date's values (seconds are set to 0 when minutes are asked for). The date dialog
 * is limited to the range, when one was given.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date;
    private final Calendar startDate;
    private final Calendar endDate;
    private final String cancelText;
    private final String submitText;
    private final Integer cancelColor;
    private final Integer submitColor;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, String cancelText, String submitText,
                          Integer cancelColor, Integer submitColor, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.date = date;
        this.startDate = startDate;
        this.endDate = endDate;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
        this.outSideCancelable = outSideCancelable;
    }

    private boolean wants(int part) {
        return type != null && type.length > part && type[part];
    }

    /**
     * Unlike the library's wheel popup, this asks through Android's date dialog and then its
     * 24-hour time dialog. A seconds flag in type is never read, so seconds are not asked for even
     * when requested.
     */
    public void show() {
        Calendar chosen = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        if (wants(0) || wants(1) || wants(2)) {
            DatePickerDialog dialog = new DatePickerDialog(context, (picker, year, month, day) -> {
                chosen.set(year, month, day);
                askTimeOrFinish(chosen);
            }, chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
            if (startDate != null) {
                dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
            }
            if (endDate != null) {
                dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
            }
            decorate(dialog, dialog);
            dialog.show();
            colour(dialog);
        } else {
            askTimeOrFinish(chosen);
        }
    }

    private void askTimeOrFinish(Calendar chosen) {
        if (!wants(3) && !wants(4)) {
            finish(chosen);
            return;
        }
        TimePickerDialog dialog = new TimePickerDialog(context, (picker, hour, minute) -> {
            chosen.set(Calendar.HOUR_OF_DAY, hour);
            chosen.set(Calendar.MINUTE, minute);
            chosen.set(Calendar.SECOND, 0);
            finish(chosen);
        }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), true);
        decorate(dialog, dialog);
        dialog.show();
        colour(dialog);
    }

    private void decorate(android.app.AlertDialog dialog, DialogInterface.OnClickListener buttons) {
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, buttons);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, buttons);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
    }

    private void colour(android.app.AlertDialog dialog) {
        Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null && submitColor != null) {
            submit.setTextColor(submitColor);
        }
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null && cancelColor != null) {
            cancel.setTextColor(cancelColor);
        }
    }

    private void finish(Calendar chosen) {
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
