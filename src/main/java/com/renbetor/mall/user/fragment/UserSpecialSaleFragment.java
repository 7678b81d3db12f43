/*
 * Shows the user's pending orders as a paged list, counts down the time left on each order in
 * state 0 once a second, and lets the user pay for one. A refresh sets pageNum to 1 and a
 * load-more raises it; loadOrderList either replaces or appends to productList and then restarts
 * the countdown. Tapping an item stores selectedPosition and calls showPayDialog, whose dialog
 * callback runs requestPayment. The payType the server returns chooses Alipay on a worker thread,
 * WeChat Pay through wxApi, or an immediate success. Success posts a PayEvent, which this fragment
 * also receives to reload page 1. initView must run before any load, since it creates productList,
 * adapter and viewBinder.
 */
package com.renbetor.mall.user.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.BuyInfoBean;
import com.renbetor.mall.bean.PayInfoBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.ProductComfirmRes;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.user.viewbinder.UserSpecialSaleViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.FragmentEvent;

import pay.result.PayResult;
import app.net.HttpUtil;
import app.util.DateUtils2;
import app.util.ToastUtils;
import app.net.JsonUtil;
import app.net.BaseJsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class UserSpecialSaleFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    @BindView(R.id.btn_warn)
    public QMUIRoundButton btnWarn;

    /**
     * Page number starting at 1, sent by loadOrderList; after a failed load-more, onFailure lowers
     * it by one so the same page is asked for again.
     */
    public int pageNum = 1;
    /**
     * Gate for load-more: set back to true on every page-1 load and set to false once a page comes
     * back short or empty.
     */
    public boolean hasMore = true;

    /**
     * The running timer, kept so startCountdown and onDestroyView can cancel it and at most one
     * timer updates the items.
     */
    public Subscription timerSubscription;

    public IWXAPI wxApi;

    /**
     * Shared by the adapter, the countdown timer and the payment flow; created in initView.
     */
    public List<ProductBean> productList;
    public MultiTypeAdapter adapter;
    public UserSpecialSaleViewBinder viewBinder;
    public PayDialog payDialog;
    /**
     * Holds an index, not the order itself, so it refers to whatever item is at that position in
     * productList when showPayDialog or requestPayment reads it.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_special_sale;
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored.
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Alipay reports a successful payment as status "9000"
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast((CharSequence) "\u652f\u4ed8\u6210\u529f");
                    // This event also reaches onEvent(PayEvent) in this fragment, which reloads
                    // the list from page 1.
                    EventBus.getDefault().post(new PayEvent(true));
                } else {
                    ToastUtils.showToast((CharSequence) "\u652f\u4ed8\u5931\u8d25");
                }
            }
        }

    };

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so the check lets initView
        // run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        productList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The position is saved first because showPayDialog and the later requestPayment both read
        // the field, not a parameter.
        viewBinder = new UserSpecialSaleViewBinder(activity, selectedPosition -> {
            this.selectedPosition = selectedPosition;
            showPayDialog();
        });

        adapter.register(ProductBean.class, viewBinder);
        rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Blocking the content during a refresh or load keeps taps from hitting items while
        // productList is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // Starts a refresh after 200 ms, which runs the refresh listener and loads page 1.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadOrderList();
        });

        // Load-more is not offered while the list does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once hasMore is false, later pulls only show the no-more-data footer and send no
            // request.
            if (hasMore) {
                incrementPageNum();
                loadOrderList();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    private void incrementPageNum() {
        this.pageNum++;
    }

    private void loadOrderList() {
        BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);

        // Resetting here lets a refresh re-enable paging after an earlier page reached the end.
        if (pageNum == 1) {
            hasMore = true;
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryHalfOrderList", JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {

            @Override
            public void onFailure(int code, String msg) {
                // Both are finished because the callback does not track whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Example: a load-more raised pageNum from 2 to 3 and failed, so it drops back to
                // 2 and the next load-more asks for page 3 again.
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
                emptyView.showError();
            }

            @Override
            public void onData(ProductPageRes res) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // Clearing on page 1 is what makes a refresh replace the list instead of
                // appending.
                if (pageNum == 1) {
                    productList.clear();
                }

                if (res != null && res.getList() != null && !res.getList().isEmpty()) {
                    // A page shorter than the page size is the last one; e.g. with a page size of
                    // 10 and 7 items back, hasMore becomes false. A full last page is only
                    // detected by the empty page that follows, in the branch below.
                    if (res.getList().size() < request.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    productList.addAll(res.getList());
                } else if (pageNum != 1) {
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (productList == null || productList.isEmpty()) {
                    btnWarn.setVisibility(View.INVISIBLE);
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData();
                } else {
                    // Restarted on every successful load, so new items get their times and the
                    // previous timer is cancelled.
                    startCountdown();
                    btnWarn.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    adapter.setItems(productList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showPayDialog() {
        // Read before the request, so the dialog shows the item that was tapped.
        final ProductBean selectedProduct = productList.get(selectedPosition);
        HttpUtil.postJson(this, "https://api.shop.example/app/order/comfirmOrder", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(ProductComfirmRes res) {
                // A null response is dropped without a message, and no dialog opens.
                if (res == null) {
                    return;
                }

                // Uses the order taken when the request was sent, so a reload of productList in
                // between does not change which order is used.
                payDialog = new PayDialog(activity, selectedProduct, res,
                        3, 0, (payType, addressId, nameOrPhone) -> requestPayment(payType, addressId));
                payDialog.toggle();
            }
        });
    }

    /**
     * Sets the remaining time of each pending order and counts it down once a second.
     */
    private void startCountdown() {
        // Cancelling first keeps two timers from each taking a second off every item on each tick.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        for (ProductBean bean : productList) {
            // Only orders in state 0 get a time; other items keep whatever they already had.
            if (bean.getOrderState() == 0) {
                // The gap is measured between two times the server sent, not the device clock, and
                // integer division drops the rest; e.g. 90,500 ms gives 90 s.
                final long countTime = DateUtils2.diffMillis(bean.getCurrentTime(), bean.getInvalidTime(), DateUtils2.dateTimeFormat) / 1000;

                bean.setCountTime(countTime);
                bean.setCountTimeString(DateUtils2.formatDuration(countTime, "%s:%s:%s"));
            }
        }

        // With an initial delay of 0 the first tick comes at once. It stops when the view is
        // destroyed, and results arrive on the main thread, so item and view updates run on the UI
        // thread.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .takeUntil(num -> num > Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long num) {
                        for (ProductBean bean : productList) {
                            // Stops at zero, so the shown time never goes below zero.
                            if (bean.getOrderState() == 0 && bean.getCountTime() > 0) {
                                // The string is formatted after the decrement, so the display
                                // matches the counter.
                                bean.setCountTime(bean.getCountTime() - 1);
                                bean.setCountTimeString(DateUtils2.formatDuration(bean.getCountTime(), "%s:%s:%s"));
                            }
                        }

                        // Called on every tick, even when no item changed.
                        viewBinder.refreshCountdownTimes();
                    }

                    @Override
                    public void onCompleted() {
                        timerSubscription.unsubscribe();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the timer as soon as the view goes away, before the next tick can touch the
        // released views.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        // Pairs with the registration in initView, which registers again when a new view is
        // created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // A failed payment event changes nothing.
        if (event.isSuccess) {
            // Reloads from page 1, so the list is replaced rather than appended to.
            setPageNum(1);
            loadOrderList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        AddressBean addressBean = event.addressBean;
        // An address event is passed on only once a dialog has been created; event.type goes
        // through unchanged.
        if (addressBean != null && payDialog != null) {
            payDialog.updateAddress(addressBean, event.type);
        }
    }

    /**
     * Runs the Alipay payment on a background thread and reports the result to the handler.
     *
     * @param orderInfo
     */
    public void createLoadingDialog(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result goes
        // back through payHandler.
        Runnable payRunnable = () -> {
            PayTask aliPay = new PayTask(activity);
            Map<String, String> result = aliPay.payV2(orderInfo, true);

            Message msg = new Message();
            // Must match the what value that payHandler checks.
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void requestPayment(int payType, int addressId) {
        BuyInfoBean requestBody = new BuyInfoBean();
        // The order id comes from whatever item sits at selectedPosition now.
        requestBody.setOrderId(productList.get(selectedPosition).getOrderId());
        requestBody.setAddressId(addressId);
        requestBody.setPayType(payType);
        requestBody.setType(1);

        HttpUtil.postJson(this, "https://api.shop.example/app/my/payOrder", JsonUtil.toJson(requestBody), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(BuyInfoBean bean) {
                if (bean == null) {
                    return;
                }

                // The switch uses the payType in the server's reply, not the one requested; any
                // other value does nothing.
                switch (bean.getPayType()) {
                    // Alipay
                    case 3:
                    case 5:
                        createLoadingDialog(bean.getAliPayInfo());
                        break;
                    // WeChat Pay
                    case 2:
                    case 4:
                        PayInfoBean payInfo = bean.getPayInfo();
                        if (payInfo != null) {
                            PayReq req = new PayReq();
                            req.appId = payInfo.getAppId();
                            req.partnerId = payInfo.getPartnerId();
                            req.prepayId = payInfo.getPrepayId();
                            req.nonceStr = payInfo.getNonceStr();
                            req.timeStamp = payInfo.getTimeStamp();
                            req.packageValue = payInfo.getPackageValue();
                            req.sign = payInfo.getSign();
                            // Set before sendReq; it is a static field shared with
                            // WXPayEntryActivity.
                            WXPayEntryActivity.payAction = 4;
                            wxApi.sendReq(req);
                        }
                        break;
                    // Already paid, no third-party payment step
                    case 1:
                        // The same index is removed from the list, the binder's holders and the
                        // adapter, so all three stay aligned.
                        productList.remove(selectedPosition);
                        viewBinder.getViewHolders().remove(selectedPosition);
                        adapter.notifyItemRemoved(selectedPosition);

                        // Removing the last order switches to the empty state without a reload.
                        if (productList.isEmpty()) {
                            btnWarn.setVisibility(View.INVISIBLE);
                            rvList.setVisibility(View.GONE);
                            emptyView.showNotData();
                        }

                        ToastUtils.showToast((CharSequence) "\u652f\u4ed8\u6210\u529f,\u5f85\u53d1\u8d27\u5185\u67e5\u770b");
                        // The event still reloads page 1, so the list is then rebuilt from the
                        // server.
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                }
            }
        });
    }
}
