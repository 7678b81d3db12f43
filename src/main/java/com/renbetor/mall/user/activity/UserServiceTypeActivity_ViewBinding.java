/*
 * Binds the views of the after-sales service form to fields of a UserServiceTypeActivity, attaches
 * click listeners, and undoes both in unbind. The constructors look up each view by id inside a
 * source view and store it in the activity. Taps on the apply-reason row, the return-type row, the
 * address block and the submit button all go to the single onViewClicked(View) method, which must
 * tell them apart by the clicked view. The four view fields keep the clickable views so unbind can
 * remove their listeners, and the object must not be used after unbind.
 */
package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserServiceTypeActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    public UserServiceTypeActivity target;

    /**
     * Kept so unbind can detach this view's listener; the address and submit views have no field
     * on the activity, so for those two these fields are the only reference held here.
     */
    public View viewApplyReason;
    public View viewReturnTypeMore;
    public View viewAddressUpdate;
    public View viewSubmit;

    /**
     * Uses the window's decor view as the search root, so every id must be in the activity's
     * inflated layout.
     */
    @UiThread
    public UserServiceTypeActivity_ViewBinding(UserServiceTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserServiceTypeActivity_ViewBinding(final UserServiceTypeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with the quoted description if the id is missing or the view has
        // another type, so a layout change that drops one of these ids fails at bind time rather
        // than later.
        target.btnStoreName = Utils.findRequiredViewAsType(source, R.id.btn_store_name, "field 'btnStoreName'", QMUIRoundButton.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", AppCompatTextView.class);
        // Looked up as a plain View first so one reference can be cast into the field, saved for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.ll_apply_reason, "field 'llApplyReason' and method 'onViewClicked'");
        target.llApplyReason = Utils.castView(view, R.id.ll_apply_reason, "field 'llApplyReason'", LinearLayout.class);
        viewApplyReason = view;
        // The debouncing listener ignores repeated taps in quick succession, so a double tap
        // reaches onViewClicked once; the handler gets the view so it can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ForbidEmojiEditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_return_type_more, "field 'llReturnTypeMore' and method 'onViewClicked'");
        target.llReturnTypeMore = Utils.castView(view, R.id.ll_return_type_more, "field 'llReturnTypeMore'", LinearLayout.class);
        viewReturnTypeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llReturnType = Utils.findRequiredViewAsType(source, R.id.ll_return_type, "field 'llReturnType'", LinearLayout.class);
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", AppCompatTextView.class);
        target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", AppCompatTextView.class);
        target.llReceiptAddress = Utils.findRequiredViewAsType(source, R.id.ll_receipt_address, "field 'llReceiptAddress'", LinearLayout.class);
        // Only a listener is attached here; the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.cl_address_update, "method 'onViewClicked'");
        viewAddressUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewSubmit = view;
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
        // Copies and clears target before releasing anything, so a second call throws
        // IllegalStateException instead of working on already-cleared fields.
        UserServiceTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnStoreName = null;
        target.ivImg = null;
        target.tvProductName = null;
        target.tvReason = null;
        target.llApplyReason = null;
        target.etContent = null;
        target.rvList = null;
        target.llReturnTypeMore = null;
        target.llReturnType = null;
        target.tvRefundMoney = null;
        target.llRefund = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvDetailAddress = null;
        target.llReceiptAddress = null;

        // Removing the listeners also drops the captured reference to the activity that each
        // anonymous listener holds.
        viewApplyReason.setOnClickListener(null);
        viewApplyReason = null;
        viewReturnTypeMore.setOnClickListener(null);
        viewReturnTypeMore = null;
        viewAddressUpdate.setOnClickListener(null);
        viewAddressUpdate = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
