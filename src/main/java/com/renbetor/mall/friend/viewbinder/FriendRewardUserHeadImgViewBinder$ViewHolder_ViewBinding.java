/*
 * Connects a FriendRewardUserHeadImgViewBinder.ViewHolder to its layout by finding the single
 * avatar image and storing it in the holder. unbind clears the holder's field again and can be
 * called once per binding.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendRewardUserHeadImgViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public FriendRewardUserHeadImgViewBinder.ViewHolder target;

    @UiThread
    public FriendRewardUserHeadImgViewBinder$ViewHolder_ViewBinding(FriendRewardUserHeadImgViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming ivImg, if iv_img is missing from the layout or is not an
        // AppCompatImageView.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRewardUserHeadImgViewBinder.ViewHolder target = this.target;
        if (target == null) {
            // Only the first unbind succeeds. After it, target is null and any further call
            // throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImg = null;
    }
}
