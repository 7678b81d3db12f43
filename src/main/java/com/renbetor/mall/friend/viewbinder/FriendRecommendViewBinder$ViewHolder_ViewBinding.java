/*
 * Connects a FriendRecommendViewBinder.ViewHolder to its inflated card. It looks up six views:
 * cover image, video badge, title, author avatar, author name and like count. It stores them in
 * the holder's public fields, which unbind later clears. Construction is marked for the UI thread,
 * and each instance supports a single unbind.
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

public class FriendRecommendViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public FriendRecommendViewBinder.ViewHolder target;

    @UiThread
    public FriendRecommendViewBinder$ViewHolder_ViewBinding(FriendRecommendViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, if the id is missing from
        // item_friend_recommend or the view is not of the requested class. The card therefore
        // fails when it is bound, not later with a null field.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRecommendViewBinder.ViewHolder target = this.target;
        // Calling unbind twice throws here, because the first call already nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first releases the holder from this binding before its view fields
        // are cleared one by one.
        this.target = null;

        target.ivImg = null;
        target.ivVideo = null;
        target.tvTitle = null;
        target.ivHead = null;
        target.tvName = null;
        target.tvLike = null;
    }
}
