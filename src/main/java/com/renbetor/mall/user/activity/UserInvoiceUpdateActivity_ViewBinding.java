/*
 * Connects the invoice-editing screen to its layout. The two-argument constructor looks up
 * thirteen required views by id and stores them in the activity's fields. It also sends clicks on
 * the agreement text and the submit button to the activity's onViewClicked, and keeps those two
 * views so their listeners can be removed later. The one-argument constructor binds against the
 * activity window's decor view. unbind undoes all of this and works only once.
 */
package com.renbetor.mall.user.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.renbetor.mall.widget.ForbidEmojiEditText;

public class UserInvoiceUpdateActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  public UserInvoiceUpdateActivity target;

  /**
   * Kept only so unbind can detach the click listener from the agreement text view.
   */
  public View agreementView;

  public View submitView;

  @UiThread
  public UserInvoiceUpdateActivity_ViewBinding(UserInvoiceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInvoiceUpdateActivity_ViewBinding(final UserInvoiceUpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the layout or the view
    // has another type, so the layout and the activity's field types must stay in step.
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    target.rgInvoiceTitleType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_title_type, "field 'rgInvoiceTitleType'", RadioGroup.class);
    target.llInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_invoice_title, "field 'llInvoiceTitle'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", ForbidEmojiEditText.class);
    target.etNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'etNo'", ForbidEmojiEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", ForbidEmojiEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ForbidEmojiEditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", ForbidEmojiEditText.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", ForbidEmojiEditText.class);
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", ForbidEmojiEditText.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    View view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    // The debouncing listener drops repeat taps that arrive before the first click has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both views share this handler, so onViewClicked has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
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
    UserInvoiceUpdateActivity target = this.target;
    // A second unbind fails here instead of silently nulling an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgInvoiceType = null;
    target.rgInvoiceTitleType = null;
    target.llInvoiceTitle = null;
    target.etTitle = null;
    target.etNo = null;
    target.etAddress = null;
    target.etPhone = null;
    target.etBankName = null;
    target.etBankNo = null;
    target.llUnit = null;
    target.etEmail = null;
    target.llAgreement = null;
    target.cbAgreement = null;

    // Clearing the listeners cuts the path from these views back to the activity, which each
    // anonymous listener captures.
    agreementView.setOnClickListener(null);
    agreementView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
