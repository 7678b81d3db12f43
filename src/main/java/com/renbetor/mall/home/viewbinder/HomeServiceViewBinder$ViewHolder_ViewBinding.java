/*
 * Connects the single name view of a service row to HomeServiceViewBinder.ViewHolder and nulls it
 * on unbind; a second unbind throws because the holder reference is already cleared.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeServiceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  public HomeServiceViewBinder.ViewHolder target;

  @UiThread
  public HomeServiceViewBinder$ViewHolder_ViewBinding(HomeServiceViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_name is absent or is not an AppCompatTextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeServiceViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
