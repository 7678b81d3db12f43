/*
 * Connects a FriendPrivacyUserViewBinder.ViewHolder to its inflated row. It finds the avatar
 * image, name text and select checkbox in the source view and stores them in the holder's public
 * fields. unbind later clears those fields. The constructor is marked for the UI thread, and each
 * instance can be unbound once.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendPrivacyUserViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public FriendPrivacyUserViewBinder.ViewHolder target;

    @UiThread
    public FriendPrivacyUserViewBinder$ViewHolder_ViewBinding(FriendPrivacyUserViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field if the id is absent from the
        // layout or the view has another type, so a layout change shows up at bind time rather
        // than as a later null.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendPrivacyUserViewBinder.ViewHolder target = this.target;
        // A second unbind finds target already null from the first call and throws instead of
        // passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding drops its own reference before clearing the holder's fields, so the holder
        // and its views are no longer reachable through this object.
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.cbSelect = null;
    }
}
