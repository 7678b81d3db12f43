/*
 * Looks up the two image views of a photo row inside the given root view and stores them on the
 * holder, throwing if either id is missing or has the wrong type. unbind later clears them, and it
 * can do so only once.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class CommentOrderPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public CommentOrderPhotoViewBinder.ViewHolder target;

  @UiThread
  public CommentOrderPhotoViewBinder$ViewHolder_ViewBinding(
      CommentOrderPhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'ivImgDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentOrderPhotoViewBinder.ViewHolder target = this.target;
    // unbind is one-shot: a second call finds target already null and throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the check above rejects any later call on this
    // binding.
    this.target = null;

    target.ivImg = null;
    target.ivImgDelete = null;
  }
}
