/*
 * Wires the two image views of a product photo row's ViewHolder to the inflated layout, and clears
 * them again on unbind. The constructor finds both views in the item view and stores them on the
 * holder.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendSelecProductPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendSelecProductPhotoViewBinder.ViewHolder target;

  @UiThread
  public FriendSelecProductPhotoViewBinder$ViewHolder_ViewBinding(
      FriendSelecProductPhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has another type, so
    // the layout and the field must stay in step.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'ivImgDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendSelecProductPhotoViewBinder.ViewHolder target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivImgDelete = null;
  }
}
