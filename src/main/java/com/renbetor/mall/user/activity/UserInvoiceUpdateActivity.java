/*
 * Form that creates or edits one invoice title held in an InvoiceBean passed in by start. initView
 * fills the form from a bean whose titleId is not 0, and the two radio groups decide which
 * sections are shown and whether the unit fields read as required or optional. On submit the
 * fields are checked for the chosen invoice type, copied back into the same bean, and posted to a
 * save or update endpoint depending on titleId. On success the screen posts a type-1
 * RefreshInvoiceEvent and closes. Invoice type 1 maps to rb_comment_invoice and 2 to
 * rb_special_invoice; title type 1 maps to rb_personal and 2 to rb_unit.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.InvoiceBean;
import com.renbetor.mall.event.RefreshInvoiceEvent;
import com.renbetor.mall.widget.ForbidEmojiEditText;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;

public class UserInvoiceUpdateActivity extends BaseActivity {
    @BindView(R.id.rg_invoice_type)
    public RadioGroup rgInvoiceType;
    @BindView(R.id.ll_agreement)
    public LinearLayout llAgreement;
    @BindView(R.id.rg_invoice_title_type)
    public RadioGroup rgInvoiceTitleType;
    @BindView(R.id.ll_invoice_title)
    public LinearLayout llInvoiceTitle;
    @BindView(R.id.ll_unit)
    public LinearLayout llUnit;
    @BindView(R.id.et_title)
    public ForbidEmojiEditText etTitle;
    @BindView(R.id.et_no)
    public ForbidEmojiEditText etNo;
    @BindView(R.id.et_phone)
    public ForbidEmojiEditText etPhone;
    @BindView(R.id.et_bank_name)
    public ForbidEmojiEditText etBankName;
    @BindView(R.id.et_bank_no)
    public ForbidEmojiEditText etBankNo;
    @BindView(R.id.et_email)
    public ForbidEmojiEditText etEmail;
    @BindView(R.id.et_address)
    public ForbidEmojiEditText etAddress;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cbAgreement;
    /**
     * The bean received through the intent; submit overwrites its fields and sends it as the
     * request body. A titleId of 0 means a new title.
     */
    public InvoiceBean invoice;

    public static void start(Activity activity, InvoiceBean invoice) {
        Intent intent = new Intent(activity, UserInvoiceUpdateActivity.class);
        // The bean is read back in initView with getSerializableExtra under the same "data" key.
        intent.putExtra("data", invoice);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_invoice_update;
    }

    @Override
    public void initView() {
        SoftKeyboardResizer.attachTo(this);
        setTitleBar(new BackButton("填写发票信息"));
        invoice = (InvoiceBean) getIntent().getSerializableExtra("data");
        // For a new title nothing is prefilled and both groups keep their layout state.
        if (invoice.getTitleId() != 0) {
            // Only codes 1 and 2 are handled; any other value leaves the radio groups and section
            // visibility untouched.
            switch (invoice.getInvoiceType()) {
                case 1:
                    rgInvoiceType.check(R.id.rb_comment_invoice);
                    llInvoiceTitle.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.GONE);
                    switch (invoice.getTitleType()) {
                        case 1:
                            rgInvoiceTitleType.check(R.id.rb_personal);
                            llUnit.setVisibility(View.GONE);
                            break;
                        case 2:
                            rgInvoiceTitleType.check(R.id.rb_unit);
                            llUnit.setVisibility(View.VISIBLE);
                            // For a normal invoice to a unit, the address, phone and bank fields
                            // are optional, and the hints say so.
                            etAddress.setHint("选填");
                            etPhone.setHint("选填");
                            etBankName.setHint("选填");
                            etBankNo.setHint("选填");
                            break;
                    }
                    break;
                case 2:
                    // 专用发票
                    rgInvoiceType.check(R.id.rb_special_invoice);
                    llInvoiceTitle.setVisibility(View.GONE);
                    llUnit.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.VISIBLE);
                    // The special invoice requires these four fields, matching the checks in
                    // validateAndSubmit.
                    etAddress.setHint("必填");
                    etPhone.setHint("必填");
                    etBankName.setHint("必填");
                    etBankNo.setHint("必填");
                    break;
            }
            // Empty stored values are skipped, so the layout's text and hints stay in place.
            if (!TextUtils.isEmpty(invoice.getTitle())) {
                etTitle.setText(invoice.getTitle());
            }
            if (!TextUtils.isEmpty(invoice.getTaxNo())) {
                etNo.setText(invoice.getTaxNo());
            }
            if (!TextUtils.isEmpty(invoice.getRegAddress())) {
                etAddress.setText(invoice.getRegAddress());
            }
            if (!TextUtils.isEmpty(invoice.getRegPhone())) {
                etPhone.setText(invoice.getRegPhone());
            }
            if (!TextUtils.isEmpty(invoice.getRegBankName())) {
                etBankName.setText(invoice.getRegBankName());
            }
            if (!TextUtils.isEmpty(invoice.getRegBankNo())) {
                etBankNo.setText(invoice.getRegBankNo());
            }
            if (!TextUtils.isEmpty(invoice.getEmail())) {
                etEmail.setText(invoice.getEmail());
            }
        }
    }

    @Override
    public void initListener() {
        // Mirrors the prefill switch in initView, so changing the invoice type gives the same
        // layout as opening a saved title of that type.
        rgInvoiceType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_special_invoice: {
                    // 专用发票
                    llInvoiceTitle.setVisibility(View.GONE);
                    llUnit.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.VISIBLE);
                    etAddress.setHint("必填");
                    etPhone.setHint("必填");
                    etBankName.setHint("必填");
                    etBankNo.setHint("必填");
                    break;
                }
                case R.id.rb_comment_invoice: {
                    // 普通发票
                    llInvoiceTitle.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.GONE);
                    // When switching back to a normal invoice, the unit section follows the
                    // title-type group; if neither button is checked, it keeps its current
                    // visibility.
                    switch (rgInvoiceTitleType.getCheckedRadioButtonId()) {
                        case R.id.rb_personal:
                            llUnit.setVisibility(View.GONE);
                            break;
                        case R.id.rb_unit:
                            llUnit.setVisibility(View.VISIBLE);
                            etAddress.setHint("选填");
                            etPhone.setHint("选填");
                            etBankName.setHint("选填");
                            etBankNo.setHint("选填");
                            break;
                    }
                    break;
                }
            }
        });
        // Either title type hides the agreement row; choosing unit also resets the four
        // registration hints to optional.
        rgInvoiceTitleType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_personal:
                    llUnit.setVisibility(View.GONE);
                    llAgreement.setVisibility(View.GONE);
                    break;
                case R.id.rb_unit:
                    llUnit.setVisibility(View.VISIBLE);
                    llAgreement.setVisibility(View.GONE);
                    etAddress.setHint("选填");
                    etPhone.setHint("选填");
                    etBankName.setHint("选填");
                    etBankNo.setHint("选填");
                    break;
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                validateAndSubmit();
                break;
            case R.id.tv_agreement:
                showAgreementDialog();
                break;
        }
    }

    /**
     * Checks fields in a fixed order per invoice type and shows a toast for the first one that
     * fails; submit runs only when every check passes. Personal needs a title and email; unit also
     * needs a tax number; special needs title, tax number, the four registration fields, email and
     * the ticked agreement. If no invoice type is checked, nothing happens.
     */
    private void validateAndSubmit() {
        switch (rgInvoiceType.getCheckedRadioButtonId()) {
            case R.id.rb_comment_invoice: {
                // 普通发票
                switch (rgInvoiceTitleType.getCheckedRadioButtonId()) {
                    case R.id.rb_personal: {
                        if (TextUtils.isEmpty(etTitle.getText().toString())) {
                            ToastUtils.showToast((CharSequence) "请先输入发票抬头");
                        } else if (!ValidateUtils.isEmail(etEmail.getText().toString())) {
                            ToastUtils.showToast((CharSequence) "请输入正确的邮箱地址");
                        } else {
                            submit();
                        }
                        break;
                    }
                    case R.id.rb_unit: {
                        if (TextUtils.isEmpty(etTitle.getText().toString())) {
                            ToastUtils.showToast((CharSequence) "请先输入发票抬头");
                        } else if (TextUtils.isEmpty(etNo.getText().toString())) {
                            ToastUtils.showToast((CharSequence) "请先输入单位税号");
                        } else if (!ValidateUtils.isEmail(etEmail.getText().toString())) {
                            ToastUtils.showToast((CharSequence) "请输入正确的邮箱地址");
                        } else {
                            submit();
                        }
                        break;
                    }
                }
                break;
            }
            case R.id.rb_special_invoice: {
                // 专用发票
                if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入发票抬头");
                } else if (TextUtils.isEmpty(etNo.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入单位税号");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入注册地址");
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入注册电话");
                } else if (TextUtils.isEmpty(etBankName.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入开户银行");
                } else if (TextUtils.isEmpty(etBankNo.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请先输入银行账号");
                } else if (!ValidateUtils.isEmail(etEmail.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请输入正确的邮箱地址");
                } else if (!cbAgreement.isChecked()) {
                    ToastUtils.showToast((CharSequence) "请勾选下方确认书");
                } else {
                    submit();
                }
                break;
            }
        }
    }

    private void submit() {
        // Any invoice type other than normal is stored as 2.
        invoice.setInvoiceType(rgInvoiceType.getCheckedRadioButtonId() == R.id.rb_comment_invoice ? 1 : 2);
        // For the special invoice this is always the unit type, whatever the hidden title-type
        // group holds.
        invoice.setTitleType(rgInvoiceType.getCheckedRadioButtonId() == R.id.rb_comment_invoice && rgInvoiceTitleType.getCheckedRadioButtonId() == R.id.rb_personal ? 1 : 2);
        // All text fields are copied whether or not their section is visible, so text left in
        // hidden unit fields is still sent.
        invoice.setTitle(etTitle.getText().toString());
        invoice.setTaxNo(etNo.getText().toString());
        invoice.setEmail(etEmail.getText().toString());
        invoice.setRegAddress(etAddress.getText().toString());
        invoice.setRegPhone(etPhone.getText().toString());
        invoice.setRegBankName(etBankName.getText().toString());
        invoice.setRegBankNo(etBankNo.getText().toString());
        // A titleId of 0 goes to the save endpoint; any other value goes to update.
        HttpUtil.postJson(this, invoice.getTitleId() == 0 ? "https://api.shop.example/app/order/saveInvoiceTitle" : "https://api.shop.example/app/order/updateInvoiceTitle", JsonUtil.toJson(invoice), new BaseJsonCallback() {
            @Override
            public void onData(Object data) {
                onSubmitSuccess((String) data);
            }

            public void onSubmitSuccess(String message) {
                // The toast depends on the same titleId that picked the endpoint; this code
                // doesn't change titleId, so the message matches the request sent.
                ToastUtils.showToast((CharSequence) (invoice.getTitleId() == 0 ? "新增成功" : "修改成功"));
                // The list screen reloads page 1 on type 1.
                EventBus.getDefault().post(new RefreshInvoiceEvent(true, 1));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Shows the agreement in a bottom sheet that can be dismissed by tapping outside. Both the
     * close icon and the sheet's button only dismiss it; neither ticks cbAgreement.
     */
    private void showAgreementDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(UserInvoiceUpdateActivity.this, R.style.BottomSheetDialog);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; setContentView then places it inside the dialog.
        View contentView = layoutInflater.inflate(R.layout.dialog_invoce, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(view -> dialog.dismiss());
        contentView.findViewById(R.id.btn_submit).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }
}
