/*
 * Wires the comment row's views into a FriendCommentViewBinder.ViewHolder and releases them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's class name plus
 * _ViewBinding and runs its constructor, which looks up each view by id; unbind then clears them
 * once.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendCommentViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  public FriendCommentViewBinder.ViewHolder holder;

  @UiThread
  public FriendCommentViewBinder$ViewHolder_ViewBinding(FriendCommentViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the row layout or the view has another type, so every id here must exist in
    // item_friend_comment.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", AppCompatImageView.class);
    holder.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    holder.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", AppCompatTextView.class);
    holder.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCommentViewBinder.ViewHolder holder = this.holder;
    // A second unbind call fails here rather than clearing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping the view references lets the row's views be collected even if the holder object
    // lives on.
    holder.ivImg = null;
    holder.tvName = null;
    holder.ivAuthor = null;
    holder.ivTop = null;
    holder.tvTime = null;
    holder.tvContent = null;
    holder.tvLike = null;
    holder.rvList = null;
  }
}
