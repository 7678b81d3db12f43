/*
 * Wires a HomeFreePostViewBinder.ViewHolder to its row. The image, the name text and a
 * QMUIRoundButton are found by id and stored in the holder, and unbind nulls them.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class HomeFreePostViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public HomeFreePostViewBinder.ViewHolder target;

  @UiThread
  public HomeFreePostViewBinder$ViewHolder_ViewBinding(HomeFreePostViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // The class argument makes the lookup check the view's type. If iv_img in the layout stops
    // being a ShapeableImageView, binding fails here with the quoted field name.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ShapeableImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.btnMoney = Utils.findRequiredViewAsType(source, R.id.btn_money, "field 'btnMoney'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFreePostViewBinder.ViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvName = null;
    target.btnMoney = null;
  }
}
