/*
 * Shows one after-sales service request (a return, exchange or refund) and lets the user send back
 * a return waybill number. The start helper passes an id and a type as extras. initData reads
 * them, sets the title and reason label by type, and asks the server for the detail. When the
 * detail arrives it replaces serviceDetail, and bindStatus fills the views, choosing which
 * sections show from the service state and type. Clicks copy the order number or phone, open the
 * express screen, launch the WeChat mini program after confirmation, or submit the waybill number,
 * which posts a RefreshServiceEvent and closes the screen.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.ServiceApplyReq;
import com.renbetor.mall.bean.request.ServiceReq;
import com.renbetor.mall.bean.response.ServiceDetailRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.event.RefreshServiceEvent;
import com.renbetor.mall.widget.ForbidEmojiEditText;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClipUtils;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.SoftKeyboardResizer;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class UserServiceDetailsActivity extends BaseActivity {
    @BindView(R.id.et_content)
    public ForbidEmojiEditText etContent;
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.iv_status)
    public AppCompatImageView ivStatus;

    @BindView(R.id.ll_back_address)
    public LinearLayout llBackAddress;

    @BindView(R.id.ll_express)
    public LinearLayout llExpress;

    @BindView(R.id.ll_in_express)
    public LinearLayout llInExpress;

    @BindView(R.id.ll_refund_detail)
    public LinearLayout llRefundDetail;

    @BindView(R.id.ll_refund_money)
    public LinearLayout llRefundMoney;

    @BindView(R.id.ll_submit)
    public LinearLayout llSubmit;

    @BindView(R.id.tv_apply_time)
    public AppCompatTextView tvApplyTime;

    @BindView(R.id.tv_back_address_name)
    public AppCompatTextView tvBackAddressName;

    @BindView(R.id.tv_detail_address)
    public AppCompatTextView tvDetailAddress;

    @BindView(R.id.tv_express_context)
    public AppCompatTextView tvExpressContext;

    @BindView(R.id.tv_express_no)
    public AppCompatTextView tvExpressNo;

    @BindView(R.id.tv_express_time)
    public AppCompatTextView tvExpressTime;

    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;

    @BindView(R.id.tv_order_no)
    public AppCompatTextView tvOrderNo;

    @BindView(R.id.tv_pay_type)
    public AppCompatTextView tvPayType;

    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;

    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;

    @BindView(R.id.tv_reason)
    public AppCompatTextView tvReason;

    @BindView(R.id.tv_refund_detail_money)
    public AppCompatTextView tvRefundDetailMoney;

    @BindView(R.id.tv_refund_money)
    public AppCompatTextView tvRefundMoney;

    @BindView(R.id.tv_refund_reason)
    public AppCompatTextView tvRefundReason;

    @BindView(R.id.tv_status_description)
    public AppCompatTextView tvStatusDescription;

    @BindView(R.id.tv_status_name)
    public AppCompatTextView tvStatusName;

    @BindView(R.id.tv_status_time)
    public AppCompatTextView tvStatusTime;
    /**
     * Starts as an empty object in initData and is replaced whole by the server response.
     * bindStatus and the order-number copy both read only this field.
     */
    public ServiceDetailRes serviceDetail;
    /**
     * Service request id from the "id" extra, or 0 when the extra is absent. It is sent in both
     * requests and passed on to the express details screen.
     */
    public int serviceId;
    /**
     * Request kind from the "type" extra, or 0 when absent. Going by the titles set in initData, 1
     * is a return, 2 an exchange and 3 a refund.
     */
    public int type;
    /**
     * Created and registered in initData, and used only to send the mini program launch request.
     */
    public IWXAPI wxApi;

    @Override // com.renbetor.mall.activity.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_user_service_details;
    }

    @Override // com.renbetor.mall.activity.BaseActivity
    public void initData() {
        SoftKeyboardResizer.attachTo(this);
        this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        this.wxApi.registerApp("YOUR_WX_APP_ID");
        Intent intent = getIntent();
        this.serviceId = intent.getIntExtra("id", 0);
        this.type = intent.getIntExtra("type", 0);
        // Placeholder so click handlers such as the order-number copy have an object to read
        // before loadServiceDetail returns.
        this.serviceDetail = new ServiceDetailRes();
        int i = this.type;
        // Type selects the title, the visibility of the refund amount row and the reason label.
        // Return and refund share the refund label and show the amount, while exchange hides it.
        // Any other type sets no title and leaves the layout defaults.
        if (i == 1) {
            setTitleBar(new BackButton("退货详情"));
            this.llRefundMoney.setVisibility(View.VISIBLE);
            this.tvReason.setText("退款原因:");
        } else if (i == 2) {
            setTitleBar(new BackButton("换货详情"));
            this.llRefundMoney.setVisibility(View.GONE);
            this.tvReason.setText("换货原因:");
        } else if (i == 3) {
            setTitleBar(new BackButton("退款详情"));
            this.llRefundMoney.setVisibility(View.VISIBLE);
            this.tvReason.setText("退款原因:");
        }
        // Issued last, after the type-based setup of the views the response will fill.
        loadServiceDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    /**
     * The extra keys must match the ones initData reads, "id" and "type".
     */
    public static void start(Activity activity, int id, int type) {
        Intent intent = new Intent(activity, UserServiceDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @OnClick({R.id.cl_status, R.id.ll_phone_service, R.id.btn_copy_no, R.id.btn_copy_phone, R.id.btn_submit})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_copy_no /* 2131296396 */:
                // Before the detail loads, this copies from the placeholder object.
                ClipUtils.copyToClipboard(this, this.serviceDetail.getOrderNo(), true);
                return;
            case R.id.btn_copy_phone /* 2131296397 */:
                // Copies whatever phone text is currently shown. Depending on the state,
                // bindStatus fills it from the merchant's back address or from the user's address.
                ClipUtils.copyToClipboard(this, this.tvPhone.getText().toString(), true);
                return;
            case R.id.btn_submit /* 2131296433 */:
                // An empty input shows a prompt and sends nothing. Whitespace-only text is not
                // empty for TextUtils.isEmpty, so it is submitted as typed.
                if (TextUtils.isEmpty(this.etContent.getText().toString())) {
                    ToastUtils.showToast((CharSequence) "请填写寄回的运单号");
                    return;
                } else {
                    submitExpressNo();
                    return;
                }
            case R.id.cl_status /* 2131296477 */:
                // Opens the express details with the same id and type this screen received.
                UserServiceExpressDetailsActivity.start(this, this.serviceId, this.type);
                return;
            case R.id.ll_phone_service /* 2131296758 */:
                // Confirmed: open the service page inside the WeChat mini program
                new CommonDialog(this, () -> {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    req.path = "pages/my/my";
                    req.miniprogramType = 0;
                    this.wxApi.sendReq(req);
                }).setTitleText("微信小程序内使用").setCancelText("否").setSubmitText("是").getDialog().show();
                return;
            default:
                return;
        }
    }

    private void loadServiceDetail() {
        ServiceReq req = new ServiceReq();
        req.setServiceId(this.serviceId);
        // On failure only the server message is toasted, and the placeholder detail stays in
        // place.
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryServiceDetail", JsonUtil.toJson(req), new BaseJsonCallback<ServiceDetailRes>() {
            @Override // app.net.BaseJsonCallback
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override // app.net.BaseJsonCallback
            public void onData(ServiceDetailRes data) {
                if (data == null) {
                    // A null payload is ignored, so the views keep their current content.
                    return;
                }
                // Assigned before bindStatus because bindStatus reads only the field, never the
                // callback argument.
                UserServiceDetailsActivity.this.serviceDetail = data;
                UserServiceDetailsActivity.this.bindStatus();
            }
        });
    }

    private void submitExpressNo() {
        // The loading indicator is hidden in both callbacks, so every path through the request
        // ends it.
        showLoading("提交中...");
        ServiceApplyReq req = new ServiceApplyReq();
        req.setServiceId(this.serviceId);
        // The waybill number is sent exactly as typed, without trimming.
        req.setInExpressNo(this.etContent.getText().toString());
        HttpUtil.postJson(this, "https://api.shop.example/app/my/serviceReback", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override // app.net.BaseJsonCallback
            public void onFailure(int code, String msg) {
                UserServiceDetailsActivity.this.hideLoading();
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override // app.net.BaseJsonCallback
            public void onData(String data) {
                UserServiceDetailsActivity.this.hideLoading();
                // The event is posted on the default bus before the screen finishes, so
                // subscribers receive it while this activity still exists.
                EventBus.getDefault().post(new RefreshServiceEvent(true));
                ToastUtils.showToast((CharSequence) "提交成功");
                UserServiceDetailsActivity.this.finish();
            }
        });
    }

    private void bindStatus() {
        // State 6 selects the reject icon, and every other value, including unknown states, shows
        // the agree icon.
        this.ivStatus.setImageResource(this.serviceDetail.getServiceState() == 6 ? R.mipmap.ic_service_reject : R.mipmap.ic_service_agree);
        // The operator block is optional; when it is missing, the description and time keep their
        // previous text. The description is hidden when empty (8 is GONE, 0 is VISIBLE).
        if (this.serviceDetail.getOperator() != null) {
            this.tvStatusDescription.setVisibility(TextUtils.isEmpty(this.serviceDetail.getOperator().getOperatorDescription()) ? 8 : 0);
            this.tvStatusDescription.setText(this.serviceDetail.getOperator().getOperatorDescription());
            this.tvStatusTime.setText(this.serviceDetail.getOperator().getOperatorTime());
        }
        this.tvOrderNo.setText(String.format("订单编号：%s", this.serviceDetail.getOrderNo()));
        // A 5 dp corner radius is converted to pixels for the device's screen density.
        ImageLoader.loadRoundedDefault(this.serviceDetail.getThumb(), QMUIDisplayHelper.dp2px(this, 5), this.ivImg);
        this.tvProductName.setText(this.serviceDetail.getProductName());
        this.tvRefundReason.setText(this.serviceDetail.getReasonName());
        // The amount gets a ¥ prefix, for example an amount of 12.5 shows as ¥12.5.
        this.tvRefundMoney.setText(String.format("¥%s", this.serviceDetail.getAmount()));
        this.tvApplyTime.setText(this.serviceDetail.getCreateTime());
        // Reset on each bind. Only state 2 with a type other than 3 makes it visible again, and
        // that is the only way to reach submitExpressNo.
        this.llSubmit.setVisibility(View.GONE);
        // Each state sets the headline and toggles the back-address, express, refund-detail and
        // waybill-input sections. A state outside 1 to 7 returns after the common fields and
        // leaves section visibility as it was.
        switch (this.serviceDetail.getServiceState()) {
            case 1:
                // In state 1, type 3 differs only in its headline; all four sections are hidden
                // either way.
                if (this.type == 3) {
                    this.tvStatusName.setText("您的退款申请已提交");
                    this.llBackAddress.setVisibility(View.GONE);
                    this.llExpress.setVisibility(View.GONE);
                    this.llRefundDetail.setVisibility(View.GONE);
                    this.llInExpress.setVisibility(View.GONE);
                    return;
                }
                this.tvStatusName.setText("您已提交售后申请");
                this.llBackAddress.setVisibility(View.GONE);
                this.llExpress.setVisibility(View.GONE);
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                return;
            case 2:
                // For type 3, state 2 hides all sections. Other types show the merchant's back
                // address together with the waybill input and submit row.
                if (this.type == 3) {
                    this.tvStatusName.setText("商家同意了您的申请");
                    this.llBackAddress.setVisibility(View.GONE);
                    this.llExpress.setVisibility(View.GONE);
                    this.llRefundDetail.setVisibility(View.GONE);
                    this.llInExpress.setVisibility(View.GONE);
                    return;
                }
                this.tvStatusName.setText("商家同意了您的请求");
                this.llBackAddress.setVisibility(View.VISIBLE);
                this.tvBackAddressName.setText("请您寄回商品，地址为");
                this.llExpress.setVisibility(View.GONE);
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.VISIBLE);
                this.llSubmit.setVisibility(View.VISIBLE);
                this.tvName.setText(this.serviceDetail.getBackAddress().getName());
                this.tvPhone.setText(this.serviceDetail.getBackAddress().getPhone());
                this.tvDetailAddress.setText(this.serviceDetail.getBackAddress().getFullAddress());
                return;
            case 3:
                // State 3 shows the back address and the inbound express tracking, with the
                // inbound waybill number in both the headline and the express row.
                this.tvStatusName.setText(String.format("您已寄回商品，运单号：%s", this.serviceDetail.getInExpressNo()));
                this.llBackAddress.setVisibility(View.VISIBLE);
                this.tvBackAddressName.setText("请您寄回商品，地址为");
                this.llExpress.setVisibility(View.VISIBLE);
                this.tvExpressNo.setText(String.format("寄回单号：%s", this.serviceDetail.getInExpressNo()));
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                this.tvName.setText(this.serviceDetail.getBackAddress().getName());
                this.tvPhone.setText(this.serviceDetail.getBackAddress().getPhone());
                this.tvDetailAddress.setText(this.serviceDetail.getBackAddress().getFullAddress());
                this.tvExpressContext.setText(this.serviceDetail.getInExpress().getContext());
                this.tvExpressTime.setText(this.serviceDetail.getInExpress().getCreateTime());
                return;
            case 4:
                // State 4 reuses the same name, phone and address views for the user's own address
                // and shows outbound tracking instead of inbound.
                this.tvStatusName.setText(String.format("更换商品已发出，运单号：%s", this.serviceDetail.getOutExpressNo()));
                this.llBackAddress.setVisibility(View.VISIBLE);
                this.tvBackAddressName.setText("您的收货地址为");
                this.llExpress.setVisibility(View.VISIBLE);
                this.tvExpressNo.setText(String.format("寄出单号：%s", this.serviceDetail.getOutExpressNo()));
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                this.tvName.setText(this.serviceDetail.getUserAddress().getName());
                this.tvPhone.setText(this.serviceDetail.getUserAddress().getPhone());
                this.tvDetailAddress.setText(this.serviceDetail.getUserAddress().getFullAddress());
                this.tvExpressContext.setText(this.serviceDetail.getOutExpress().getContext());
                this.tvExpressTime.setText(this.serviceDetail.getOutExpress().getCreateTime());
                return;
            case 5:
                // In state 5 the headline depends on type, and only type 3 shows the refund detail
                // row with its amount and pay channel.
                int i = this.type;
                if (i == 1) {
                    this.tvStatusName.setText("审核完成，退款成功");
                    this.llRefundDetail.setVisibility(View.GONE);
                } else if (i == 2) {
                    this.tvStatusName.setText("审核完成，换货成功");
                    this.llRefundDetail.setVisibility(View.GONE);
                } else if (i == 3) {
                    this.tvStatusName.setText("您的申请已完成");
                    this.llRefundDetail.setVisibility(View.VISIBLE);
                    // With an empty refund time and an amount of 12.5, this shows ¥12.5. Otherwise
                    // the refund time is converted from dateTimeFormat to dateFormat and appended
                    // as the expected arrival date.
                    if (TextUtils.isEmpty(this.serviceDetail.getRefundTime())) {
                        this.tvRefundDetailMoney.setText(String.format("¥%s", this.serviceDetail.getAmount()));
                    } else {
                        this.tvRefundDetailMoney.setText(String.format("¥%s （预计%s前到账）", this.serviceDetail.getAmount(),
                                DateUtils2.convertDateFormat(this.serviceDetail.getRefundTime(), DateUtils2.dateTimeFormat, DateUtils2.dateFormat)));
                    }
                    // Codes 1 to 5 map to pay-channel labels, where 4 and 5 combine balance with
                    // another channel. Any other code leaves the label unchanged.
                    int payType = this.serviceDetail.getPayType();
                    if (payType == 1) {
                        this.tvPayType.setText("余额:");
                    } else if (payType == 2) {
                        this.tvPayType.setText("微信:");
                    } else if (payType == 3) {
                        this.tvPayType.setText("支付宝:");
                    } else if (payType == 4) {
                        this.tvPayType.setText("余额+微信:");
                    } else if (payType == 5) {
                        this.tvPayType.setText("余额+支付宝:");
                    }
                }
                // Common to every type in state 5: the address and both express sections are
                // hidden.
                this.llBackAddress.setVisibility(View.GONE);
                this.llExpress.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                return;
            case 6:
                // A rejection hides all four sections, and state 6 also selected the reject icon
                // above.
                this.tvStatusName.setText("商家拒绝了您的请求");
                this.llBackAddress.setVisibility(View.GONE);
                this.llExpress.setVisibility(View.GONE);
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                return;
            case 7:
                // A cancellation hides all four sections like a rejection, but it keeps the agree
                // icon.
                this.tvStatusName.setText("您已取消售后");
                this.llBackAddress.setVisibility(View.GONE);
                this.llExpress.setVisibility(View.GONE);
                this.llRefundDetail.setVisibility(View.GONE);
                this.llInExpress.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }
}
