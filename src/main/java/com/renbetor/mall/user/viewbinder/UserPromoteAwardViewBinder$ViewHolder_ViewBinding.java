/*
 * Fills the four view fields of UserPromoteAwardViewBinder.ViewHolder from an inflated row and
 * empties them again on unbind. ButterKnife.bind in the holder's constructor creates this object,
 * and unbind may run only once.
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

public class UserPromoteAwardViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; unbind sets it to null, and that null marks the
   * bindings as cleared.
   */
  public UserPromoteAwardViewBinder.ViewHolder holder;

  @UiThread
  public UserPromoteAwardViewBinder$ViewHolder_ViewBinding(UserPromoteAwardViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup fails with an error naming the field if the row lacks the id or the view is of
    // another type.
    holder.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    holder.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPromoteAwardViewBinder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Dropping the view references lets the row's views be collected even while the holder object
    // is still reachable.
    holder.ivImg = null;
    holder.tvTime = null;
    holder.tvName = null;
    holder.ivThumb = null;
  }
}
