/*
 * Connects a UserServiceExpressDetailsActivity to its layout. It stores the section container, the
 * list and the "more" text view in the activity's fields, and makes the "more" view forward
 * debounced clicks to onViewClicked. That view is also kept here so unbind can remove its listener
 * before clearing the fields. A second unbind throws because the activity reference is already
 * null.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserServiceExpressDetailsActivity_ViewBinding implements Unbinder {
  public UserServiceExpressDetailsActivity activity;

  public View moreView;

  @UiThread
  public UserServiceExpressDetailsActivity_ViewBinding(UserServiceExpressDetailsActivity activity) {
    // Searches from the window's decor view, so the content view has to be set before this binding
    // is created.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceExpressDetailsActivity_ViewBinding(final UserServiceExpressDetailsActivity activity,
      View source) {
    this.activity = activity;

    activity.clExpressDetail = Utils.findRequiredViewAsType(source, R.id.cl_express_detail, "field 'clExpressDetail'", ConstraintLayout.class);

    activity.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);

    View view;
    // tv_more is looked up once without a type and then cast, so the same view instance serves
    // both as the activity's field and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");

    activity.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", AppCompatTextView.class);
    
    // Kept here because unbind clears activity.tvMore first and still needs this view to detach
    // its listener.
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceExpressDetailsActivity activity = this.activity;

    // Catches a repeated unbind. Without it, moreView would already be null by the time its
    // listener is removed.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.activity = null;

    activity.clExpressDetail = null;

    activity.rvList = null;

    activity.tvMore = null;

    // Removes the listener, which captures the activity, before the reference is dropped.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
