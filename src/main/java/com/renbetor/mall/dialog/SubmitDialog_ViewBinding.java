/*
 * Assigns the cancel and submit labels of a SubmitDialog by id and clears them on unbind; it
 * attaches no listeners, since SubmitDialog sets its own.
 */
package com.renbetor.mall.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class SubmitDialog_ViewBinding implements Unbinder {

    public SubmitDialog target;

    @UiThread
    public SubmitDialog_ViewBinding(SubmitDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public SubmitDialog_ViewBinding(SubmitDialog target, View view) {
        this.target = target;

        // Each lookup throws if the label is missing or is not a TextView.
        target.labelCancel = Utils.findRequiredViewAsType(view, R.id.label_cancel, "field 'labelCancel'", TextView.class);
        target.labelSubmit = Utils.findRequiredViewAsType(view, R.id.label_submit, "field 'labelSubmit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SubmitDialog target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.labelCancel = null;
        target.labelSubmit = null;
    }
}
