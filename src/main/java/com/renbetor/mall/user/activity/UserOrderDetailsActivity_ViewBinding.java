/*
 * Connects UserOrderDetailsActivity to its layout. The constructor looks up each required view by
 * id under a root view, casts it and stores it in the activity's fields. It also attaches click
 * listeners that all forward to target.onViewClicked, so that one method must tell the clicks
 * apart by the view it receives. Every view given a listener is also kept in this object's own
 * fields, so unbind can detach the listeners after the activity fields are cleared. unbind may run
 * only once; a second call throws.
 */
package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  public UserOrderDetailsActivity target;

  /**
   * The same instance that goes into target.llExpress, kept here so unbind can remove its listener
   * even after the activity field is nulled; the other View fields below serve the same purpose.
   */
  public View llExpressView;

  public View tvPhoneServiceView;

  public View btnBuyView;

  public View btnCommentView;

  public View btnTicketView;

  public View btnAfterSalesView;

  public View ivEditView;

  /**
   * clProductView and btnCopyNoView have no matching activity field, so this binding is the only
   * holder of them, and it uses them only to detach listeners.
   */
  public View clProductView;

  public View btnCopyNoView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content view by the time this runs.
   */
  @UiThread
  public UserOrderDetailsActivity_ViewBinding(UserOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserOrderDetailsActivity_ViewBinding(UserOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The raw view is fetched first because it is needed twice: cast into the activity field and
    // given a listener. The description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.ll_express, "field 'llExpress' and method 'onViewClicked'");
    target.llExpress = Utils.castView(view, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
    llExpressView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound by type with no listener, so unbind only needs to null them.
    target.tvExpressContext = Utils.findRequiredViewAsType(source, R.id.tv_express_context, "field 'tvExpressContext'", AppCompatTextView.class);
    target.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", AppCompatTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", AppCompatTextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
    target.tvSpikePrice = Utils.findRequiredViewAsType(source, R.id.tv_spike_price, "field 'tvSpikePrice'", AppCompatTextView.class);
    // The phone-service text is both stored in a field and clickable, so it follows the same find,
    // cast, store and listen steps as llExpress.
    view = Utils.findRequiredView(source, R.id.tv_phone_service, "field 'tvPhoneService' and method 'onViewClicked'");
    target.tvPhoneService = Utils.castView(view, R.id.tv_phone_service, "field 'tvPhoneService'", AppCompatTextView.class);
    tvPhoneServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", AppCompatTextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", AppCompatTextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", AppCompatTextView.class);
    target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tv_express_type, "field 'tvExpressType'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    target.tvExpressPrice = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'tvExpressPrice'", AppCompatTextView.class);
    target.tvFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_free_price, "field 'tvFreePrice'", AppCompatTextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", AppCompatTextView.class);
    // The four action buttons below share the single onViewClicked handler, which has to switch on
    // the view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", QMUIRoundButton.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = Utils.castView(view, R.id.btn_comment, "field 'btnComment'", QMUIRoundButton.class);
    btnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ticket, "field 'btnTicket' and method 'onViewClicked'");
    target.btnTicket = Utils.castView(view, R.id.btn_ticket, "field 'btnTicket'", QMUIRoundButton.class);
    btnTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_after_sales, "field 'btnAfterSales' and method 'onViewClicked'");
    target.btnAfterSales = Utils.castView(view, R.id.btn_after_sales, "field 'btnAfterSales'", QMUIRoundButton.class);
    btnAfterSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is wanted here: no cast and no activity field, but the view is still stored
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cl_product, "method 'onViewClicked'");
    clProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy_no, "method 'onViewClicked'");
    btnCopyNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before any other work, so a second call fails fast with the exception
    // instead of running the clearing again.
    UserOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to the views, so code that touches them
    // after unbind gets a NullPointerException rather than a detached view.
    target.llExpress = null;
    target.tvExpressContext = null;
    target.tvExpressTime = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvOrderNum = null;
    target.tvOrderStatus = null;
    target.ivImg = null;
    target.tvProductName = null;
    target.tvSpikePrice = null;
    target.tvPhoneService = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvPayType = null;
    target.tvPayTime = null;
    target.tvExpressType = null;
    target.tvTotalPrice = null;
    target.tvExpressPrice = null;
    target.tvFreePrice = null;
    target.tvPayPrice = null;
    target.btnBuy = null;
    target.btnComment = null;
    target.btnTicket = null;
    target.btnAfterSales = null;
    target.ivEdit = null;

    // Each anonymous listener captures target, so leaving a listener on its view would keep the
    // activity reachable through the view tree.
    llExpressView.setOnClickListener(null);
    llExpressView = null;
    tvPhoneServiceView.setOnClickListener(null);
    tvPhoneServiceView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
    btnTicketView.setOnClickListener(null);
    btnTicketView = null;
    btnAfterSalesView.setOnClickListener(null);
    btnAfterSalesView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    clProductView.setOnClickListener(null);
    clProductView = null;
    btnCopyNoView.setOnClickListener(null);
    btnCopyNoView = null;
  }
}
