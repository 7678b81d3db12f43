/*
 * Binds the six views of a comment row (avatar, name, time, content, product name and divider)
 * onto the holder by id, and sets them to null on unbind.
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

public class HomeProductCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductCommentViewBinder.ViewHolder target;

  @UiThread
  public HomeProductCommentViewBinder$ViewHolder_ViewBinding(HomeProductCommentViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
    // The divider is fetched with findRequiredView rather than the typed lookup because the holder
    // field is a plain View, so any view type is accepted here while a missing id still throws.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductCommentViewBinder.ViewHolder target = this.target;
    // Unbind runs at most once; a repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvProductName = null;
    target.viewLine = null;
  }
}
