/*
 * Finds the single image view of an exercise photo row by id and assigns it to the holder, and
 * releases it again on unbind.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeProductExercisePhotoViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductExercisePhotoViewBinder.ViewHolder target;

  @UiThread
  public HomeProductExercisePhotoViewBinder$ViewHolder_ViewBinding(
      HomeProductExercisePhotoViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Throws at construction if the layout has no iv_img or that view is not an
    // AppCompatImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductExercisePhotoViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before the field is cleared, so a second unbind hits the check above.
    this.target = null;

    target.ivImg = null;
  }
}
