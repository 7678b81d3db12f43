/*
 * Connects the avatar, name, status and divider views of a reserve-user row to
 * HomeReserveUserViewBinder.ViewHolder, and disconnects them in unbind. The divider is found with
 * findRequiredView and is not cast, because its field is a plain View. unbind nulls the holder
 * reference before the fields, so a second call throws.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class HomeReserveUserViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind.
   */
  public HomeReserveUserViewBinder.ViewHolder target;

  @UiThread
  public HomeReserveUserViewBinder$ViewHolder_ViewBinding(HomeReserveUserViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    // Still throws when the id is absent, but any View subclass is accepted here.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReserveUserViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvStatus = null;
    target.viewLine = null;
  }
}
