/*
 * Shows the user's unpaid special-sale orders as a paged, pull-to-refresh list, ticks a per-second
 * countdown on rows whose orderState is 0, and lets a row start payment. Refresh and load-more set
 * pageNum and call loadHalfOrderList, whose reply rebuilds productList, updates the adapter and
 * restarts the countdown. Tapping a row stores its position, calls comfirmOrder, then opens
 * PayDialog; the chosen pay type is sent to payOrder, and the reply's type picks Alipay on a
 * worker thread, WeChat through wxApi, or immediate success. Alipay success and immediate success
 * post a PayEvent, which this activity also receives, and reload page 1.
 */
package com.renbetor.mall.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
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
import com.renbetor.mall.user.viewbinder.UserSpecialSaleViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import pay.result.PayResult;
import app.ui.BackButton;
import app.util.DateUtils2;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserSpecialSaleListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.btn_warn)
    public QMUIRoundButton btnWarn;
    //适配器
    public MultiTypeAdapter adapter;
    //当前数据
    public List<ProductBean> productList;
    //当前页码
    public int pageNum = 1;
    /**
     * Reset to true whenever page 1 is requested; set false once a page comes back shorter than
     * the page size or empty past page 1, after which load-more makes no request.
     */
    public boolean hasMore = true;//是否还有更多
    public UserSpecialSaleViewBinder binder;
    /**
     * Position in productList of the row last tapped; read by showPayDialog and again by
     * requestPayOrder when the user confirms payment.
     */
    public int selectedIndex;
    /**
     * The running countdown ticker; startCountdown cancels and replaces it, and onDestroy cancels
     * it.
     */
    public Subscription subscription;
    /**
     * Kept so an AddressEvent can push a newly chosen address into the dialog that is already
     * open.
     */
    public PayDialog payDialog;//支付弹框
    public IWXAPI wxApi;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserSpecialSaleListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void initData() {
        setTitleBar(new BackButton("待付款"));
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The API object must be registered with the app ID before requestPayOrder can hand a
        // PayReq to WeChat through sendReq.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        productList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The clicked row's position is kept in selectedIndex, which the pay callback later reads
        // from productList; a list reload in between can make it point at a different order.
        binder = new UserSpecialSaleViewBinder(this, position -> {
            selectedIndex = position;
            showPayDialog();
        });
        adapter.register(ProductBean.class, binder);
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Content is disabled during refresh and load-more, so rows cannot be tapped while
        // productList is being rebuilt.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts a refresh after 200 ms, which runs the refresh listener and so loads page 1
        // without a pull from the user.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // A pull always restarts from page 1, which also resets hasMore inside loadHalfOrderList.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            setPageNum(1);
            loadHalfOrderList();
        });
        // Load-more is not offered while the list is too short to fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With hasMore false no request is made; the footer just switches to its no-more-data
            // state.
            if (hasMore) {
                incrementPageNum();
                loadHalfOrderList();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The retry button on the error view starts the same delayed refresh as the initial load.
        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
    }

    /**
     * Posts the current pageNum to queryHalfOrderList; on page 1 the reply replaces productList,
     * on later pages it is appended, and the empty view, warning button and countdown are then
     * updated from the combined list.
     */
    private void loadHalfOrderList() {
        BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(UserSpecialSaleListActivity.this, "https://api.shop.example/app/my/queryHalfOrderList", JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int errCode, String msg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // A failed load-more rolls pageNum back, so the next attempt asks for the same
                // page: page 3 fails, pageNum returns to 2, and the next load-more increments it
                // to 3 again.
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
                if (pageNum == 1) {
                    // Clearing happens only after a successful reply, so a failed refresh leaves
                    // the old rows in place.
                    productList.clear();
                }
                if (res != null && res.getList() != null && !res.getList().isEmpty()) {
                    // A short page is taken as the last one: with a page size of 10, a reply of 7
                    // items sets hasMore false and shows the no-more-data state.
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
                    // GONE marks a button the user dismissed, so it is never brought back;
                    // INVISIBLE is the state hidden only because the list was empty, and only that
                    // state is made VISIBLE again when rows return.
                    if (btnWarn.getVisibility() != View.GONE) {
                        btnWarn.setVisibility(View.INVISIBLE);
                    }
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData();
                } else {
                    // Restarted on every non-empty load so newly loaded rows get their remaining
                    // time computed before the list is shown.
                    startCountdown();
                    if (btnWarn.getVisibility() == View.INVISIBLE) {
                        btnWarn.setVisibility(View.VISIBLE);
                    }
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    adapter.setItems(productList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Called only from the load-more listener, and only while hasMore is true.
     */
    private void incrementPageNum() {
        pageNum++;
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * The warning button is set to GONE, a state the load code leaves untouched, so the dismissal
     * lasts until the activity is recreated.
     */
    @OnClick({R.id.btn_warn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_warn:
                btnWarn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // Reloads from page 1, so the list is replaced rather than appended to after paging.
        if (event.isSuccess) {
            setPageNum(1);
            loadHalfOrderList();
        }
    }

    //确认订单后弹出支付框
    private void showPayDialog() {
        final ProductBean selectedProduct = productList.get(selectedIndex);
        // The request carries only a bare BaseRequest, so nothing in it names the tapped row; the
        // row reaches the dialog only through selectedProduct.
        HttpUtil.postJson(this, "https://api.shop.example/app/order/comfirmOrder", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(ProductComfirmRes res) {
                if (res == null) {
                    return;
                }
                // The order is the one taken at click time; the literal 3 and 0 are passed to
                // PayDialog as they stand.
                payDialog = new PayDialog(UserSpecialSaleListActivity.this, selectedProduct, res, 3, 0, (payType, addressId, isChecked) -> requestPayOrder(payType, addressId));
                payDialog.toggle();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast((CharSequence) "支付成功");
                    EventBus.getDefault().post(new PayEvent(true));
                } else {
                    ToastUtils.showToast((CharSequence) "支付失败");
                }
            }
        }
    };


    /**
     * payV2 blocks until the Alipay flow returns, so it runs on a new thread and its result map
     * reaches the UI only through handler.
     */
    public void startAliPay(final String payInfo) {
        Runnable payRunnable = () -> {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            handler.sendMessage(msg);
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private void startCountdown() {
        // Cancelling the previous ticker first keeps a single ticker running, so rows are not
        // decremented twice per second after a reload.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        for (ProductBean productBean : productList) {
            // Only rows with orderState 0 get a countdown; other rows keep whatever countTime they
            // arrived with.
            if (productBean.getOrderState() == 0) {
                String invalidTime = productBean.getInvalidTime();
                String currentTime = productBean.getCurrentTime();
                // Remaining seconds = (invalidTime - currentTime) / 1000, both server strings in
                // dateTimeFormat; e.g. a 90,500 ms gap gives 90, shown as three fields.
                long allSecond = DateUtils2.diffMillis(currentTime, invalidTime, DateUtils2.dateTimeFormat) / 1000;
                productBean.setCountTime(allSecond);
                productBean.setCountTimeString(DateUtils2.formatDuration(allSecond, "%s:%s:%s"));
            }
        }
        // Emits at once and then every second, stops on DESTROY, and delivers on the main thread
        // so onNext can edit productList and refresh views.
        subscription = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .takeUntil(aLong -> aLong > Integer.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        for (ProductBean productBean : productList) {
                            if (productBean.getOrderState() == 0) {
                                // The string is formatted before the decrement, so the display
                                // lags the counter by one second and stops changing once the
                                // counter reaches 0.
                                productBean.setCountTimeString(DateUtils2.formatDuration(productBean.getCountTime(), "%s:%s:%s"));
                                if (productBean.getCountTime() > 0L) {
                                    productBean.setCountTime(productBean.getCountTime() - 1L);
                                }
                            }
                        }
                        // Called once per tick, after every counting row has been updated.
                        binder.refreshCountdownTimes();
                    }

                    @Override
                    public void onCompleted() {
                        subscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 请求支付接口
     *
     * @param payType   支付方式
     * @param addressId 地址id
     */
    private void requestPayOrder(int payType, int addressId) {
        // The order id comes from the row at selectedIndex at confirm time; type 1 is sent as it
        // stands.
        BuyInfoBean requestBean = new BuyInfoBean();
        requestBean.setOrderId(productList.get(selectedIndex).getOrderId());
        requestBean.setAddressId(addressId);
        requestBean.setPayType(payType);
        requestBean.setType(1);
        HttpUtil.postJson(UserSpecialSaleListActivity.this, "https://api.shop.example/app/my/payOrder", JsonUtil.toJson(requestBean), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }

            @Override
            public void onData(BuyInfoBean buyInfoBean) {
                if (buyInfoBean == null) {
                    return;
                }
                // Branches on the pay type returned in the reply, not the one requested; an
                // unknown type does nothing.
                switch (buyInfoBean.getPayType()) {
                    //支付宝支付
                    case 3:
                    case 5:
                        startAliPay(buyInfoBean.getAliPayInfo());
                        break;
                    //微信支付
                    case 2:
                    case 4:
                        PayInfoBean payInfoBean = buyInfoBean.getPayInfo();
                        // A WeChat reply without pay info is dropped with no message to the user.
                        if (payInfoBean != null) {
                            PayReq request = new PayReq();
                            request.appId = payInfoBean.getAppId();
                            request.partnerId = payInfoBean.getPartnerId();
                            request.prepayId = payInfoBean.getPrepayId();
                            request.nonceStr = payInfoBean.getNonceStr();
                            request.timeStamp = payInfoBean.getTimeStamp();
                            request.packageValue = payInfoBean.getPackageValue();
                            request.sign = payInfoBean.getSign();
                            WXPayEntryActivity.payAction = 4;
                            wxApi.sendReq(request);
                        }
                        break;
                    //无需跳转第三方，直接支付成功
                    case 1:
                        // The row is removed at the same index from productList, the binder's
                        // holder list and the adapter, keeping all three aligned; the PayEvent
                        // below then reloads page 1 anyway.
                        productList.remove(selectedIndex);
                        binder.getViewHolders().remove(selectedIndex);
                        adapter.notifyItemRemoved(selectedIndex);
                        if (productList.isEmpty()) {
                            // Unlike loadHalfOrderList, this sets INVISIBLE even when the user had
                            // dismissed the button, so it can reappear on the next non-empty load.
                            btnWarn.setVisibility(View.INVISIBLE);
                            rvList.setVisibility(View.GONE);
                            emptyView.showNotData();
                        }
                        ToastUtils.showToast((CharSequence) "支付成功,订单内查看");
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_special_sale_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        AddressBean addressBean = event.addressBean;
        if (addressBean == null) {
            return;
        }
        if (payDialog != null) {
            payDialog.updateAddress(addressBean, event.type);
        }
    }

}
