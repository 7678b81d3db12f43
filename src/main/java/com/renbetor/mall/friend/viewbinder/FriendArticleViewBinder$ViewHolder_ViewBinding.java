/*
 * Binds the seven views of the article list item to the fields of
 * FriendArticleViewBinder.ViewHolder and nulls them again on unbind. ButterKnife.bind in that
 * holder's constructor runs this binding.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FriendArticleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendArticleViewBinder.ViewHolder target;

  @UiThread
  public FriendArticleViewBinder$ViewHolder_ViewBinding(FriendArticleViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing from the
    // layout or the view has another type, so a layout change fails when the holder is created.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", QMUIRoundButton.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendArticleViewBinder.ViewHolder target = this.target;
    // unbind may run once only; target is nulled before the fields, so a second call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.btnStatus = null;
    target.ivVideo = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvLike = null;
  }
}
