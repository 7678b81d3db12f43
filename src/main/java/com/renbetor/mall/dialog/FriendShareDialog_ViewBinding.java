/*
 * Connects a FriendShareDialog to its views. It finds each clickable view by id, stores tvTop and
 * tvLock into the dialog's fields, and gives all seven views a debouncing listener that forwards
 * to onViewClicked. It keeps its own reference to each view, so unbind can detach the listeners
 * and drop the references. unbind may run once; a second call throws.
 */
package com.renbetor.mall.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class FriendShareDialog_ViewBinding implements Unbinder {
  public FriendShareDialog target;

  public View topView;

  public View lockView;

  public View wechatView;

  public View wechatCircleView;

  public View editView;

  public View privacyView;

  public View deleteView;

  @UiThread
  public FriendShareDialog_ViewBinding(FriendShareDialog target) {
      this(target, target.getWindow().getDecorView())
      ;
  }

  @UiThread
  public FriendShareDialog_ViewBinding(FriendShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id, naming the field and method in the message;
    // castView throws if the view is not an AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = Utils.castView(view, R.id.tv_top, "field 'tvTop'", AppCompatTextView.class);
    topView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables them, so a fast double tap cannot run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tvLock' and method 'onViewClicked'");
    target.tvLock = Utils.castView(view, R.id.tv_lock, "field 'tvLock'", AppCompatTextView.class);
    lockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views only have click handlers, so no dialog field is written for them.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_circle, "method 'onViewClicked'");
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendShareDialog target = this.target;
    // target is cleared first, so a repeated unbind fails fast at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's views, and removing the listeners stops clicks from
    // reaching a dialog that is no longer bound.
    target.tvTop = null;
    target.tvLock = null;

    topView.setOnClickListener(null);
    topView = null;
    lockView.setOnClickListener(null);
    lockView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    editView.setOnClickListener(null);
    editView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
