/*
 * Binds the two menu entries of UserPrivacyActivity. It stores neither view in the activity; it
 * only attaches debounced click listeners that call onViewClicked and keeps the views so unbind
 * can remove those listeners.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  public UserPrivacyActivity target;

  public View manageRecommendView;
  public View managePushView;

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyActivity_ViewBinding(final UserPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no activity field receives this view. The
    // lookup still fails if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_manage_recommend, "method 'onViewClicked'");
    manageRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage_push, "method 'onViewClicked'");
    managePushView = view;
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
    UserPrivacyActivity target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    manageRecommendView.setOnClickListener(null);
    manageRecommendView = null;
    managePushView.setOnClickListener(null);
    managePushView = null;
  }
}
