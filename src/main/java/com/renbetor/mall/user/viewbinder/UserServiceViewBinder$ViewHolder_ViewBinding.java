/*
 * Assigns the seven views of one after-sale order row to UserServiceViewBinder.ViewHolder: store
 * name, status, product image, name, two price texts and the service button. Each view is found by
 * its id in the row view, and its type is checked. unbind drops the target and nulls all seven
 * fields. It throws IllegalStateException if the bindings were already cleared.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserServiceViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public UserServiceViewBinder.ViewHolder target;

  @UiThread
  public UserServiceViewBinder$ViewHolder_ViewBinding(UserServiceViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    // The service button is checked against QMUIRoundButton, so the layout must use that widget
    // for this id.
    target.btnService = Utils.findRequiredViewAsType(source, R.id.btn_service, "field 'btnService'", QMUIRoundButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStoreName = null;
    target.tvStatus = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvSpikePrice = null;
    target.tvPrice = null;
    target.btnService = null;
  }
}
