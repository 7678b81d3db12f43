/*
 * Shows the user's bank cards and, when opened with a product, pays for it by quick pay with a
 * chosen card. Each resume or pull-to-refresh calls loadBankCards, which refills the shared
 * cardList, preselects a signed card and sets selectedIndex and the submit button's state. Taps on
 * list rows come back through the view binder's callback to change the selection or to start
 * unbind, delete or sign requests. Submitting commits an order and opens a verification dialog
 * with the returned token. confirmQuickPay then sends the entered code, posts QuickPaySuccessEvent
 * and closes the screen.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.AgreementWebViewActivity;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.BuyInfoBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BankReq;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.ProductBuyReq;
import com.renbetor.mall.dialog.NewCommonDialog;
import com.renbetor.mall.dialog.VerifyPhoneDialog;
import com.renbetor.mall.event.QuickPaySuccessEvent;
import com.renbetor.mall.user.viewbinder.UserBankViewBinder;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.renbetor.mall.widget.MyItemDecoration;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class UserBankListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_warn)
    public AppCompatTextView tvWarn;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;

    /**
     * Cards from the last successful load; it is cleared and refilled in place and handed to the
     * adapter after each load, and row positions from the binder index into it.
     */
    public List<UserInfo> cardList;
    public MultiTypeAdapter adapter;

    /**
     * Index into cardList of the card to pay with, or -1 when none; both submit methods read it,
     * and after a load the submit button takes no taps while it is -1.
     */
    public int selectedIndex = -1;
    /**
     * Payment flow chosen by the caller: 4, also the default when the extra is absent, sends
     * commitOrder, and any other value sends commitAppointmentOrder.
     */
    public int type;
    public int pieceId;
    /**
     * Non-zero only when startWithProduct passes an id; it switches the title and is sent with
     * either order request.
     */
    public int addressId;
    public ProductBean product;

    /**
     * Holds the most recently opened verification dialog so confirmQuickPay can dismiss it after a
     * successful payment.
     */
    public VerifyPhoneDialog verifyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bank_list;
    }

    @Override
    public void initView() {
        // Missing extras fall back to product null, type 4 and zero ids, which is what start()
        // produces; with no product the pay button stays hidden after every load.
        Intent intent = getIntent();
        product = (ProductBean) intent.getSerializableExtra("data");
        type = intent.getIntExtra("type", 4);
        addressId = intent.getIntExtra("id", 0);
        pieceId = intent.getIntExtra("other_id", 0);

        String title = "银行卡管理";
        if (addressId != 0) title = "快捷支付";
        setTitleBar(new BackButton(title));

        cardList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Item actions: 1 selects a card, 2 unbinds or signs it, 3 deletes it
        adapter.register(UserInfo.class, new UserBankViewBinder(this, addressId == 0, (pos, type) -> {
            // Inside this lambda, type is the binder's action code and hides the field of the same
            // name; the binder's boolean is true when no address id came in, the same test that
            // picks the title.
            switch (type) {
                case 1:
                    // The button follows the tapped card's select flag as the binder left it, so a
                    // tap that clears the flag also disables paying while selectedIndex still
                    // points at that card.
                    selectedIndex = pos;
                    if (cardList.get(selectedIndex).isSelect()) {
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red_f21553));
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red_f21553_40));
                    }
                    break;
                case 2:
                    // A card in state 1 is unbound through the relieve endpoint after a confirm
                    // dialog; a card in any other state starts signing at once without a dialog.
                    if (cardList.get(pos).getState() == 1) {
                        new NewCommonDialog(this, () -> removeBankCard(pos, false))
                                .setTitleText("解除绑定后将无法使用").toggle();
                    } else {
                        signBankCard(pos);
                    }
                    break;
                case 3:
                    // Deletion always asks first; passing true picks the remove endpoint and its
                    // messages.
                    new NewCommonDialog(this, () -> removeBankCard(pos, true))
                            .setTitleText("是否删除").toggle();
                    break;
            }
        }));
        rvList.addItemDecoration(new MyItemDecoration(this));
        rvList.setAdapter(adapter);

        // Load-more is off because loadBankCards fetches the whole list in one request; content is
        // blocked during a refresh so taps can't reach rows that are about to be replaced.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadBankCards());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the front, which picks up card changes made on
        // the signing page that bindBankCard and signBankCard open.
        loadBankCards();
    }

    @OnClick({R.id.btn_submit, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Both submit paths read the card at selectedIndex and the product, so they rely
                // on a card being selected and a product having been passed in.
                if (type == 4) {
                    submitOrder();
                } else {
                    submitAppointmentOrder();
                }
                break;
            case R.id.btn_add:
                showAddBankDialog();
                break;
        }
    }

    private void showAddBankDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_add_bank, null);
        dialog.setContentView(dialogView);
        // Taps outside leave the sheet open; the back key and the cancel icon still close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        ForbidEmojiEditText etName = dialogView.findViewById(R.id.et_name);
        ForbidEmojiEditText etId = dialogView.findViewById(R.id.et_id);
        ForbidEmojiEditText etBankNum = dialogView.findViewById(R.id.et_bank_num);
        AppCompatEditText etPhone = dialogView.findViewById(R.id.et_phone);

        dialogView.findViewById(R.id.iv_cancel)
                .setOnClickListener(v -> dialog.dismiss());
        dialogView.findViewById(R.id.btn_submit)
                .setOnClickListener(v -> {
                    String name = etName.getText().toString();
                    String phone = etPhone.getText().toString();
                    String bankNum = etBankNum.getText().toString();
                    String id = etId.getText().toString();

                    // Checks run in order and stop at the first failure with a toast, leaving the
                    // sheet open: name non-empty, id exactly 18 characters, card number at least
                    // 15, then the phone format; a 17-character id, for example, fails even when
                    // the card number is fine.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showToast("请输入姓名");
                        return;
                    }

                    if (TextUtils.isEmpty(id)) {
                        ToastUtils.showToast("请输入身份证号码");
                        return;
                    }
                    if (id.length() != 18) {
                        ToastUtils.showToast("请输入正确的身份证号码");
                        return;
                    }

                    if (TextUtils.isEmpty(bankNum)) {
                        ToastUtils.showToast("请输入银行卡号");
                        return;
                    }
                    if (bankNum.length() < 15) {
                        ToastUtils.showToast("请输入正确的银行卡号");
                        return;
                    }

                    if (!ValidateUtils.isPhoneNumber(phone)) {
                        ToastUtils.showToast("请输入正确的手机号");
                        return;
                    }

                    // The sheet closes as soon as the request starts, so after a failure only the
                    // toast remains and the details must be typed again.
                    bindBankCard(name, id, bankNum, phone);
                    dialog.dismiss();
                });

        dialog.show();
    }

    /**
     * Posts the holder's details and on success opens the returned signing page; the list is not
     * reloaded here, but onResume reloads it once that page closes.
     */
    private void bindBankCard(String name, String id, String bankNum, String phone) {
        showLoading("绑定中");
        BankReq req = new BankReq();
        req.setRealName(name);
        req.setIdcard(id);
        req.setCardNo(bankNum);
        req.setPhone(phone);

        HttpUtil.postJson(this, "https://api.shop.example/app/my/bindBankCard",
                JsonUtil.toJson(req), new BaseJsonCallback<UserInfo>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(UserInfo data) {
                hideLoading();
                AgreementWebViewActivity.start(UserBankListActivity.this, "绑定银行卡", data.getSignUrl());
            }
        });
    }

    /**
     * isDelete picks everything at once: false unbinds through the relieve endpoint, true deletes
     * through the remove endpoint, along with the matching loading text and success toast; the
     * list is reloaded after either succeeds.
     */
    private void removeBankCard(int pos, boolean isDelete) {
        showLoading(isDelete ? "删除中" : "解约中");
        BankReq req = new BankReq();
        req.setCardId(cardList.get(pos).getCardId());

        HttpUtil.postJson(this, isDelete ? "https://api.shop.example/app/my/removeBankCard"
                        : "https://api.shop.example/app/my/relieveBankCard",
                JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                ToastUtils.showToast(isDelete ? "删除成功" : "解约成功");
                loadBankCards();
            }
        });
    }

    /**
     * Works like bindBankCard but for a card already in the list: posts its id and opens the
     * returned signing page under the same title.
     */
    private void signBankCard(int pos) {
        showLoading("签约中");
        BankReq req = new BankReq();
        req.setCardId(cardList.get(pos).getCardId());

        HttpUtil.postJson(this, "https://api.shop.example/app/my/sign",
                JsonUtil.toJson(req), new BaseJsonCallback<UserInfo>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(UserInfo data) {
                hideLoading();
                AgreementWebViewActivity.start(UserBankListActivity.this, "绑定银行卡", data.getSignUrl());
            }
        });
    }

    /**
     * Second step of paying: sends the token from the commit response with the code the user
     * entered; on failure only a toast shows and the verification dialog stays open for another
     * try.
     */
    private void confirmQuickPay(String hyTokenId, String verifyCode) {
        showLoading("提交中");
        BankReq req = new BankReq();
        req.setHyTokenId(hyTokenId);
        req.setVerifyCode(verifyCode);

        HttpUtil.postJson(this, "https://api.shop.example/app/order/quickPay",
                JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                verifyDialog.dismiss();
                ToastUtils.showToast("支付成功");
                // Only the default flow (type 4) opens the order list, passing 0; both flows post
                // QuickPaySuccessEvent with true and then close this screen.
                if (type == 4) {
                    UserOrderListActivity.start(UserBankListActivity.this, 0);
                }
                EventBus.getDefault().post(new QuickPaySuccessEvent(true));
                finish();
            }
        });
    }

    /**
     * Fetches all cards in one request; on failure the refresh indicator ends as unsuccessful and
     * the cards already shown stay on screen.
     */
    private void loadBankCards() {
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryBankCardList",
                JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<List<UserInfo>>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(List<UserInfo> data) {
                // Ends the refresh animation after a 200 ms delay.
                smartRefreshLayout.finishRefresh(200);
                cardList.clear();
                cardList.addAll(data);
                tvWarn.setVisibility(cardList.isEmpty() ? View.VISIBLE : View.INVISIBLE);

                // With no cards or no product there is nothing to pay with, so the button is
                // hidden and selectedIndex keeps whatever value it had before.
                if (cardList.isEmpty() || product == null) {
                    btnSubmit.setVisibility(View.INVISIBLE);
                } else {
                    // The label puts the fullwidth yen sign before the price exactly as
                    // getSalePrice returns it.
                    btnSubmit.setText(String.format("立即支付 \uffe5%s", product.getSalePrice()));
                    btnSubmit.setVisibility(View.VISIBLE);

                    // Preselect the first card that is already signed
                    for (int i = 0; i < cardList.size(); i++) {
                        // Example: states [0, 1, 1] set selectedIndex to -1 at i=0, then to 1 at
                        // i=1, which marks that card selected and stops; with no card in state 1
                        // the loop ends at -1.
                        if (cardList.get(i).getState() == 1) {
                            selectedIndex = i;
                            cardList.get(selectedIndex).setSelect(true);
                            break;
                        } else {
                            selectedIndex = -1;
                        }
                    }
                    // A full color_red_f21553 button that takes taps when a signed card was
                    // preselected; otherwise the color_red_f21553_40 colour and no taps.
                    if (selectedIndex != -1) {
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(UserBankListActivity.this, R.color.color_red_f21553));
                    } else {
                        btnSubmit.setClickable(false);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(UserBankListActivity.this, R.color.color_red_f21553_40));
                    }
                }
                // Re-sets the items and redraws every row so they show the new list and its select
                // flags.
                adapter.setItems(cardList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds the default-flow commit from the selected card and the product, with fixed buy, pay
     * and type codes; the event id is added only when non-empty and must be numeric text, because
     * Integer.valueOf throws NumberFormatException otherwise.
     */
    private void submitOrder() {
        showLoading("支付中");
        ProductBuyReq req = new ProductBuyReq();
        req.setCardId(cardList.get(selectedIndex).getCardId());
        req.setProductId(product.getProductId());
        if (!TextUtils.isEmpty(product.getEventId())) {
            req.setEventId(Integer.valueOf(product.getEventId()));
        }
        req.setBuyType(1);
        req.setAddressId(addressId);
        req.setPayType(6);
        req.setType(1);

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitOrder",
                JsonUtil.toJson(req), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(BuyInfoBean data) {
                hideLoading();
                // A null body ends the flow silently once the loading indicator is hidden.
                if (data == null) return;

                // The dialog gets the order number, phone and token and hands the token back with
                // the entered code to confirmQuickPay; the isShowing guard runs the toggle only on
                // a dialog that is not yet shown.
                verifyDialog = new VerifyPhoneDialog(UserBankListActivity.this, data.getOrderNo(),
                        data.getPhone(), data.getHyTokenId(), (hyTokenId, verifyCode) -> {
                    confirmQuickPay(hyTokenId, verifyCode);
                });
                if (!verifyDialog.isShowing()) {
                    verifyDialog.toggleVisibility();
                }
            }
        });
    }

    /**
     * Used for any type other than 4; it works like submitOrder, but the body is a BuyInfoBean
     * that also carries pieceId, has no buy type, and goes to the appointment endpoint, with the
     * response handled the same way.
     */
    private void submitAppointmentOrder() {
        showLoading("支付中");
        BuyInfoBean buyInfoBean = new BuyInfoBean();
        buyInfoBean.setProductId(product.getProductId());
        buyInfoBean.setCardId(cardList.get(selectedIndex).getCardId());
        buyInfoBean.setAddressId(addressId);
        buyInfoBean.setPayType(6);
        buyInfoBean.setType(1);
        buyInfoBean.setPieceId(pieceId);
        if (!TextUtils.isEmpty(product.getEventId())) {
            buyInfoBean.setEventId(Integer.valueOf(product.getEventId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitAppointmentOrder",
                JsonUtil.toJson(buyInfoBean), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(BuyInfoBean data) {
                hideLoading();
                if (data == null) return;

                verifyDialog = new VerifyPhoneDialog(UserBankListActivity.this, data.getOrderNo(),
                        data.getPhone(), data.getHyTokenId(), (hyTokenId, verifyCode) -> {
                    confirmQuickPay(hyTokenId, verifyCode);
                });
                if (!verifyDialog.isShowing()) {
                    verifyDialog.toggleVisibility();
                }
            }
        });
    }

    /**
     * Opens card management with no extras, so type defaults to 4, the ids to 0 and the product to
     * null, which keeps the pay button hidden.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserBankListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the pay flow: id becomes addressId and a non-zero value sets the quick-pay title,
     * otherId becomes pieceId, type picks the commit endpoint, and the product travels as a
     * Serializable extra.
     */
    public static void startWithProduct(Activity activity, int type, int id, int otherId, ProductBean data) {
        Intent intent = new Intent(activity, UserBankListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("other_id", otherId);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }
}
