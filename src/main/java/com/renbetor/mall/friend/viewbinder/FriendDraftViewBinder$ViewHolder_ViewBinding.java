/*
 * Attaches the draft-count row's single text view to a FriendDraftViewBinder.ViewHolder and
 * detaches it on unbind.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendDraftViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendDraftViewBinder.ViewHolder holder;

  @UiThread
  public FriendDraftViewBinder$ViewHolder_ViewBinding(FriendDraftViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Throws IllegalStateException naming tvName if the row layout lacks tv_name or that view is
    // not an AppCompatTextView.
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDraftViewBinder.ViewHolder holder = this.holder;
    // A second unbind throws instead of passing silently.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
  }
}
