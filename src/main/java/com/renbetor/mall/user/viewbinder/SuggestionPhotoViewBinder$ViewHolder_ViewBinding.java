/*
 * Finds the row's main image and delete image by id in the given root view and assigns them to the
 * holder, failing fast if either is absent or of another type. unbind nulls both fields exactly
 * once.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class SuggestionPhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public SuggestionPhotoViewBinder.ViewHolder target;

  @UiThread
  public SuggestionPhotoViewBinder$ViewHolder_ViewBinding(
      SuggestionPhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.ivImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'ivImgDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionPhotoViewBinder.ViewHolder target = this.target;
    // Calling unbind twice is an error here: the first call empties target, so the second throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Emptying target first is what makes the guard above catch repeated calls.
    this.target = null;

    target.ivImg = null;
    target.ivImgDelete = null;
  }
}
