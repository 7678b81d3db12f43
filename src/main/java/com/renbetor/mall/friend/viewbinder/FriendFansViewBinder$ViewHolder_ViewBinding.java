/*
 * Looks up the four views of the user-row holder by id when created, requiring each to exist with
 * the declared type. unbind nulls those fields and clears the target, so a second unbind throws
 * IllegalStateException.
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

public class FriendFansViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendFansViewBinder.ViewHolder target;

  @UiThread
  public FriendFansViewBinder$ViewHolder_ViewBinding(FriendFansViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing under source or the
    // view's type does not match.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", AppCompatTextView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFansViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above catches any later unbind.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvSummary = null;
    target.btnFocus = null;
  }
}
