/*
 * Binds the sign-in activity's RecyclerView field to the rv_list view and clears it again on
 * unbind.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserSignActivity_ViewBinding implements Unbinder {
    public UserSignActivity target;

    @UiThread
    public UserSignActivity_ViewBinding(UserSignActivity target) {
        // Searches the window's decor view, so rv_list must be in the activity's layout; a missing
        // id throws at bind time.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSignActivity_ViewBinding(UserSignActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSignActivity target = this.target;
        // Clearing target first makes a second unbind fail fast with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
