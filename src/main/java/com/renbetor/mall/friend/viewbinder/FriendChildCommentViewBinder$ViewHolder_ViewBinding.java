/*
 * Binds the six views of the child-comment list item to the fields of
 * FriendChildCommentViewBinder.ViewHolder, run by ButterKnife.bind in that holder's constructor,
 * and nulls them on unbind.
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

public class FriendChildCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendChildCommentViewBinder.ViewHolder target;

  @UiThread
  public FriendChildCommentViewBinder$ViewHolder_ViewBinding(FriendChildCommentViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException with the quoted field
    // name when the holder is created, not when the field is first used.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", AppCompatImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendChildCommentViewBinder.ViewHolder target = this.target;
    // unbind may run once; target is nulled before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.ivAuthor = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvLike = null;
  }
}
