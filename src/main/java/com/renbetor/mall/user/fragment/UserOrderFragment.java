/*
 * Shows the user's orders for the order state passed in at creation as a paged list. The list
 * reloads on pull-to-refresh, search and bus events, and loads further pages on scroll. loadOrders
 * fills the shared productList, which the adapter, the per-second countdown for state-0 orders and
 * the row actions (pay, confirm receipt, delete, invoice) all address by index. Paying first
 * fetches confirmation data for the pay dialog, then payOrder posts the chosen method. Its result
 * either removes the row at once or hands off to WeChat Pay, or to Alipay on a worker thread whose
 * result comes back through the handler. Success and change events posted on EventBus make the
 * fragment reload from page 1.
 */
package com.renbetor.mall.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.BuyInfoBean;
import com.renbetor.mall.bean.PayInfoBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.OrderReq;
import com.renbetor.mall.bean.response.ProductComfirmRes;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.event.RefreshInvoiceEvent;
import com.renbetor.mall.event.RefreshOrderEvent;
import com.renbetor.mall.event.RefreshServiceEvent;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.popup.CustomPopup;
import com.renbetor.mall.user.activity.UserInvoiceDetailsActivity;
import com.renbetor.mall.user.activity.UserInvoiceListActivity;
import com.renbetor.mall.user.viewbinder.UserOrderViewBinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import pay.result.PayResult;
import app.util.DateUtils2;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户订单列表
 */
public class UserOrderFragment extends BaseFragment {

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * builds the fragment; startAlipay's worker thread sends it the Alipay result map as message
     * 1.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only a status of exactly "9000" counts as paid; any other status, including
                // null, shows the failure toast. The success path posts PayEvent, which this
                // fragment also receives and answers with a page-1 reload.
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    ToastUtils.showToast("支付成功");
                    EventBus.getDefault().post(new PayEvent(true));
                } else
                {
                    //支付失败
                    ToastUtils.showToast("支付失败");
                }
            }
        }
    };

    /**
     * The order state is stored under the "type" key that initView reads back; loadOrders sends it
     * as the list filter, and a value of 9 shows the search box.
     */
    public static UserOrderFragment newInstance(int orderState) {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", orderState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.et_search)
    public ClearEditTextWithIcon etSearch;
    @BindView(R.id.btn_warn)
    public QMUIRoundButton btnWarn;

    /**
     * Backing list read by the adapter, the countdown and every row action by index, so a reload
     * changes what a position captured earlier refers to.
     */
    public List<ProductBean> productList;

    /**
     * Starts at 1; the load-more listener increments it before loading, and a failed load of a
     * later page steps it back.
     */
    public int pageNum = 1; // 当前请求页
    public int orderType; //传订单状态
    public MultiTypeAdapter adapter;
    public UserOrderViewBinder viewBinder;
    /**
     * Reset to true by every page-1 load and cleared when a later page comes back short or empty;
     * while false, load-more only finishes with no more data.
     */
    public boolean hasMoreData = true;
    /**
     * Holds the one running per-second timer; startCountDown unsubscribes the previous one before
     * starting another, so reloads don't stack timers.
     */
    public Subscription countDownSubscription;
    /**
     * Kept so an AddressEvent can update the dialog opened last; null until the first pay dialog
     * is built.
     */
    public PayDialog payDialog;
    /**
     * Read again by showPayDialog and by payOrder, both before and after the server responds.
     */
    public int selectedPosition; //选中的订单

    /**
     * 微信支付API
     */
    public IWXAPI wxApi;

    @Override
    public void initView() {
        // EventBus throws on a second register of the same subscriber, so the check guards it; the
        // matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // wxApi must be set here before payOrder can launch WeChat Pay with sendReq.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);
        etSearch.setHint("输入关键字搜索");
        // 9 is used when "type" is absent from the arguments; only state 9 shows the search box,
        // yet the search text is sent with every load.
        orderType = getArguments().getInt("type", 9);
        productList = new ArrayList<>();
        etSearch.setVisibility(orderType == 9 ? View.VISIBLE : View.GONE);
        adapter = new MultiTypeAdapter();
        // clickType 1 starts payment, 2 asks to confirm receipt, 3 opens the more-actions popup;
        // other values do nothing.
        viewBinder = new UserOrderViewBinder(activity, (view, position, clickType) -> {
            switch (clickType) {
                case 1:     //立即付款
                    // Payment works on selectedPosition rather than the click position, so
                    // payOrder depends on this index still matching productList when its
                    // response arrives.
                    selectedPosition = position;
                    showPayDialog();
                    break;
                case 2://确认收货
                    // confirmReceipt runs only if the user accepts the dialog, with the position
                    // captured at click time.
                    new CommonDialog(activity, () -> confirmReceipt(position)).setTitleText("确定要确认收货吗？").getDialog().show();

                    break;
                case 3:      //查看更多
                    showOrderPopup(view, position);
                    break;
            }
        });
        // Every ProductBean row is drawn by this single viewBinder, which the countdown also calls
        // once per tick.
        adapter.register(ProductBean.class, viewBinder);
        rvList.setAdapter(adapter);

        //上拉加载
        smartRefreshLayout.setEnableLoadMore(true);
        //自动加载更多
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Content ignores touches while a refresh or load-more is running, so rows can't be
        // clicked while productList is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Fires the refresh listener from initListeners after 200 ms, so the first load goes
        // through the page-1 path.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //正常刷新
            setPageNum(1);
            loadOrders();
        });
        // Load-more stays off while the rows don't fill the screen, so a short first page doesn't
        // trigger a second request.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNum is advanced before the request; loadOrders' failure path steps it back if
            // the page fails.
            if (hasMoreData) {
                incrementPageNum();
                loadOrders();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // The empty or error view's button retries through the same refresh path as
        // pull-to-refresh.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
        etSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the search action reloads, from page 1 with the current text; returning true
            // consumes it, and other actions fall through.
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(textView);
                setPageNum(1);
                loadOrders();
                return true;
            }
            return false;
        });
    }

    /**
     * Gives each state-0 order that has no display string yet a countdown in seconds, from the
     * server's current time to its invalid time. For example, a current time of 12:00:00 and an
     * invalid time of 12:15:30 give 930 seconds. Orders that already have a string keep their
     * running count. A new timer then ticks every second from 0.
     */
    private void startCountDown() {
        if (countDownSubscription != null) {
            countDownSubscription.unsubscribe();
        }

        for (ProductBean productBean : productList) {
            if (productBean.getOrderState() == 0 && TextUtils.isEmpty(productBean.getCountTimeString())) {
                long countTime = DateUtils2.diffMillis(productBean.getCurrentTime(), productBean.getInvalidTime(), DateUtils2.dateTimeFormat) / 1000;
                productBean.setCountTime(countTime);
                productBean.setCountTimeString(DateUtils2.formatDuration(countTime, "%s:%s:%s"));
            }
        }
        // Bound to DESTROY_VIEW so the timer stops with the view; at one tick per second the
        // takeUntil bound of Integer.MAX_VALUE is about 68 years away. Only subscription happens
        // on io, and onNext runs on the main thread, so it can touch productList and views.
        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .takeUntil(aLong -> aLong > Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        countDownSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        for (ProductBean productBean : productList) {
                            if (productBean.getOrderState() == 0) {
                                // Counting stops once the value reaches 0, so the countdown never
                                // goes below 0 and no expiry is triggered here. The string is
                                // formatted before the decrement, so the display shows the value
                                // from the previous tick.
                                productBean.setCountTimeString(DateUtils2.formatDuration(productBean.getCountTime(), "%s:%s:%s"));
                                if (productBean.getCountTime() > 0) {
                                    productBean.setCountTime(productBean.getCountTime() - 1);
                                }
                            }

                        }
                        // Called after all counts have been updated, so every timer is redrawn
                        // once per tick.
                        viewBinder.refreshCountdownTime();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so bus events stop reaching the fragment once its view
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 页码自增
     */
    private void incrementPageNum() {
        // The pre-incremented value is assigned back to the same field, so the net effect is
        // pageNum + 1.
        pageNum = ++pageNum;
    }

    /**
     * Requests page pageNum for orderType and the search text, and merges the result into
     * productList: page 1 replaces the rows, later pages append. For example, if getPageSize() is
     * 10, a first page of 10 rows keeps load-more on, and a second page of 4 is appended and sets
     * hasMoreData false. On any response the countdown restarts over the whole list if it has
     * rows. A failure finishes both indicators as failed and shows the error view even if rows are
     * already listed.
     */
    public void loadOrders() {
        OrderReq req = new OrderReq();
        req.setPageNum(pageNum);
        req.setOrderState(orderType);
        req.setProductName(etSearch.getText().toString());
        // Re-enables paging before the request, so refresh and search can page again after an
        // earlier end of list.
        if (pageNum == 1) {
            hasMoreData = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryMyOrderList", JsonUtil.toJson(req), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page.
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
                emptyView.showError();
            }

            @Override
            public void onData(ProductPageRes productPageRes) {

                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // Clearing waits for the response, so the old rows stay visible until then, and an
                // empty first page leaves the list empty.
                if (pageNum == 1) {
                    //第一页清空数据
                    productList.clear();
                }
                if (productPageRes != null && productPageRes.getList() != null
                        && !productPageRes.getList().isEmpty()) {
                    // A page shorter than the request's page size is taken to be the last page, and
                    // so is an empty or null later page.
                    if (productPageRes.getList().size() < req.getPageSize()) {
                        //返回列表小于分页 表示无更多数据
                        hasMoreData = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        //表示可以加载更多
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    productList.addAll(productPageRes.getList());
                } else if (pageNum != 1) {
                    hasMoreData = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (productList != null && !productList.isEmpty()) {
                    startCountDown();
                    // btnWarn is never made visible from GONE here. Once onViewClicked dismisses
                    // it, it stays GONE; otherwise it is shown when there are rows and made
                    // INVISIBLE when there are none.
                    if (btnWarn.getVisibility() != View.GONE) {
                        btnWarn.setVisibility(View.VISIBLE);
                    } else {
                        btnWarn.setVisibility(View.GONE);
                    }
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    adapter.setItems(productList);
                    adapter.notifyDataSetChanged();
                } else {
                    if (btnWarn.getVisibility() != View.GONE) {
                        btnWarn.setVisibility(View.INVISIBLE);
                    } else {
                        btnWarn.setVisibility(View.GONE);
                    }
                    emptyView.showNotData();
                    rvList.setVisibility(View.GONE);
                }
            }
        });

    }

    //支付请求
    private void payOrder(int payType, int addressId) {
        // Posts the pay request for the order at selectedPosition with the pay type and address
        // chosen in the dialog. The response's payType picks the path. 1 removes the row locally
        // and posts PayEvent, which triggers a reload. 2 and 4 launch WeChat Pay with the returned
        // fields, and 3 and 5 pass the returned order string to startAlipay. Any other payType or
        // a null body does nothing.
        BuyInfoBean req = new BuyInfoBean();
        req.setOrderId(productList.get(selectedPosition).getOrderId());
        req.setAddressId(addressId);
        req.setPayType(payType);
        req.setType(1);
        HttpUtil.postJson(this, "https://api.shop.example/app/my/payOrder", JsonUtil.toJson(req), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(BuyInfoBean buyInfoBean) {
                if (buyInfoBean == null) {
                    return;
                }
                switch (buyInfoBean.getPayType()) {
                    case 1:         //已直接支付成功
                        productList.remove(selectedPosition);
                        viewBinder.getViewHolders().remove(selectedPosition); //移除缓存
                        adapter.notifyItemRemoved(selectedPosition);
                        if (productList.isEmpty()) {
                            btnWarn.setVisibility(View.INVISIBLE);
                            rvList.setVisibility(View.GONE);
                            emptyView.showNotData();
                        }
                        ToastUtils.showToast("支付成功,待收货内查看");
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                    case 2:
                    case 4:     //用返回的支付信息调起微信支付
                        PayInfoBean payInfo = buyInfoBean.getPayInfo();
                        // A missing payInfo skips the launch without any message to the user.
                        if (payInfo != null) {
                            PayReq request = new PayReq();
                            request.appId = payInfo.getAppId();
                            request.partnerId = payInfo.getPartnerId();
                            request.prepayId = payInfo.getPrepayId();
                            request.nonceStr = payInfo.getNonceStr();
                            request.timeStamp = payInfo.getTimeStamp();
                            request.packageValue = payInfo.getPackageValue();
                            request.sign = payInfo.getSign();
                            // Static field read by WXPayEntryActivity when the WeChat result
                            // returns; it is set before sendReq so the value is in place first.
                            WXPayEntryActivity.payAction = 4;
                            wxApi.sendReq(request);
                        }
                        break;
                    case 5:
                    case 3:     //支付宝
                        startAlipay(buyInfoBean.getAliPayInfo());
                        break;
                }
            }
        });
    }

    /**
     * 弹出订单操作框
     */
    private void showOrderPopup(View view, int position) {
        // Builds the more-actions popup for the row at position. States 3 and 4 show the invoice
        // entry, labelled apply when invoiceId is 0 and view otherwise. States 5 and 6 hide it,
        // and other states keep the layout's own visibility. Delete asks for confirmation before
        // calling deleteOrder.
        ProductBean currentProduct = productList.get(position);
        CustomPopup orderPopup = new CustomPopup(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_order, null);
        AppCompatTextView tvTicket = contentView.findViewById(R.id.tv_ticket);
        View viewLine = contentView.findViewById(R.id.view_line);
        switch (currentProduct.getOrderState()) {
            case 3:
            case 4:
                tvTicket.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
                tvTicket.setText(currentProduct.getInvoiceId() == 0 ? "申请发票" : "查看发票");
                break;
            case 5:
            case 6:
                tvTicket.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
                break;
        }

        tvTicket.setOnClickListener(view1 -> {
            orderPopup.dismiss();
            if (currentProduct.getInvoiceId() == 0) {
                //申请
                UserInvoiceListActivity.start(activity, currentProduct.getOrderId());
            } else {
                //详情
                UserInvoiceDetailsActivity.start(activity, currentProduct.getInvoiceId());
            }
        });

        View tvDelete = contentView.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(view12 -> {
            orderPopup.dismiss();
            new CommonDialog(activity, () -> deleteOrder(position)).setTitleText("确定要删除该订单吗？").getDialog().show();

        });
        orderPopup.setContentView(contentView);

        // Measuring with unspecified specs (0, 0) gives the content's natural size before it is
        // shown, which the position below needs.
        contentView.measure(0, 0);
        int contentWidth = contentView.getMeasuredWidth();
        int contentHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        orderPopup.setBackgroundAlpha(1f);
        // Screen coordinates with no gravity: x centres the popup on a point 15 dp past the
        // anchor's right edge, and y lines its bottom up with the anchor's bottom. For example, an
        // anchor at (600, 1000) that is 48 px square, 15 dp = 45 px and a 200×120 popup give x =
        // 600+48+45−100 = 593 and y = 1000−120+48 = 928.
        orderPopup.showAtLocation(view, 0, location[0] + view.getWidth() + QMUIDisplayHelper.dp2px(activity, 15) - contentWidth / 2,
                location[1] - contentHeight + view.getMeasuredHeight());
    }

    //删除订单
    private void deleteOrder(int position) {
        // Deletes the order on the server; on success the list isn't edited here, and the posted
        // RefreshOrderEvent makes this fragment reload from page 1. The loading indicator is
        // dismissed on both outcomes.
        showLoading("删除中...");
        ProductBean req = new ProductBean();
        req.setOrderId(productList.get(position).getOrderId());
        HttpUtil.postJson(this, "https://api.shop.example/app/my/deleteOrder", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                onDeleteSuccess(s);
            }

            public void onDeleteSuccess(String s) {
                dismissLoading();
                ToastUtils.showToast("删除成功");
                EventBus.getDefault().post(new RefreshOrderEvent(true));
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    //确认收货
    private void confirmReceipt(int position) {
        // Same flow as deleteOrder against the completion endpoint: the row changes through the
        // RefreshOrderEvent reload, not here.
        showLoading("确认中...");
        OrderReq req = new OrderReq();
        req.setOrderId(productList.get(position).getOrderId());
        HttpUtil.postJson(this, "https://api.shop.example/app/my/orderComplete", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                onConfirmSuccess(s);
            }

            public void onConfirmSuccess(String s) {
                dismissLoading();
                ToastUtils.showToast("确认收货成功");
                EventBus.getDefault().post(new RefreshOrderEvent(true));
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    //设置请求页码
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @OnClick(R.id.btn_warn)
    public void onViewClicked(View view) {
        // Setting GONE is what loadOrders treats as dismissed, so the warning stays hidden on
        // every later load.
        switch (view.getId()) {
            case R.id.btn_warn:
                // 隐藏警告条
                btnWarn.setVisibility(View.GONE);
                break;
        }
    }

    //立即付款弹窗
    private void showPayDialog() {
        // The order is captured before the request, so the dialog shows it even if the list
        // changes meanwhile. The dialog is built only after the confirmation data arrives, and its
        // callback passes the chosen pay type and address to payOrder. A null response opens
        // nothing, and a failure only shows a toast.
        final ProductBean selectedProduct = productList.get(selectedPosition);
        HttpUtil.postJson(this, "https://api.shop.example/app/order/comfirmOrder", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductComfirmRes productComfirmRes) {
                if (productComfirmRes == null) {
                    return;
                }
                payDialog = new PayDialog(activity, selectedProduct, productComfirmRes, 3,
                        0, (payType, addressId, isSelf) -> payOrder(payType, addressId));
                payDialog.toggle();
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    private void startAlipay(final String orderInfo) {

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map goes
        // back through handler as message 1.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //选中地址后更新支付弹窗
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // Ignored if the event has no address or no pay dialog has been built yet; otherwise the
        // address and the event's type go to the dialog.
        AddressBean selectAddress = event.addressBean;
        if (selectAddress == null) {
            return;
        }
        if (payDialog == null) {
            return;
        }
        payDialog.updateAddress(selectAddress, event.type);
    }


    //发票申请态变更刷新
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(RefreshInvoiceEvent event) {
        // Only refresh events of type 2 reload the list.
        if (event.isRefresh && event.type == 2) {
            setPageNum(1);
            loadOrders();
        }
    }


    //售后申请成功
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(RefreshServiceEvent event) {
        // A successful after-sales request reloads from page 1, so the rows and their positions
        // are rebuilt.
        if (event.isRefresh) {
            setPageNum(1);
            loadOrders();
        }
    }

    //支付成功刷新
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // Also reached from this fragment's own Alipay handler and payType-1 path, which both post
        // PayEvent(true).
        if (event.isSuccess) {
            setPageNum(1);
            loadOrders();
        }
    }


    /**
     * 订单状态变更通知
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEvent(RefreshOrderEvent event) {
        // Posted by deleteOrder and confirmReceipt after success; the page-1 reload replaces
        // productList.
        if (event.isRefresh) {
            setPageNum(1);
            loadOrders();
        }
    }
}
