/*
 * Connects a PayDialog to its layout: the constructor looks up each view by id, casts it to the
 * field's type, assigns it into the dialog's public fields, and puts click listeners on five ids
 * that all forward to PayDialog.onViewClicked. It keeps the clicked views so unbind can later
 * detach those listeners and clear every field on the dialog. ButterKnife.bind in PayDialog's
 * constructor passes the inflated content view as the source, so the lookups run against that
 * tree.
 */
package com.renbetor.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class PayDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    public PayDialog target;

    /**
     * Kept only so unbind can remove the listeners installed here; these views have no matching
     * use elsewhere in this class.
     */
    public View addressCreateView;
    public View addressUpdateView;
    public View bankPayView;
    public View saveView;
    public View cancelView;

    @UiThread
    public PayDialog_ViewBinding(PayDialog target) {
        // Uses the dialog window's decor view as the lookup root, which only finds the views once
        // the content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        // Found once and used both as a field and as a click source; findRequiredView throws when
        // the id is missing, and the description names both bindings so the error says which one
        // failed.
        View view = Utils.findRequiredView(source, R.id.ll_address_create, "field 'llAddressCreate' and method 'onViewClicked'");
        target.llAddressCreate = Utils.castView(view, R.id.ll_address_create, "field 'llAddressCreate'", LinearLayout.class);
        addressCreateView = view;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread pass, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'tvDetailAddress'", AppCompatTextView.class);
        target.ivAddressMore = Utils.findRequiredViewAsType(source, R.id.iv_address_more, "field 'ivAddressMore'", AppCompatImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.cl_address_update, "field 'clAddressUpdate' and method 'onViewClicked'");
        target.clAddressUpdate = Utils.castView(view2, R.id.cl_address_update, "field 'clAddressUpdate'", ConstraintLayout.class);
        addressUpdateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'ivProductImg'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        // findRequiredViewAsType throws when the id is missing or the view is not of the requested
        // class, so a layout change that swaps a widget type fails here at bind time.
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", AppCompatCheckBox.class);
        target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        target.cbWechatPay = Utils.findRequiredViewAsType(source, R.id.cb_wechat_pay, "field 'cbWechatPay'", AppCompatCheckBox.class);
        target.cbWalletPay = Utils.findRequiredViewAsType(source, R.id.cb_wallet_pay, "field 'cbWalletPay'", AppCompatCheckBox.class);
        target.llWalletPay = Utils.findRequiredViewAsType(source, R.id.ll_wallet_pay, "field 'llWalletPay'", LinearLayout.class);
        target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tvWallet'", AppCompatTextView.class);
        target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        // The local view variable is reused for the click-only ids, which have no field on the
        // dialog and are remembered only in this class.
        view = Utils.findRequiredView(source, R.id.tv_bank_pay, "method 'onViewClicked'");
        bankPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PayDialog target = this.target;
        // A second unbind throws here instead of failing on the already-nulled click views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding counts as released, while the local copy is still used to
        // null the dialog's fields.
        this.target = null;

        target.tvTitle = null;
        target.llAddressCreate = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvDetailAddress = null;
        target.ivAddressMore = null;
        target.clAddressUpdate = null;
        target.ivProductImg = null;
        target.tvProductName = null;
        target.tvAward = null;
        target.tvPrice = null;
        target.cbAlipay = null;
        target.llAlipay = null;
        target.cbWechatPay = null;
        target.cbWalletPay = null;
        target.llWalletPay = null;
        target.tvWallet = null;
        target.llWechatPay = null;
        target.llTag = null;

        // Removing each listener drops its reference to the dialog, so these views no longer keep
        // it reachable.
        addressCreateView.setOnClickListener(null);
        addressCreateView = null;
        addressUpdateView.setOnClickListener(null);
        addressUpdateView = null;
        bankPayView.setOnClickListener(null);
        bankPayView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
