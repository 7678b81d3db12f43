/*
 * Fills the eight view fields of UserPromoteRebateViewBinder.ViewHolder, a cover image and seven
 * texts, from an inflated row and nulls them on unbind. ButterKnife.bind in the holder constructor
 * creates this object, so every field is set before onBindViewHolder runs.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserPromoteRebateViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also blocks a second unbind.
   */
  public UserPromoteRebateViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteRebateViewBinder$ViewHolder_ViewBinding(UserPromoteRebateViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws with the field's name if the id is missing or the view is of another
    // type, so a layout that lacks any of these ids fails at inflation.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", AppCompatTextView.class);
    holder.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", AppCompatTextView.class);
    holder.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
    holder.tvAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'tvAwardNum'", AppCompatTextView.class);
    holder.tvRebateNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_num, "field 'tvRebateNum'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteRebateViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      // A repeated unbind ends here with an exception.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the bindings no longer refer to the holder.
    this.holder = null;

    // Nulling the view fields lets the row's views be collected while the holder itself may still
    // be referenced.
    holder.ivImg = null;
    holder.tvTitle = null;
    holder.tvTime = null;
    holder.tvLikeNum = null;
    holder.tvCollectNum = null;
    holder.tvCommentNum = null;
    holder.tvAwardNum = null;
    holder.tvRebateNum = null;
  }
}
