package com.renbetor.mall.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window shown next to an anchor view. It closes on a touch outside, and the window behind
 * it is dimmed to the alpha given to setBackgroundAlpha until it closes.
 */
public class CustomPopup extends PopupWindow {
    public Context context;

    public CustomPopup(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * Alpha of the activity window behind the popup: 1 is undimmed.
     */
    public void setBackgroundAlpha(float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
