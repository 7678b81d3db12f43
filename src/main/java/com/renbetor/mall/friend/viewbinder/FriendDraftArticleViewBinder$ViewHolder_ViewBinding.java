/*
 * Wires the draft article row's six views into a FriendDraftArticleViewBinder.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and clears them on unbind.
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

public class FriendDraftArticleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null as its already-cleared
   * marker.
   */
  public FriendDraftArticleViewBinder.ViewHolder holder;

  @UiThread
  public FriendDraftArticleViewBinder$ViewHolder_ViewBinding(
      FriendDraftArticleViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    // The status view must be a QMUIRoundButton in the layout, or this lookup throws
    // IllegalStateException naming btnStatus; the same holds for each id here.
    holder.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", QMUIRoundButton.class);
    holder.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", AppCompatImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDraftArticleViewBinder.ViewHolder holder = this.holder;
    // Calling unbind twice throws rather than clearing an already-empty holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Releases every view reference; after this, any bind on the holder would meet null fields.
    holder.ivImg = null;
    holder.btnStatus = null;
    holder.ivVideo = null;
    holder.tvTitle = null;
    holder.tvTime = null;
    holder.ivDelete = null;
  }
}
