/*
 * Connects a UserServiceDetailsActivity to its inflated layout. The constructor looks up each
 * required view id under the source view, casts it to the expected widget class and stores it in
 * the matching activity field. It then attaches debounced click listeners to five views, and each
 * listener forwards the clicked view to the activity's single onViewClicked method. Those five
 * views are kept in this binding's own fields so that unbind can detach their listeners. unbind
 * clears the activity reference first and then nulls every field, so a second call throws instead
 * of running again.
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
import com.renbetor.mall.widget.ForbidEmojiEditText;

public class UserServiceDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, and unbind checks that to detect a
   * repeated call.
   */
  public UserServiceDetailsActivity activity;

  /**
   * Each of these five clickable views is held only here, not on the activity, because unbind
   * needs the reference to remove the view's click listener.
   */
  public View clStatus;

  public View btnCopyNo;

  public View btnCopyPhone;

  public View llPhoneService;

  public View btnSubmit;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public UserServiceDetailsActivity_ViewBinding(UserServiceDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceDetailsActivity_ViewBinding(final UserServiceDetailsActivity activity, View source) {
    this.activity = activity;

    activity.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);

    activity.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);

    activity.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", AppCompatImageView.class);

    activity.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", AppCompatTextView.class);

    activity.tvStatusDescription = Utils.findRequiredViewAsType(source, R.id.tv_status_description, "field 'tvStatusDescription'", AppCompatTextView.class);

    activity.tvStatusTime = Utils.findRequiredViewAsType(source, R.id.tv_status_time, "field 'tvStatusTime'", AppCompatTextView.class);

    activity.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);

    activity.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", AppCompatTextView.class);

    activity.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", AppCompatTextView.class);

    // This container is cast to LinearLayout, so the layout must declare a LinearLayout, or a
    // subclass of it, under this id.
    activity.llRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'llRefundMoney'", LinearLayout.class);

    activity.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", AppCompatTextView.class);

    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);

    activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);

    activity.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", AppCompatTextView.class);

    activity.llBackAddress = Utils.findRequiredViewAsType(source, R.id.ll_back_address, "field 'llBackAddress'", LinearLayout.class);

    activity.tvBackAddressName = Utils.findRequiredViewAsType(source, R.id.tv_back_address_name, "field 'tvBackAddressName'", AppCompatTextView.class);

    activity.tvExpressContext = Utils.findRequiredViewAsType(source, R.id.tv_express_context, "field 'tvExpressContext'", AppCompatTextView.class);

    activity.tvExpressTime = Utils.findRequiredViewAsType(source, R.id.tv_express_time, "field 'tvExpressTime'", AppCompatTextView.class);

    activity.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);

    activity.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", AppCompatTextView.class);

    activity.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", AppCompatTextView.class);

    activity.tvRefundDetailMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_detail_money, "field 'tvRefundDetailMoney'", AppCompatTextView.class);

    activity.llRefundDetail = Utils.findRequiredViewAsType(source, R.id.ll_refund_detail, "field 'llRefundDetail'", LinearLayout.class);

    // Cast to the project's ForbidEmojiEditText, so a plain EditText under this id would fail the
    // cast when the binding is built.
    activity.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ForbidEmojiEditText.class);

    activity.llInExpress = Utils.findRequiredViewAsType(source, R.id.ll_in_express, "field 'llInExpress'", LinearLayout.class);

    activity.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);

    activity.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);

    // A single local variable is reused for each clickable view. It is fetched untyped because
    // only setOnClickListener is needed.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_status, "method 'onViewClicked'");

    clStatus = view;

    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same handler. onViewClicked must therefore tell the views
        // apart by the id of the view passed in.
        activity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_copy_no, "method 'onViewClicked'");

    btnCopyNo = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_copy_phone, "method 'onViewClicked'");

    btnCopyPhone = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.ll_phone_service, "method 'onViewClicked'");

    llPhoneService = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });

    // The submit button is wired the same way as the other four views and leads to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");

    btnSubmit = view;

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local variable so that the activity's fields can still be cleared after
    // this.activity has been set to null.
    UserServiceDetailsActivity activity = this.activity;

    // Guards against a second unbind, which would otherwise fail when it reaches the view fields
    // already set to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before anything else, so the binding stops referring to the activity even if a later
    // step throws.
    this.activity = null;

    // The activity's view fields are nulled so it holds no views after unbind. Any code that reads
    // them afterwards gets null.
    activity.ivImg = null;

    activity.tvProductName = null;

    activity.ivStatus = null;

    activity.tvStatusName = null;

    activity.tvStatusDescription = null;

    activity.tvStatusTime = null;

    activity.tvOrderNo = null;

    activity.tvRefundReason = null;

    activity.tvRefundMoney = null;

    activity.llRefundMoney = null;

    activity.tvApplyTime = null;

    activity.tvName = null;

    activity.tvPhone = null;

    activity.tvDetailAddress = null;

    activity.llBackAddress = null;

    activity.tvBackAddressName = null;

    activity.tvExpressContext = null;

    activity.tvExpressTime = null;

    activity.llExpress = null;

    activity.tvExpressNo = null;

    activity.tvPayType = null;

    activity.tvRefundDetailMoney = null;

    activity.llRefundDetail = null;

    activity.etContent = null;

    activity.llInExpress = null;

    activity.llSubmit = null;

    activity.tvReason = null;

    // The listener is removed before the reference is dropped. Otherwise the view would still hold
    // a listener that captures the activity.
    clStatus.setOnClickListener(null);
    clStatus = null;

    btnCopyNo.setOnClickListener(null);
    btnCopyNo = null;

    btnCopyPhone.setOnClickListener(null);
    btnCopyPhone = null;

    llPhoneService.setOnClickListener(null);
    llPhoneService = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
