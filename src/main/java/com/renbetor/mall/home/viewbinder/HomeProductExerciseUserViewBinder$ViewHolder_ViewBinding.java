/*
 * Attaches the avatar, name and money views of an exercise user row to the holder by id and clears
 * all three on unbind.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeProductExerciseUserViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductExerciseUserViewBinder.ViewHolder target;

  @UiThread
  public HomeProductExerciseUserViewBinder$ViewHolder_ViewBinding(
      HomeProductExerciseUserViewBinder.ViewHolder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    // A missing id or wrong view type throws here, stopping holder creation instead of failing
    // later in onBindViewHolder.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductExerciseUserViewBinder.ViewHolder target = this.target;
    // Once cleared, target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}
