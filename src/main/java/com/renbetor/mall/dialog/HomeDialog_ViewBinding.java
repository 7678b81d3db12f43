/*
 * Binds a HomeDialog to its views. It stores the content text view into tvContent and attaches
 * debouncing listeners to the cancel and background images, which forward to onViewClicked. unbind
 * clears the field, detaches both listeners and can run only once.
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

public class HomeDialog_ViewBinding implements Unbinder {
  public HomeDialog target;

  public View cancelView;

  public View bgView;

  @UiThread
  public HomeDialog_ViewBinding(HomeDialog target) {
      // Searches from the window's decor view, so the dialog's content view must be set before
      // this runs.
      this(target, target.getWindow().getDecorView())
      ;
  }

  @UiThread
  public HomeDialog_ViewBinding(HomeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and type-checks the view, throwing if it is missing or is
    // not an AppCompatTextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
    bgView = view;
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
    HomeDialog target = this.target;
    // A second unbind throws, because target was already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
