/*
 * Connects the avatar and name views of a team-member cell to HomeTeamUserViewBinder.ViewHolder
 * and disconnects them on unbind. unbind nulls the holder reference before the fields, so a
 * repeated call throws IllegalStateException.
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

public class HomeTeamUserViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only until the first unbind.
   */
  public HomeTeamUserViewBinder.ViewHolder target;

  @UiThread
  public HomeTeamUserViewBinder$ViewHolder_ViewBinding(HomeTeamUserViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_img is missing or is not an AppCompatImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTeamUserViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
  }
}
