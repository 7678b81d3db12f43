// Stand-in for Android-PickerView's OnTimeSelectListener (not served here): the chosen date/time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** @param v the view that confirmed the choice; null in this stand-in */
    void onTimeSelect(Date date, View v);
}
