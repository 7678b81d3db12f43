/*
 * Wires a friend row's holder to its views: one image, two text views and a round button, each
 * found by id under the given root. A missing id or a wrong type throws at binding time. unbind
 * nulls all four fields and refuses to run a second time.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserAddFriendViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserAddFriendViewBinder.ViewHolder target;

  @UiThread
  public UserAddFriendViewBinder$ViewHolder_ViewBinding(UserAddFriendViewBinder.ViewHolder target,
                                                        View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddFriendViewBinder.ViewHolder target = this.target;
    // A repeated unbind is rejected with an exception, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the four fields ensures any later unbind hits the guard above.
    this.target = null;

    target.ivImg = null;
    target.tvTime = null;
    target.tvName = null;
    target.btnFocus = null;
  }
}
