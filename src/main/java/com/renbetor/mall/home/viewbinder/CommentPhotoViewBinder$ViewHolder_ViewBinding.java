/*
 * Sets CommentPhotoViewBinder.ViewHolder's ivImg from the item layout's iv_img view and clears it
 * again in unbind, which may be called only once.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class CommentPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public CommentPhotoViewBinder.ViewHolder target;

    @UiThread
    public CommentPhotoViewBinder$ViewHolder_ViewBinding(CommentPhotoViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentPhotoViewBinder.ViewHolder target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
    }
}
