/*
 * Connects a FriendRewardUserViewBinder.ViewHolder to its layout by finding the avatar image and
 * the name text in the source view and storing them in the holder's fields. unbind nulls both
 * again and throws if it is called a second time.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendRewardUserViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public FriendRewardUserViewBinder.ViewHolder target;

    @UiThread
    public FriendRewardUserViewBinder$ViewHolder_ViewBinding(FriendRewardUserViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has a different class.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRewardUserViewBinder.ViewHolder target = this.target;
        // target is null after the first unbind, so any further call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
    }
}
