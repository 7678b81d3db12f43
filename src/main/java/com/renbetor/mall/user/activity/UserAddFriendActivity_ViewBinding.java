/*
 * Binds the activity's list, refresh layout and empty view from the layout, and routes four header
 * views to its onViewClicked. Each click listener is debounced. The constructor fills the target's
 * fields, and unbind later clears them and detaches the listeners.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAddFriendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  public UserAddFriendActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  public View copyView;

  public View qrCodeView;

  public View scanView;

  public View promoteView;

  @UiThread
  public UserAddFriendActivity_ViewBinding(UserAddFriendActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddFriendActivity_ViewBinding(final UserAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, and the
    // message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ui_tip_view, "field 'emptyView'", UIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.tv_promote, "method 'onViewClicked'");
    promoteView = view;
    // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
    // then calls the shared onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "method 'onViewClicked'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_renbetor is kept as copyView because it opens the copy dialog.
    view = Utils.findRequiredView(source, R.id.tv_renbetor, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddFriendActivity target = this.target;
    // Clears the target first, so any later call fails fast instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefreshLayout = null;
    target.emptyView = null;

    // Removing the listeners drops the inner classes' references to the activity.
    promoteView.setOnClickListener(null);
    promoteView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
