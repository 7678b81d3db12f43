/*
 * Takes a phone number from an input field, checks it when submit is tapped and posts it to the
 * server in a BusinessReq, closing the screen on success. ButterKnife binds the views and routes
 * text changes and clicks into onTextChanged and onViewClicked. submitPhone makes the network
 * call, and both of its callbacks dismiss the loading indicator shown before the request.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BusinessReq;
import com.renbetor.mall.user.viewbinder.UserPhoneBillViewBinder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserPhoneBillActivity extends BaseActivity{
    @BindView(R.id.et_phone)
    public AppCompatEditText etPhone;
    @BindView(R.id.iv_delete)
    public AppCompatImageView ivDelete;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;
    @BindView(R.id.tv_award_money)
    public AppCompatTextView tvAwardMoney;

    public MultiTypeAdapter adapter;
    public List<ProductBean> products;

    /**
     * Launches the screen with an explicit intent and no extras, so initView reads nothing from
     * the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserPhoneBillActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_phone_bill;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("话费充值",R.mipmap.ic_back_white));

        products = new ArrayList<>();

        adapter = new MultiTypeAdapter();
        // Rows of type ProductBean in rvList are drawn by UserPhoneBillViewBinder, and the lambda
        // is the callback it gets for a tapped product.
        adapter.register(ProductBean.class, new UserPhoneBillViewBinder(this, product -> {

        }));
        rvList.setAdapter(adapter);
    }

    @OnTextChanged(value = R.id.et_phone,callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence text) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as the
        // first character is typed or the field is emptied.
        ivDelete.setVisibility(text.length() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick({R.id.iv_delete, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Setting empty text fires onTextChanged through the bound watcher, which hides
                // the delete icon again.
                etPhone.setText("");
                break;
            case R.id.btn_submit:
                ToastUtils.hideKeyboard(view);

                // The checks run in order: an empty field gets its own message before the format
                // check, and either failure returns before any request is sent.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.showToast("联系方式不能为空");
                    return;
                }
                if (ValidateUtils.isPhoneNumber(etPhone.getText().toString()) == false) {
                    ToastUtils.showToast("请输入正确的联系方式");
                    return;
                }
                submitPhone();
                break;
        }
    }

    /**
     * Sends only the phone number. The loading indicator shown first is dismissed in both
     * callbacks, so each path must keep its hideLoading call.
     */
    private void submitPhone() {
        showLoading("提交中...");
        BusinessReq req = new BusinessReq();
        req.setPhone(etPhone.getText().toString());

        HttpUtil.postJson(this, "https://api.shop.example/app/index/saveMerchantPurpose",
                JsonUtil.toJson(req), new BaseJsonCallback<String>() {
                    @Override
                    public void onData(String data) {
                        hideLoading();
                        ToastUtils.showToast("提交成功");
                        // On success the screen closes and returns to whatever launched it.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        // On failure the server's message is shown, and the screen stays open with
                        // the number still entered for another try.
                        ToastUtils.showToast(msg);
                    }
                });
    }

}
