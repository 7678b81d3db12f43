/*
 * Fills the select icon, name and type fields of a UserInvoiceViewBinder.ViewHolder from its item
 * view, and clears them on unbind. The holder stays as target until unbind nulls it along with
 * each field, so a second unbind throws.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserInvoiceViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public UserInvoiceViewBinder.ViewHolder target;

    @UiThread
    public UserInvoiceViewBinder$ViewHolder_ViewBinding(UserInvoiceViewBinder.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, when iv_select is missing or is not an AppCompatImageView. The
        // next two lookups check tv_name and tv_type the same way.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInvoiceViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivSelect = null;
            target.tvName = null;
            target.tvType = null;

        }
    }
}
