/*
 * Binds the single search button of the header holder by id and nulls it on unbind. Clearing the
 * target on the first unbind makes a second unbind throw.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class FriendHeadSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendHeadSearchViewBinder.ViewHolder target;

  @UiThread
  public FriendHeadSearchViewBinder$ViewHolder_ViewBinding(FriendHeadSearchViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // This is a required lookup: it fails at once if btn_search is missing or is not a
    // QMUIRoundButton.
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHeadSearchViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSearch = null;
  }
}
