/*
 * Shows one order fetched by its id, turns its numeric order state and pay type into labels and
 * decides which action buttons show, then routes button taps to follow-up screens or to server
 * calls. initData reads the id extra, loadOrderDetail posts it and keeps the reply in orderDetail,
 * and bindOrderView paints every view from that object. EventBus refresh events, a saved address
 * and a confirmed receipt all rerun the same load. Address editing opens one bottom sheet whose
 * area field opens a second sheet with three cascading wheels, and the ids confirmed there sit in
 * fields until saveAddress sends them. orderDetail stays null until the first load returns, so the
 * click handler ignores taps other than the service and express rows before then.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.CityBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.OrderReq;
import com.renbetor.mall.bean.response.OrderDetailRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.event.RefreshInvoiceEvent;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.event.RefreshServiceEvent;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClipUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;
import app.util.ValidateUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class UserOrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_total_price)
    public AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_express_price)
    public AppCompatTextView tvExpressPrice;
    @BindView(R.id.tv_free_price)
    public AppCompatTextView tvFreePrice;
    @BindView(R.id.tv_pay_price)
    public AppCompatTextView tvPayPrice;
    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;
    @BindView(R.id.tv_spike_price)
    public AppCompatTextView tvSpikePrice;
    @BindView(R.id.btn_buy)
    public QMUIRoundButton btnBuy;
    @BindView(R.id.btn_after_sales)
    public QMUIRoundButton btnAfterSales;
    @BindView(R.id.tv_order_no)
    public AppCompatTextView tvOrderNo;
    @BindView(R.id.tv_order_num)
    public AppCompatTextView tvOrderNum;
    @BindView(R.id.tv_order_time)
    public AppCompatTextView tvOrderTime;
    @BindView(R.id.tv_pay_type)
    public AppCompatTextView tvPayType;
    @BindView(R.id.tv_pay_time)
    public AppCompatTextView tvPayTime;
    @BindView(R.id.tv_express_type)
    public AppCompatTextView tvExpressType;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_phone)
    public AppCompatTextView tvPhone;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.iv_edit)
    public AppCompatImageView ivEdit;
    @BindView(R.id.tv_order_status)
    public AppCompatTextView tvOrderStatus;
    @BindView(R.id.btn_ticket)
    public QMUIRoundButton btnTicket;
    @BindView(R.id.btn_comment)
    public QMUIRoundButton btnComment;
    @BindView(R.id.tv_express_context)
    public AppCompatTextView tvExpressContext;
    @BindView(R.id.tv_express_time)
    public AppCompatTextView tvExpressTime;
    @BindView(R.id.ll_express)
    public LinearLayout llExpress;
    @BindView(R.id.tv_phone_service)
    public AppCompatTextView tvPhoneService;
    /**
     * Created and registered in initData; used only to send the mini-program launch request from
     * the customer-service dialog.
     */
    public IWXAPI wxApi;

    /**
     * Read from the "id" extra in initData, 0 when the extra is absent; every order, address and
     * receipt request carries this value.
     */
    public int orderId;
    /**
     * Null until the first successful load; each reload replaces it whole, and a null reply leaves
     * the previous one in place.
     */
    public OrderDetailRes orderDetail;

    /**
     * Picker state below is rebuilt each time showAreaPicker runs; the wheels belong to the most
     * recently opened picker sheet.
     */
    public WheelView cityWheel;
    public WheelView provinceWheel;
    public WheelView districtWheel;
    /**
     * Wheel positions per level; the load and selection handlers reset the lower levels to 0
     * whenever a higher level changes.
     */
    public int provinceIndex, cityIndex, districtIndex;
    /**
     * Ids of the last area confirmed with the picker's submit button; they stay 0 until that
     * button has run once.
     */
    public int provinceId, cityId, districtId;
    /**
     * Each entity list runs parallel to its name list, so row i of a wheel shows names.get(i) and
     * carries list.get(i).getId().
     */
    public List<CityBean> provinceList, cityList, districtList;
    /**
     * Cleared and refilled in place rather than replaced, so the lists handed to the adapters at
     * picker setup stay the ones being filled.
     */
    public List<String> provinceNames, cityNames, districtNames;
    public ArrayWheelAdapter<String> provinceAdapter, cityAdapter, districtAdapter;

    /**
     * The area text in the address editor; the picker's submit writes into it, and it is set
     * before the picker can open because only its own click opens the picker.
     */
    public AppCompatTextView addressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_order_details;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("订单详情"));
        // Registration here pairs with the unregister in onDestroy; the three onEvent handlers
        // receive nothing without it.
        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // A missing extra yields 0, which is still posted as the order id.
        orderId = getIntent().getIntExtra("id", 0);
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no refresh event reaches a destroyed activity; the
        // Umeng share instance for this context is released too.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * Delivered on the main thread, so the reload can touch views; confirmReceipt posts this same
     * event, which brings the screen itself up to date.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshOrderEvent event) {
        if (event.isRefresh) {
            loadOrderDetail();
        }
    }

    /**
     * Reloads after after-sales changes, so btnAfterSales can switch to "查看售后" once a serviceId
     * exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshServiceEvent event) {
        if (event.isRefresh) {
            loadOrderDetail();
        }
    }

    /**
     * Only invoice events with type 2 reload this screen; events of any other type are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshInvoiceEvent event) {
        if (event.isRefresh) {
            if (event.type == 2) {
                loadOrderDetail();
            }
        }
    }

    /**
     * Posts the order id as JSON; on success the reply becomes orderDetail and is bound, on
     * failure the server message is shown as a toast and the views keep what they had.
     */
    private void loadOrderDetail() {

        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);

        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryOrderDetail", JsonUtil.toJson(orderReq), new BaseJsonCallback<OrderDetailRes>() {

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                //异常处理
                ToastUtils.showToast((CharSequence) errorMsg);
            }

            @Override
            public void onData(OrderDetailRes data) {
                // A null reply is dropped, so the last shown detail and orderDetail remain
                // unchanged.
                if (data == null) {
                    return;
                }
                orderDetail = data;
                bindOrderView();
            }
        });
    }

    /**
     * Reads orderDetail and its address without null checks, so it only runs after a non-null
     * reply has been stored.
     */
    private void bindOrderView() {
        if (orderDetail.getExpressDetail() != null) {
            // The express row shows only when express detail exists, the state is not 1, and its
            // context text is non-empty; for example state 2 with a context shows the row, while
            // state 1 hides it whatever the context.
            if ((orderDetail.getOrderState() != 1) && !TextUtils.isEmpty(orderDetail.getExpressDetail().getContext())) {
                llExpress.setVisibility(View.VISIBLE);
                tvExpressContext.setText(orderDetail.getExpressDetail().getContext());
                tvExpressTime.setText(orderDetail.getExpressDetail().getCreateTime());
            } else {
                llExpress.setVisibility(View.GONE);
            }
        } else {
            llExpress.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the icon's space in the layout; since the icon is the only way into
        // showAddressEditor, a hidden icon also blocks address edits.
        ivEdit.setVisibility(orderDetail.getUpdateFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
        tvName.setText(orderDetail.getAddress().getName());
        tvPhone.setText(orderDetail.getAddress().getPhone());
        tvAddress.setText(orderDetail.getAddress().getFullAddress());
        tvOrderNum.setText(String.format("订单编号：%s", orderDetail.getOrderNo()));

        //订单状态，1：待发货；2：待收货；3：待评价；4：完成；6已退款
        switch (orderDetail.getOrderState()) {
            // Labels set here match the branches onViewClicked takes for the same state; a state
            // not listed, such as 5, leaves the status text and button labels as they already
            // were.
            case 1:
                tvOrderStatus.setText("待发货");
                btnTicket.setVisibility(View.INVISIBLE);
                btnComment.setVisibility(View.INVISIBLE);
                btnBuy.setText("提醒发货");
                break;
            case 2:
                tvOrderStatus.setText("待收货");
                btnTicket.setVisibility(View.INVISIBLE);
                btnComment.setVisibility(View.INVISIBLE);
                btnBuy.setText("确认收货");
                break;
            case 3:
                tvOrderStatus.setText("待评价");
                btnTicket.setVisibility(View.INVISIBLE);
                btnComment.setVisibility(View.VISIBLE);
                btnComment.setText("再次购买");
                btnBuy.setText("评价晒单");
                break;
            case 4:
                tvOrderStatus.setText("完成");
                btnTicket.setVisibility(View.VISIBLE);
                // An invoiceId of 0 means none has been issued; btn_ticket's click uses the same
                // test to pick between the invoice list and the invoice details screen.
                btnTicket.setText(orderDetail.getInvoiceId() == 0 ? "申请开票" : "查看发票");
                btnComment.setVisibility(View.VISIBLE);
                btnComment.setText("追加评价");
                btnBuy.setText("再次购买");
                break;
            case 6:
                tvOrderStatus.setText("已退款");
                btnTicket.setVisibility(View.INVISIBLE);
                btnComment.setVisibility(View.INVISIBLE);
                btnBuy.setText("再次购买");
                break;
        }
        // The corner radius is 5 dp converted to pixels for the current screen density.
        ImageLoader.loadRoundedDefault(orderDetail.getThumb(), QMUIDisplayHelper.dp2px(this, 5), ivImg);
        tvProductName.setText(orderDetail.getProductName());
        tvSpikePrice.setText(orderDetail.getSalePrice());

        // A serviceId of 0 means no after-sales case exists; the click handler tests the same
        // value to choose the screen it opens.
        btnAfterSales.setText(orderDetail.getServiceId() == 0 ? "申请售后" : "查看售后");
        tvOrderNo.setText(orderDetail.getOrderNo());
        tvOrderTime.setText(orderDetail.getCreateTime());
        // Pay types 1 to 5 map to balance, WeChat, Alipay and the two balance-plus combinations;
        // any other value leaves the previous text.
        switch (orderDetail.getPayType()) {
            case 1:
                tvPayType.setText("余额");
                break;
            case 2:
                tvPayType.setText("微信");
                break;
            case 3:
                tvPayType.setText("支付宝");
                break;
            case 4:
                tvPayType.setText("余额+微信");
                break;
            case 5:
                tvPayType.setText("余额+支付宝");
                break;
        }

        tvPayTime.setText(orderDetail.getPayTime());
        tvExpressType.setText(orderDetail.getExpressType());
        // Both the total and the paid amount show salePrice with a "¥" prefix, e.g. "99.00"
        // becomes "¥99.00".
        tvTotalPrice.setText(String.format("¥%s", orderDetail.getSalePrice()));
        tvPayPrice.setText(String.format("¥%s", orderDetail.getSalePrice()));
    }

    /**
     * Each call inflates a new sheet, new wheels and new adapters, then starts the province load;
     * the cascade of loads fills the wheels after the sheet is already showing.
     */
    private void showAreaPicker() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewAddress = layoutInflater.inflate(R.layout.dialog_city, null);
        bottomSheetDialog.setContentView(viewAddress);
        // Not hideable, so dragging cannot dismiss the sheet; it closes through cancel, submit, an
        // outside touch or the back key.
        bottomSheetDialog.getBehavior().setHideable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        provinceWheel = viewAddress.findViewById(R.id.wv_province_list);
        cityWheel = viewAddress.findViewById(R.id.wv_city_list);
        districtWheel = viewAddress.findViewById(R.id.wv_district_list);

        //设置循环滚动
        provinceWheel.setCyclic(false);
        cityWheel.setCyclic(false);
        districtWheel.setCyclic(false);

        //初始化数据
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        districtList = new ArrayList<>();
        provinceNames = new ArrayList<>();
        cityNames = new ArrayList<>();
        districtNames = new ArrayList<>();
        provinceAdapter = new ArrayWheelAdapter<>(provinceNames);
        cityAdapter = new ArrayWheelAdapter<>(cityNames);
        districtAdapter = new ArrayWheelAdapter<>(districtNames);
        provinceWheel.setAdapter(provinceAdapter);
        cityWheel.setAdapter(cityAdapter);
        districtWheel.setAdapter(districtAdapter);

        provinceWheel.setOnItemSelectedListener(index -> {
            // The guard skips a reload when the wheel reports the province already selected.
            // The province load resets provinceIndex to 0 to match the wheel, so the first entry's
            // cities come from that load rather than from here.
            if (index == provinceIndex)
                return;
            provinceIndex = index;
            cityIndex = 0;
            districtIndex = 0;
            loadAreaList(provinceList.get(provinceIndex).getId(), 1);
        });

        // Same guard as the province wheel; a new city resets the district index and fetches that
        // city's districts directly, without touching the city list.
        cityWheel.setOnItemSelectedListener(index -> {
            if (index == cityIndex)
                return;
            cityIndex = index;
            districtIndex = 0;
            loadAreaList(cityList.get(cityIndex).getId(), 2);
        });

        // Districts are the last level, so a selection only records the index and starts no load.
        districtWheel.setOnItemSelectedListener(index -> {
            districtIndex = index;
        });

        // Cancel closes the sheet without writing the area text or the id fields.
        viewAddress.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        viewAddress.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Builds "province-city-district" from the name lists at the current indices, and
            // keeps the ids of the same rows for saveAddress; nothing is picked while a list is
            // still loading or shorter than its index.
            if (provinceIndex >= provinceNames.size() || cityIndex >= cityNames.size() || districtIndex >= districtNames.size()) return;
            addressView.setText(String.format("%s-%s-%s", provinceNames.get(provinceIndex), cityNames.get(cityIndex), districtNames.get(districtIndex)));
            // The ids come from the same rows as the names, e.g. provinceIndex 2 sends
            // provinceList.get(2).getId().
            provinceId = provinceList.get(provinceIndex).getId();
            cityId = cityList.get(cityIndex).getId();
            districtId = districtList.get(districtIndex).getId();
            bottomSheetDialog.dismiss();
        });
        // Shown before the first load so the wheels appear at once and fill in as the replies
        // arrive.
        bottomSheetDialog.show();

        // A parent id of 0 asks for the top level, which starts the province, city and district
        // chain.
        loadAreaList(0, 0);
    }

    //type：0 省，1 市，2 区
    private void loadAreaList(int pid, int type) {
        CityBean cityBean = new CityBean();
        cityBean.setPid(pid);
        HttpUtil.postJson(this, "https://api.shop.example/app/userAddress/queryAreaList", JsonUtil.toJson(cityBean), new BaseJsonCallback<List<CityBean>>() {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(List<CityBean> data) {
                if (data == null) {
                    return;
                }
                switch (type) {
                    case 0:
                        // Indices go back to 0 to match setCurrentItem(0) below, so the city load
                        // fired next belongs to the row the wheel shows.
                        provinceList = data;
                        provinceIndex = 0;
                        cityIndex = 0;
                        districtIndex = 0;
                        provinceNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // The i == 0 test fires the city load exactly once, and only when the
                            // reply holds at least one province.
                            if (i == 0) {
                                loadAreaList(data.get(0).getId(), 1);
                            }
                            provinceNames.add(data.get(i).getName());
                        }
                        provinceWheel.setCurrentItem(0);
                        break;
                    case 1:
                        cityList = data;
                        cityNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            // Both paths that start a city load set cityIndex to 0 first, so this
                            // fetches the districts of the first city; the load fires only if that
                            // row exists.
                            if (i == cityIndex) {
                                loadAreaList(data.get(cityIndex).getId(), 2);
                            }
                            cityNames.add(data.get(i).getName());
                        }
                        cityWheel.setCurrentItem(cityIndex);
                        break;
                    case 2:
                        districtList = data;
                        districtNames.clear();
                        for (int i = 0; i < data.size(); i++) {
                            districtNames.add(data.get(i).getName());
                        }
                        // Starts at districtIndex, which a new province or city resets to 0.
                        districtWheel.setCurrentItem(districtIndex);
                        break;
                }
            }
        });
    }

    /**
     * Prefills name, phone, area text and detail from the order's current address and hides the
     * default-address row; touches outside do not close this sheet.
     */
    private void showAddressEditor() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewAddress = layoutInflater.inflate(R.layout.dialog_add_address, null);
        bottomSheetDialog.setContentView(viewAddress);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(true);

        AppCompatTextView tvTitle = viewAddress.findViewById(R.id.tv_title);
        AppCompatEditText etName = viewAddress.findViewById(R.id.et_name);
        AppCompatEditText etPhone = viewAddress.findViewById(R.id.et_phone);
        // Stored in the field rather than a local so the picker's submit, running in another
        // sheet, can write the chosen area back here.
        addressView = viewAddress.findViewById(R.id.tv_address);
        AppCompatEditText etDetailAddress = viewAddress.findViewById(R.id.et_detail_address);
        View llDefault = viewAddress.findViewById(R.id.ll_default);
        llDefault.setVisibility(View.GONE);

        tvTitle.setText("编辑地址");
        etName.setText(orderDetail.getAddress().getName());
        etPhone.setText(orderDetail.getAddress().getPhone());
        // The prefilled area text is non-empty, so the area check in save passes without opening
        // the picker.
        addressView.setText(String.format("%s-%s-%s", orderDetail.getAddress().getProvinceName(), orderDetail.getAddress().getCityName(), orderDetail.getAddress().getDistrictName()));
        etDetailAddress.setText(orderDetail.getAddress().getDetailAddress());

        viewAddress.findViewById(R.id.iv_cancel).setOnClickListener(view -> {
            bottomSheetDialog.dismiss();
        });

        addressView.setOnClickListener((view) -> {
            showAreaPicker();
        });

        // Checks run in order name, phone format, area text, detail; the first failure shows a
        // toast and returns with the sheet still open.
        viewAddress.findViewById(R.id.btn_save).setOnClickListener((view) -> {
            String name = etName.getText().toString();
            String phone = etPhone.getText().toString();
            String area = addressView.getText().toString();
            String detail = etDetailAddress.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请先填写收货人姓名!", Gravity.BOTTOM);
                return;
            }
            if (!ValidateUtils.isPhoneNumber(phone)) {
                ToastUtils.showToast((CharSequence) "请输入正确的手机号");
                return;
            }
            if (TextUtils.isEmpty(area)) {
                ToastUtils.showToast("请先选择所在地区!", Gravity.BOTTOM);
                return;
            }
            if (TextUtils.isEmpty(detail)) {
                ToastUtils.showToast("请先填写详细地址!", Gravity.BOTTOM);
                return;
            }
            saveAddress(name, phone, detail);
            // The sheet closes as soon as the request is sent, before the server answers; a
            // failure shows up only as a toast.
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Sends the order id, the picked area ids and the edited fields; a success shows a toast and
     * reloads the order so the address views take the saved values.
     */
    private void saveAddress(String name, String phone, String detail) {
        AddressBean addressBean = new AddressBean();
        addressBean.setOrderId(orderId);
        // The ids are those of the area last confirmed in the picker, not the rows a reopened
        // picker has reset to.
        addressBean.setProvinceId(provinceId);
        addressBean.setCityId(cityId);
        addressBean.setDistrictId(districtId);
        addressBean.setName(name);
        addressBean.setPhone(phone);
        addressBean.setDetailAddress(detail);
        HttpUtil.postJson(this, "https://api.shop.example/app/my/updateOrderAddress", JsonUtil.toJson(addressBean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast((CharSequence) "修改成功!");
                loadOrderDetail();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * ButterKnife routes taps on all the listed views here; onViewClicked tells them apart by view
     * id.
     */
    @OnClick({R.id.btn_after_sales, R.id.btn_buy, R.id.iv_edit, R.id.btn_ticket, R.id.btn_comment,
            R.id.cl_product, R.id.ll_express, R.id.btn_copy_no, R.id.tv_phone_service})
    public void onViewClicked(View view) {
        // The service and express rows need only orderId or nothing, so they work before the first
        // load; every other tap is ignored while orderDetail is null.
        if (orderDetail == null && view.getId() != R.id.tv_phone_service && view.getId() != R.id.ll_express) return;
        switch (view.getId()) {
            case R.id.tv_phone_service: {
                // The WeChat mini-program launch runs only when the dialog's "是" button is
                // confirmed; the launch request targets the release build at the "pages/my/my"
                // page.
                CommonDialog commonDialog = new CommonDialog(this, () -> {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/my/my";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                });
                commonDialog.setTitleText("微信小程序内使用")
                        .setCancelText("否")
                        .setSubmitText("是")
                        .getDialog().show();
                break;
            }
            case R.id.btn_after_sales:
                // No after-sales case yet opens type selection with the product fields copied from
                // the order; otherwise the existing case opens by its id and type.
                if (orderDetail.getServiceId() == 0) {
                    ProductBean productBean = new ProductBean();
                    productBean.setOrderId(orderId);
                    productBean.setProductName(orderDetail.getProductName());
                    productBean.setThumb(orderDetail.getThumb());
                    productBean.setStoreName(orderDetail.getStoreName());
                    productBean.setOrderState(orderDetail.getOrderState());
                    UserServiceSelectTypeActivity.start(this, productBean);
                } else {
                    UserServiceDetailsActivity.start(this, orderDetail.getServiceId(), orderDetail.getServiceType());
                }
                break;
            case R.id.btn_buy:
                // Each state runs the action its bindOrderView label names: 1 only shows a toast,
                // 2 confirms receipt, 3 opens a first review, 4 and 6 reopen the product.
                switch (orderDetail.getOrderState()) {
                    case 1:
                        ToastUtils.showToast((CharSequence) "提醒成功");
                        break;
                    case 2:
                        //确认收货
                        confirmReceipt();
                        break;
                    case 3:
                        //评价晒单
                        ProductBean productBean = new ProductBean();
                        productBean.setOrderId(orderId);
                        productBean.setProductName(orderDetail.getProductName());
                        productBean.setThumb(orderDetail.getThumb());
                        // false marks a first review; the follow-up review from btn_comment passes
                        // true.
                        productBean.setAgainComment(false);
                        UserCommentActivity.start(this, productBean);
                        break;
                    case 4:
                    case 6:
                        // Only orders with appointmentType 4 reopen the product page, since that
                        // page is opened with the order's product and event ids; other types do
                        // nothing.
                        if (orderDetail.getAppointmentType() == 4) {
                            ProductTeamDetailsActivity.open(this, orderDetail.getProductId(), orderDetail.getEventId());
                        }
                        break;
                }
                break;
            case R.id.btn_comment:
                // btn_comment is visible only in states 3 and 4, where its labels are "再次购买" and
                // "追加评价"; any other state falls through and does nothing.
                switch (orderDetail.getOrderState()) {
                    case 3:
                        if (orderDetail.getAppointmentType() == 4) {
                            ProductTeamDetailsActivity.open(this, orderDetail.getProductId(), orderDetail.getEventId());
                        }
                        break;
                    case 4:
                        ProductBean productBean = new ProductBean();
                        productBean.setOrderId(orderId);
                        productBean.setProductName(orderDetail.getProductName());
                        productBean.setThumb(orderDetail.getThumb());
                        productBean.setAgainComment(true);
                        UserCommentActivity.start(this, productBean);
                        break;
                }
                break;
            case R.id.btn_ticket:
                // No invoice yet opens the invoice list for this order; otherwise the issued
                // invoice opens by its id.
                if (orderDetail.getInvoiceId() == 0) {
                    UserInvoiceListActivity.start(this, orderId);
                } else {
                    UserInvoiceDetailsActivity.start(this, orderDetail.getInvoiceId());
                }

                break;
            case R.id.ll_express:
                // Needs only orderId, which is why the guard above lets this tap through before
                // the detail has loaded.
                UserExpressDetailsActivity.start(this, orderId);
                break;
            case R.id.btn_copy_no:
                // Copies the order number; the boolean passed to ClipUtils is fixed at true for
                // this copy.
                ClipUtils.copyToClipboard(this, orderDetail.getOrderNo(), true);
                break;
            case R.id.cl_product:
                if (orderDetail.getAppointmentType() == 4) {
                    ProductTeamDetailsActivity.open(this, orderDetail.getProductId(), orderDetail.getEventId());
                }
                break;
            case R.id.iv_edit:
                showAddressEditor();
                break;
        }
    }

    /**
     * Marks the order received on the server; a success broadcasts RefreshOrderEvent, which this
     * activity and any other subscriber receive and reload on.
     */
    private void confirmReceipt() {
        OrderReq orderReq = new OrderReq();
        orderReq.setOrderId(orderId);
        HttpUtil.postJson(this, "https://api.shop.example/app/my/orderComplete", JsonUtil.toJson(orderReq), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                EventBus.getDefault().post(new RefreshOrderEvent(true));
                ToastUtils.showToast((CharSequence) "确认收货成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    /**
     * The "id" extra set here is the one initData reads into orderId.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserOrderDetailsActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }
}
