/*
 * Attaches the search field of the fan search row to a FriendFanSearchViewBinder.ViewHolder when
 * ButterKnife.bind runs, and releases it on unbind.
 */
package com.renbetor.mall.friend.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ClearEditTextWithIcon;

public class FriendFanSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public FriendFanSearchViewBinder.ViewHolder holder;

  @UiThread
  public FriendFanSearchViewBinder$ViewHolder_ViewBinding(FriendFanSearchViewBinder.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The view with id et_search must be a ClearEditTextWithIcon, or construction throws
    // IllegalStateException naming etSearch.
    holder.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextWithIcon.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFanSearchViewBinder.ViewHolder holder = this.holder;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.etSearch = null;
  }
}
