/*
 * Resolves rvList and routes taps on the close icon, through a debouncing listener, to
 * onViewClicked. unbind clears the field and the listener and throws if called a second time.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.MaxHeightRecyclerView;

public class FriendRelationProductDialog_ViewBinding implements Unbinder {
  public FriendRelationProductDialog target;

  /**
   * Kept so unbind can detach the click listener, releasing the listener's reference to the
   * dialog.
   */
  public View viewCancel;

  @UiThread
  public FriendRelationProductDialog_ViewBinding(FriendRelationProductDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendRelationProductDialog_ViewBinding(final FriendRelationProductDialog target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MaxHeightRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FriendRelationProductDialog target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
