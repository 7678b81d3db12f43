/*
 * Bottom-sheet checkout that shows the delivery address, the product with its price and reward
 * line, and a set of payment checkboxes, then hands the chosen pay type and address id to a
 * PayCallback. The constructor inflates the layout, binds the views, wires the checkbox listeners
 * and fills every view from product, productConfirm and orderType. productConfirm is the shared
 * state: refreshViews reads its address, balance and isShow flag, updateAddress replaces its
 * address, and the confirm and bank-pay clicks read the address id from it. Clicks on the address
 * rows open address screens, and any resulting change is applied through updateAddress.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.response.ProductComfirmRes;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.user.activity.CreateAddressActivity;
import com.renbetor.mall.user.activity.UserAddressListActivity;
import com.renbetor.mall.user.activity.UserBankListActivity;

import app.store.AppPreferences;
import app.util.ImageLoader;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * setHideable(false) keeps the sheet from being dragged hidden, so it is closed through dismiss()
 * paths such as cancel, confirm, bank pay or toggle().
 */
public class PayDialog extends BottomSheetDialog {
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ll_address_create)
    public LinearLayout llAddressCreate;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_detail_address)
    public AppCompatTextView tvDetailAddress;
    @BindView(R.id.iv_address_more)
    public AppCompatImageView ivAddressMore;
    @BindView(R.id.cl_address_update)
    public ConstraintLayout clAddressUpdate;
    @BindView(R.id.iv_product_img)
    public AppCompatImageView ivProductImg;
    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;
    @BindView(R.id.tv_award)
    public AppCompatTextView tvAward;
    @BindView(R.id.tv_price)
    public AppCompatTextView tvPrice;
    @BindView(R.id.cb_alipay)
    public AppCompatCheckBox cbAlipay;
    @BindView(R.id.ll_alipay)
    public LinearLayout llAlipay;
    @BindView(R.id.cb_wechat_pay)
    public AppCompatCheckBox cbWechatPay;
    @BindView(R.id.cb_wallet_pay)
    public AppCompatCheckBox cbWalletPay;
    @BindView(R.id.ll_wallet_pay)
    public LinearLayout llWalletPay;
    @BindView(R.id.tv_wallet)
    public AppCompatTextView tvWallet;
    @BindView(R.id.ll_wechat_pay)
    public LinearLayout llWechatPay;
    @BindView(R.id.ll_tag)
    public LinearLayout llTag;

    public Activity activity;
    public int orderType;
    public int sourceType;
    public ProductBean product;
    public PayCallback callback;
    /**
     * Holds the address, the wallet balance string and the isShow flag; updateAddress replaces its
     * address in place and the click handlers read it again at click time, so the id sent on is
     * the latest one applied.
     */
    public ProductComfirmRes productConfirm;

    /**
     * orderType selects the title, price field and reward text in refreshViews (cases 1 to 6);
     * sourceType is only passed on to the bank-card screen.
     */
    public PayDialog(Activity activity, ProductBean product, ProductComfirmRes productConfirm, int orderType, int sourceType, PayCallback callback) {
        super(activity, R.style.BottomSheetDialog);
        this.activity = activity;
        this.callback = callback;
        this.product = product;
        this.productConfirm = productConfirm;
        this.orderType = orderType;
        this.sourceType = sourceType;

        // Inflated with a null parent so the sheet's own container supplies the layout params;
        // setContentView must come before binding so the views are inside the sheet.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_pay, null);
        setContentView(view);
        getBehavior().setHideable(false);
        // Binding has to precede bindCheckListeners and refreshViews, since both dereference the
        // @BindView fields, which are null until then.
        ButterKnife.bind(this, view);
        bindCheckListeners();
        refreshViews();
    }

    /**
     * Keeps cbAlipay and cbWechatPay mutually exclusive and stops the user from clearing the last
     * checked box; cbWalletPay may be combined with either of the other two.
     */
    private void bindCheckListeners() {
        cbAlipay.setOnCheckedChangeListener((button, checked) -> {
            if (checked) cbWechatPay.setChecked(false);
            else {
                // Unchecking cbAlipay while neither other box is checked re-checks it; setChecked
                // inside the listener re-enters it with checked true, which only clears
                // cbWechatPay, already unchecked, so no loop follows.
                if (!cbWechatPay.isChecked() && !cbWalletPay.isChecked()) cbAlipay.setChecked(true);
            }
        });
        cbWechatPay.setOnCheckedChangeListener((button, checked) -> {
            if (checked) cbAlipay.setChecked(false);
            else {
                if (!cbAlipay.isChecked() && !cbWalletPay.isChecked()) cbWechatPay.setChecked(true);
            }
        });
        // The wallet can only stay checked when there is a positive balance
        cbWalletPay.setOnCheckedChangeListener((button, checked) -> {
            // A check is reversed at once when the balance is empty or not above zero; for example
            // with amount "0", setChecked(false) re-enters this listener with checked false, and
            // if neither other box is checked cbAlipay gets checked instead.
            if (checked)
                cbWalletPay.setChecked(!TextUtils.isEmpty(productConfirm.getAmount()) && Double.parseDouble(productConfirm.getAmount()) > 0);
            else {
                if (!cbAlipay.isChecked() && !cbWechatPay.isChecked()) cbAlipay.setChecked(true);
            }
        });
    }

    /**
     * Dispatches the five clicks wired by the binding class; the two address rows only open other
     * screens and leave the sheet open, while bank pay, cancel and confirm dismiss it.
     */
    @OnClick({R.id.tv_bank_pay, R.id.iv_cancel, R.id.ll_address_create, R.id.btn_save, R.id.cl_address_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bank_pay:
                // A visible create-address row means no usable address is shown, so the click is
                // refused with a toast before the address id below is read.
                if (llAddressCreate.getVisibility() == View.VISIBLE) {
                    ToastUtils.showToast("收货地址为空");
                    return;
                }
                // Hands the order type, current address id, source type and product to the
                // bank-card screen, then closes this sheet.
                UserBankListActivity.startWithProduct(activity, orderType, productConfirm.getAddress().getAddressId(), sourceType, product);
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_address_create:
                CreateAddressActivity.start(activity);
                break;
            case R.id.btn_save:
                // Without a callback the confirm click does nothing, not even the validation
                // below.
                if (callback != null) {
                    if (llAddressCreate.getVisibility() == View.VISIBLE) {
                        ToastUtils.showToast("收货地址为空");
                        return;
                    }
                    // The listeners only react to changes, so this catches a sheet on which no box
                    // has been checked yet.
                    if (!cbAlipay.isChecked() && !cbWechatPay.isChecked() && !cbWalletPay.isChecked()) {
                        ToastUtils.showToast("请选择至少一种支付方式");
                        return;
                    }
                    // 5 = alipay + wallet, 4 = wechat + wallet, 3 = alipay, 2 = wechat, 1 = wallet only
                    int payType = 1;
                    // Wallet pairings are tested before the single checks so they are not
                    // shadowed: cbWechatPay plus cbWalletPay gives 4, not 2, and cbWalletPay alone
                    // fails all four tests and keeps 1.
                    if (cbAlipay.isChecked() && cbWalletPay.isChecked()) payType = 5;
                    else if (cbWechatPay.isChecked() && cbWalletPay.isChecked()) payType = 4;
                    else if (cbAlipay.isChecked()) payType = 3;
                    else if (cbWechatPay.isChecked()) payType = 2;
                    // The third argument is true for both pay types 2 and 4, so the callback can
                    // tell the cbWechatPay-based types apart without decoding payType.
                    callback.onConfirm(payType, productConfirm.getAddress().getAddressId(), cbWechatPay.isChecked());
                    dismiss();
                }
                break;
            case R.id.cl_address_update:
                UserAddressListActivity.start(activity, true);
                break;
        }
    }

    /**
     * Runs once from the constructor, so later changes to product or orderType are not redrawn;
     * only the address is redrawn, by updateAddress.
     */
    private void refreshViews() {
        llWechatPay.setVisibility(productConfirm.getIsShow() == 1 ? View.VISIBLE : View.GONE);
        // Both outcomes hide llTag: GONE frees its space when isShow is 1, INVISIBLE keeps the
        // space otherwise.
        llTag.setVisibility(productConfirm.getIsShow() == 1 ? View.GONE : View.INVISIBLE);
        // Exactly one of the two address rows is shown, and the click guards rely on the create
        // row's visibility to know an address is missing.
        if (productConfirm.getAddress() == null) {
            llAddressCreate.setVisibility(View.VISIBLE);
            clAddressUpdate.setVisibility(View.GONE);
        } else {
            clAddressUpdate.setVisibility(View.VISIBLE);
            llAddressCreate.setVisibility(View.GONE);
            tvName.setText(productConfirm.getAddress().getName());
            tvPhone.setText(productConfirm.getAddress().getPhone());
            tvDetailAddress.setText(productConfirm.getAddress().getFullAddress());
        }
        ImageLoader.loadRoundedDefault(product.getThumb(), QMUIDisplayHelper.dp2px(activity, 8), ivProductImg);
        tvProductName.setText(product.getProductName());

        // An orderType outside 1 to 6 leaves title, price and reward as the layout defines them;
        // only type 2 shows getMarketPrice instead of getSalePrice.
        switch (orderType) {
            case 1:
                tvTitle.setText("确认订单");
                tvPrice.setText(product.getSalePrice());
                tvAward.setVisibility(View.VISIBLE);
                tvAward.setText(String.format("未抢到送红包 ¥ %s", product.getRebateAmount()));
                break;
            case 2:
                tvTitle.setText("确认订单");
                tvPrice.setText(product.getMarketPrice());
                tvAward.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("支付订单");
                tvPrice.setText(product.getSalePrice());
                tvAward.setVisibility(View.GONE);
                break;
            case 4:
                tvTitle.setText("确认订单");
                tvPrice.setText(product.getSalePrice());
                tvAward.setVisibility(View.GONE);
                break;
            case 5:
                tvTitle.setText("确认订单");
                tvPrice.setText(product.getSalePrice());
                tvAward.setVisibility(View.VISIBLE);
                // AppPreferences.isShow chooses between the two cash-back wordings, both filled
                // with getRebateAmount.
                if(AppPreferences.isShow()) {
                    tvAward.setText(String.format("每天返现 ¥ %s", product.getRebateAmount()));
                }else{
                    tvAward.setText(String.format("返现 ¥ %s", product.getRebateAmount()));
                }
                break;
            case 6:
                tvTitle.setText("确认订单");
                tvPrice.setText(product.getSalePrice());
                tvAward.setVisibility(View.VISIBLE);
                // Html.fromHtml lets the tail of the text carry its own font colour, while the
                // invite rebate amount is concatenated in as plain text.
                tvAward.setText(Html.fromHtml(
                        "2人拼单，立返￥" + product.getInviteRebateAmount() + "<font color='#161523'> 可提现！秒到账！</font>"
                ));
                break;
        }
        // Same test as the wallet listener: an empty or non-positive amount greys the wallet row
        // and hides cbWalletPay, so the wallet cannot be chosen.
        if (TextUtils.isEmpty(productConfirm.getAmount()) || !(Double.parseDouble(productConfirm.getAmount()) > 0)) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_wallet_pay_grey, null);
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWallet.setCompoundDrawables(drawable, null, null, null);
            tvWallet.setSelected(false);
            // Shows a fixed zero rather than the raw amount; formatting 0d with %s renders it as
            // ¥0.0.
            tvWallet.setText(String.format("钱包余额\n¥%s", 0d));
            cbWalletPay.setVisibility(View.GONE);
        } else {
            tvWallet.setSelected(true);
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.ic_wallet_pay, null);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvWallet.setCompoundDrawables(drawable, null, null, null);
            tvWallet.setText(String.format("钱包余额\n¥%s", productConfirm.getAmount()));
            cbWalletPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Whenever isUpdate ends true, the given bean is drawn in the address row and stored in
     * productConfirm, so the next confirm or bank-pay click uses its id.
     */
    public void updateAddress(AddressBean bean, int type) {
        boolean isUpdate = false;
        switch (type) {
            case AddressEvent.CREATE_ADDRESS_TYPE:
                isUpdate = true;
                break;
            case AddressEvent.UPDATE_ADDRESS_TYPE:
                // An edit only matters when it is the address currently shown, matched by id.
                if (bean.getAddressId() == productConfirm.getAddress().getAddressId())
                    isUpdate = true;
                break;
            case AddressEvent.DELETE_ADDRESS_TYPE:
                if (bean.getAddressId() != productConfirm.getAddress().getAddressId()) {
                    llAddressCreate.setVisibility(View.GONE);
                    clAddressUpdate.setVisibility(View.VISIBLE);
                    isUpdate = true;
                } else {
                    // When the shown address itself was deleted, the create row returns and blocks
                    // checkout until another address is applied.
                    llAddressCreate.setVisibility(View.VISIBLE);
                    clAddressUpdate.setVisibility(View.GONE);
                }
                break;
            case AddressEvent.REPLACE_ADDRESS_TYPE:
                isUpdate = true;
                break;
        }
        if (isUpdate) {
            llAddressCreate.setVisibility(View.GONE);
            clAddressUpdate.setVisibility(View.VISIBLE);
            tvName.setText(bean.getName());
            tvPhone.setText(bean.getPhone());
            tvDetailAddress.setText(bean.getFullAddress());
            productConfirm.setAddress(bean);
        }
    }

    /**
     * Flips visibility, so a caller can show or hide the same instance without tracking its state.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * payType carries the codes 1 to 5 computed in onViewClicked; addressId is read from
     * productConfirm at click time.
     */
    public interface PayCallback {
        void onConfirm(int payType, int addressId, boolean isCheckedWechat);
    }
}
