/*
 * Binds the nine views of the invoice details layout into UserInvoiceDetailsActivity's fields and
 * nulls them again in unbind. No view gets a listener here, so unbinding only drops references.
 * The one-argument constructor searches the activity window's decor view. unbind may run once; a
 * second call throws.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserInvoiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null here as its already-cleared marker.
   */
  public UserInvoiceDetailsActivity activity;

  @UiThread
  public UserInvoiceDetailsActivity_ViewBinding(UserInvoiceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInvoiceDetailsActivity_ViewBinding(UserInvoiceDetailsActivity target, View source) {
    this.activity = target;

    // Each lookup throws if the layout lacks the id or holds a different view type, so the layout
    // must keep all nine ids with these types.
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", AppCompatTextView.class);
    target.btnInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.btn_invoice_status, "field 'btnInvoiceStatus'", QMUIRoundButton.class);
    target.tvInvoiceStatusProgress = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status_progress, "field 'tvInvoiceStatusProgress'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
    target.tvInvoiceType = Utils.findRequiredViewAsType(source, R.id.tv_invoice_type, "field 'tvInvoiceType'", AppCompatTextView.class);
    target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", AppCompatTextView.class);
    target.tvInvoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_time, "field 'tvInvoiceTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInvoiceDetailsActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the null check.
    this.activity = null;

    target.tvInvoiceStatus = null;
    target.btnInvoiceStatus = null;
    target.tvInvoiceStatusProgress = null;
    target.tvOrderStatus = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvInvoiceType = null;
    target.tvInvoiceTitle = null;
    target.tvInvoiceTime = null;
  }
}
