/*
 * Fills and clears the two text views of a location search row holder. The constructor looks each
 * view up by id under the row's root and casts it, failing if one is missing; unbind drops the
 * views so the holder no longer references them.
 */
package com.renbetor.mall.location.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class LocationSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public LocationSearchViewBinder.ViewHolder target;

  @UiThread
  public LocationSearchViewBinder$ViewHolder_ViewBinding(LocationSearchViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSearchViewBinder.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvDetailAddress = null;
  }
}
