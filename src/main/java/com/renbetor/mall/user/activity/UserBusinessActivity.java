/*
 * Merchant sign-up form: tapping submit checks name, contact and category in turn and stops with a
 * toast at the first problem. When all checks pass it posts the three values and closes the screen
 * once the server accepts them. A failed request leaves the form filled so it can be sent again.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.BusinessReq;
import com.renbetor.mall.widget.ForbidEmojiEditText;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;
import app.util.ValidateUtils;

public class UserBusinessActivity extends BaseActivity {

    @BindView(R.id.et_name)
    public ForbidEmojiEditText etName;
    @BindView(R.id.et_phone)
    public ForbidEmojiEditText etPhone;
    @BindView(R.id.et_type)
    public ForbidEmojiEditText etType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_business;
    }

    @Override
    public void initView() {
        SoftKeyboardResizer.attachTo(this);
        setTitleBar(new BackButton("商户入驻"));
    }

    @OnClick({R.id.btn_submit})
    public void onViewClicked(View view) {
        // Only the submit button is bound, so any other id returns at once.
        if (view.getId() != R.id.btn_submit) return;

        // Hides the keyboard first, whether or not the checks below pass.
        ToastUtils.hideKeyboard(view);
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast("姓名不能为空");
            return;
        }
        // An empty contact gets its own message before the phone-format check runs on the same
        // text.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast("联系方式不能为空");
            return;
        }
        if (!ValidateUtils.isPhoneNumber(etPhone.getText().toString())) {
            ToastUtils.showToast("请输入正确的联系方式");
            return;
        }
        if (TextUtils.isEmpty(etType.getText().toString())) {
            ToastUtils.showToast("商品类别不能为空");
            return;
        }

        submitApplication();
    }

    private void submitApplication() {
        showLoading("提交中...");
        BusinessReq req = new BusinessReq();
        req.setName(etName.getText().toString());
        req.setPhone(etPhone.getText().toString());
        // The category text is sent through setContant together with the name and phone.
        req.setContant(etType.getText().toString());

        HttpUtil.postJson(this, "https://api.shop.example/app/index/saveMerchantPurpose",
                JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int errorNo, String errorMsg) {
                hideLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                ToastUtils.showToast("提交成功");
                // Closes only after success; onFailure keeps the screen open and shows the
                // server's message.
                finish();
            }
        });
    }

    /**
     * Opens the form with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserBusinessActivity.class);
        activity.startActivity(intent);
    }
}
