/*
 * Connects the thumbnail and delete icon fields of a selected-photo row's ViewHolder to the
 * inflated layout, and clears both on unbind.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendSelectPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendSelectPhotoViewBinder.ViewHolder target;

  @UiThread
  public FriendSelectPhotoViewBinder$ViewHolder_ViewBinding(
      FriendSelectPhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'ivImgDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelectPhotoViewBinder.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so a binding can be released only
    // once; the target is nulled before its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivImgDelete = null;
  }
}
