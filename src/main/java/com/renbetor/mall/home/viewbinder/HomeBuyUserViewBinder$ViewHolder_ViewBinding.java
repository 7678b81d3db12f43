/*
 * Connects a HomeBuyUserViewBinder.ViewHolder to its inflated row. The constructor looks up five
 * views in source by resource id and stores them in the holder's public fields, and unbind clears
 * them again.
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

public class HomeBuyUserViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeBuyUserViewBinder.ViewHolder target;

  @UiThread
  public HomeBuyUserViewBinder$ViewHolder_ViewBinding(HomeBuyUserViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, and the
    // error names the quoted field, so a layout change shows up as soon as a row is created.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBuyUserViewBinder.ViewHolder target = this.target;
    // Because target is set to null before the fields are cleared, a second unbind call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvRank = null;
    target.tvStatus = null;
    target.viewLine = null;
  }
}
