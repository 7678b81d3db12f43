/*
 * Fills the six view fields of a ProductBuyViewBinder.ViewHolder by looking each one up by id
 * under the given source view, and clears them again in unbind. The constructor must run before
 * unbind. Because unbind nulls target, it can run only once: a second call throws
 * IllegalStateException.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class ProductBuyViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ProductBuyViewBinder.ViewHolder target;

  @UiThread
  public ProductBuyViewBinder$ViewHolder_ViewBinding(ProductBuyViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the found view is not of the given
    // class, and it puts the quoted field name in that failure message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.llDown = Utils.findRequiredViewAsType(source, R.id.ll_down, "field 'llDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBuyViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail fast instead of
    // running again.
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvAward = null;
    target.tvSpikePrice = null;
    target.tvTime = null;
    target.llDown = null;
  }
}
