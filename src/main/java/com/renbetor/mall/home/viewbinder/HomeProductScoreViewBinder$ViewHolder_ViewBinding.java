/*
 * Binds the image, name, award, score and price views of a score product row to the holder by id
 * and releases them on unbind.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;

public class HomeProductScoreViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeProductScoreViewBinder.ViewHolder target;

  @UiThread
  public HomeProductScoreViewBinder$ViewHolder_ViewBinding(HomeProductScoreViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The image is requested as a ShapeableImageView, matching the holder's field type; any other
    // widget type at iv_img makes this lookup throw.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", AppCompatTextView.class);
    // The id is tv_price_socre while the field is tvPriceScore; the description string names the
    // field, so an error reports tvPriceScore.
    target.tvPriceScore = Utils.findRequiredViewAsType(source, R.id.tv_price_socre, "field 'tvPriceScore'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeProductScoreViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.tvAward = null;
    target.tvScore = null;
    target.tvPriceScore = null;
  }
}
