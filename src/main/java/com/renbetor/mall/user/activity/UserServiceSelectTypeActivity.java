/*
 * Shows the product an after-sales request is about and lets the user choose return, exchange,
 * refund or the customer service WeChat mini program. Each form choice passes the order id and a
 * numeric type to UserServiceTypeActivity: 1 for return, 2 for exchange, 3 for refund. The product
 * arrives from start as a serializable extra under "data", is read in initView, and sets the store
 * text, image, name and which options are visible. The screen registers with EventBus in initView
 * and unregisters in onDestroy, and closes itself when a refresh event reports that an application
 * went through.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.NewCommonDialog;
import com.renbetor.mall.event.RefreshServiceEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import app.ui.BackButton;
import app.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择售后类型
 */
public class UserServiceSelectTypeActivity extends BaseActivity {
    @BindView(R.id.btn_store_name)
    public QMUIRoundButton btnStoreName;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvProductName;
    @BindView(R.id.ll_return_goods)
    public LinearLayout llReturnGoods;
    @BindView(R.id.ll_exchange_goods)
    public LinearLayout llExchangeGoods;

    /**
     * Read from the intent in initView, and every click branch reads its order id, so it must be
     * set before any click is handled.
     */
    public ProductBean product;

    public IWXAPI wxApi;

    /**
     * Stores the product under "data", the key initView reads back with getSerializableExtra, so
     * the bean has to be Serializable.
     */
    public static void start(Activity context, ProductBean product) {
        Intent intent = new Intent(context, UserServiceSelectTypeActivity.class);
        intent.putExtra("data", product);
        context.startActivity(intent);
    }

    /**
     * 初始化控制器
     */
    @Override
    public void initView() {
        setTitleBar(new BackButton("选择售后类型"));
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to, and holding, a finished activity.
        EventBus.getDefault().register(this);
        product = (ProductBean) getIntent().getSerializableExtra("data");
        btnStoreName.setText(Html.fromHtml(String.format("本次售后服务将由<font color='#f71718'>%s</font>为您提供", product.getStoreName())));
        ImageLoader.loadRoundedDefault(product.getThumb(), QMUIDisplayHelper.dp2px(this, 5), ivImg);
        tvProductName.setText(product.getProductName());
        // An order state of 1 hides both return and exchange, leaving refund and customer service;
        // any other state shows all options.
        llReturnGoods.setVisibility(product.getOrderState() == 1 ? View.GONE : View.VISIBLE);
        llExchangeGoods.setVisibility(product.getOrderState() == 1 ? View.GONE : View.VISIBLE);

        // 微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Registers with the same app id passed to createWXAPI; wxApi is kept for the customer
        // service branch, which sends through it.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * UserServiceTypeActivity posts this event with true after a successful submit, so this
     * chooser closes too instead of staying in the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(RefreshServiceEvent event) {
        if (event.isRefresh) {
            finish();
        }
    }

    /**
     * Return and refund first show a confirmation warning that cashback is deducted and open the
     * form only on agree; exchange opens it at once.
     */
    @OnClick({R.id.ll_return_goods, R.id.ll_exchange_goods, R.id.ll_refund, R.id.ll_phone_service, R.id.tv_direction})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_return_goods) {
            // 退货
            new NewCommonDialog(this, () -> UserServiceTypeActivity.start(this, product.getOrderId(), 1))
                    .setTitleText("取消订单，退货，将扣除返现！")
                    .setSubmitText("同意")
                    .toggle();
        } else if (id == R.id.ll_exchange_goods) {
            // 申请换货
            UserServiceTypeActivity.start(this, product.getOrderId(), 2);
        } else if (id == R.id.ll_refund) {
            // 申请退款
            new NewCommonDialog(this, () -> UserServiceTypeActivity.start(this, product.getOrderId(), 3))
                    .setTitleText("取消订单，退货，将扣除返现！")
                    .setSubmitText("同意")
                    .toggle();
        } else if (id == R.id.ll_phone_service) {
            // 客服：打开微信小程序
            new CommonDialog(this, () -> {
                // Built only after the user confirms the dialog; it opens the release build of the
                // mini program at path pages/my/my.
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                req.path = "pages/my/my";
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxApi.sendReq(req);
            }).setTitleText("微信小程序内使用").setCancelText("否").setSubmitText("是")
                    .getDialog().show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_service_select_type;
    }
}
