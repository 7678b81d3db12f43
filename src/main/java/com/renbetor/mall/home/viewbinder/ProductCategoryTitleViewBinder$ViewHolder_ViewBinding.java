/*
 * Finds the name text view and the indicator image of a ProductCategoryTitleViewBinder.ViewHolder
 * by id and type under the source view, and nulls both in unbind. unbind clears target first, so a
 * second call throws IllegalStateException.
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

public class ProductCategoryTitleViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ProductCategoryTitleViewBinder.ViewHolder target;

  @UiThread
  public ProductCategoryTitleViewBinder$ViewHolder_ViewBinding(
      ProductCategoryTitleViewBinder.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, naming the quoted field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCategoryTitleViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivIndicator = null;
  }
}
