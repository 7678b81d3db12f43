/*
 * Looks up the two image views of UserServicePhotoViewBinder.ViewHolder by id in the row view and
 * assigns them to the holder. A lookup fails with the field's name if either view is absent or of
 * the wrong type. unbind clears the stored target and both fields, and it can succeed only once.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserServicePhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserServicePhotoViewBinder.ViewHolder target;

  @UiThread
  public UserServicePhotoViewBinder$ViewHolder_ViewBinding(
      UserServicePhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'ivImgDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServicePhotoViewBinder.ViewHolder target = this.target;
    // Checking target before nulling it turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivImgDelete = null;
  }
}
