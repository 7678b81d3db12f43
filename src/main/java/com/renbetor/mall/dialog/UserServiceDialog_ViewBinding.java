/*
 * Connects a UserServiceDialog to its layout by finding the refund section and the reason list by
 * id, and by attaching a debouncing listener to the close view that calls onViewClicked. unbind
 * clears both fields and the listener once; a second call throws.
 */
package com.renbetor.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserServiceDialog_ViewBinding implements Unbinder {

    public UserServiceDialog target;

    public View closeView;

    @UiThread
    public UserServiceDialog_ViewBinding(UserServiceDialog dialog) {
        // Looks up views under the window's decor view, which holds the content set by the dialog
        // constructor.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public UserServiceDialog_ViewBinding(UserServiceDialog target, View view) {
        this.target = target;

        target.llRefund = Utils.findRequiredViewAsType(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);

        View view1 = Utils.findRequiredView(view, R.id.iv_close, "method 'onViewClicked'");
        closeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UserServiceDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llRefund = null;
        target.rvList = null;

        // Only the close view holds a listener here, so it is the only one detached.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
