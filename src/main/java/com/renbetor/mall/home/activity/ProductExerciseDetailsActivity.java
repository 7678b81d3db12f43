/*
 * Shows the detail page of an event product. It loads the product detail and a paged list of hot
 * products from the shop API, then binds them into a banner, text views, two MultiType lists and a
 * WebView, and fades the toolbar in as the page scrolls. What the buy button does depends on
 * detail.getState(); state 1 goes through an order-confirm request, a PayDialog and commitOrder to
 * WeChat Pay, Alipay or an immediate success. Alipay runs on a worker thread and reports back
 * through payHandler, and success is broadcast over EventBus, which this activity also subscribes
 * to so it can refresh and offer sharing.
 */
package com.renbetor.mall.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.BuyInfoBean;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.FileBean;
import com.renbetor.mall.bean.PayInfoBean;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.bean.response.ProductBuyReq;
import com.renbetor.mall.bean.response.ProductComfirmRes;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.dialog.ProductExerciseBuySuccessDialog;
import com.renbetor.mall.dialog.ProductServiceDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.event.ExercisePaySuccessEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.home.viewbinder.HomeProductCommentViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductGoodViewBinder;
import com.renbetor.mall.widget.RoundIndicator;
import com.renbetor.mall.widget.StarView;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.util.BannerUtils;

import pay.result.PayResult;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.ShareHelper;
import app.util.ToastUtils;
import app.ui.BackButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

public class ProductExerciseDetailsActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.view_bg)
    public View viewBg;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_spike_price)
    public AppCompatTextView tvSpikePrice;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_stock_num)
    public AppCompatTextView tvStockNum;
    @BindView(R.id.ll_service_rule)
    public LinearLayout llServiceRule;
    @BindView(R.id.tv_service_rule)
    public AppCompatTextView tvServiceRule;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.tv_comment_num)
    public AppCompatTextView tvCommentNum;
    @BindView(R.id.rv_comment_list)
    public RecyclerView rvCommentList;
    @BindView(R.id.tv_enter_store)
    public AppCompatTextView tvEnterStore;
    @BindView(R.id.iv_store_img)
    public AppCompatImageView ivStoreImg;
    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;
    @BindView(R.id.sv_store_star)
    public StarView svStoreStar;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.btn_buy)
    public QMUIRoundButton btnBuy;
    @BindView(R.id.ll_head)
    public QMUILinearLayout llHead;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;

    /**
     * Records whether the toolbar is in its solid white state; the scroll listener flips it and
     * onCreateOptionsMenu reads it to pick the black or white share icon, so the two must stay in
     * step.
     */
    public boolean isToolbarDark = false;

    public Intent intent;
    /**
     * Product id from the "id" extra, 0 when the extra is absent; it is sent with the detail and
     * order requests.
     */
    public int productId;
    /**
     * Starts as an empty ProductDetailRes so the click handlers can read it before the first
     * detail response; each non-null response replaces it whole.
     */
    public ProductDetailRes detail;
    /**
     * Optional event id carried as text; when non-empty it is parsed with Integer.valueOf, so it
     * must be a decimal integer or loadDetail and commitOrder throw NumberFormatException.
     */
    public String otherId;
    public IWXAPI wxApi;
    /**
     * Assigned on each order confirmation and never cleared, so AddressEvent updates go to the
     * most recently created pay dialog.
     */
    public PayDialog payDialog;//支付弹框

    /**
     * One-based page index for the hot product list; loadGoodsList sets it to 0 after the last
     * page so that the next increment returns to page 1.
     */
    public int pageNum = 1;
    /**
     * Holds only the current page, because each successful load clears it before adding; "more"
     * therefore replaces the shown items instead of appending.
     */
    public List<ProductBean> goodsList;
    public MultiTypeAdapter goodsAdapter;
    public MultiTypeAdapter commentAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_exercise_details;
    }

    /**
     * Runs once per creation. EventBus is registered first so events posted by later payment flows
     * reach this instance, and both adapters are attached before loadDetail and loadGoodsList
     * start; the two requests run independently and either may answer first.
     */
    @Override
    public void initData() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setTitleBar(new BackButton("商品详情", R.mipmap.ic_back_white));

        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        llHead.setShadowColor(Color.BLACK);
        llHead.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 14), 0.25f);

        intent = getIntent();
        // Same extra keys as launch writes and onNewIntent reads again.
        productId = intent.getIntExtra("id", 0);
        otherId = intent.getStringExtra("other_id");
        detail = new ProductDetailRes();
        goodsList = new ArrayList<>();
        commentAdapter = new MultiTypeAdapter();
        commentAdapter.register(CommentBean.class, new HomeProductCommentViewBinder(this));
        rvCommentList.setAdapter(commentAdapter);

        goodsAdapter = new MultiTypeAdapter();
        goodsAdapter.register(ProductBean.class, new HomeProductGoodViewBinder(this, this::onGoodsClicked));
        rvGoodsList.setAdapter(goodsAdapter);

        loadDetail();
        pageNum = 1;
        loadGoodsList();
    }

    @Override
    public void initListener() {
        // Fades the app bar in while the page scrolls over the header. scrollHeight is the part of
        // viewBg below the toolbar, and below it the alpha is proportional: viewBg 600px and
        // toolbar 200px give 400, so scrollY 100 gives 100*255/400 = 63. Past it the bar turns
        // solid white with dark icons. When scrollHeight is 0 or less, the comparison fails for
        // any non-negative scrollY, so the division is never reached.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (toolbar == null)
                return;
            // mutate() gives the app bar its own drawable state, so changing its alpha does not
            // change other views that share the same background resource.
            Drawable drawable = appBarLayout.getBackground().mutate();
            // 计算当前滚动的位置占高度的比例
            int scrollHeight = viewBg.getMeasuredHeight() - toolbar.getMeasuredHeight();
            if (scrollY < scrollHeight) {
                drawable.setAlpha(scrollY * 255 / scrollHeight);
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                // Icons and title are reset only when coming back from the dark state, not on
                // every scroll event.
                if (isToolbarDark) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    tvTitle.setSelected(false);
                    isToolbarDark = false;
                }
                invalidateOptionsMenu();
            } else {//滚动过后效果
                // Guarded by isToolbarDark so the switch to white runs once per crossing rather
                // than on every scroll tick.
                if (!isToolbarDark) {
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                    drawable.setAlpha(255);
                    QMUIStatusBarHelper.setStatusBarLightMode(this);
                    toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    tvTitle.setSelected(true);
                    isToolbarDark = true;
                    // Rebuilds the menu so onCreateOptionsMenu picks the share icon that matches
                    // the new isToolbarDark value.
                    invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the shared details menu: the more item is hidden and the share icon follows
        // isToolbarDark, which is why the scroll listener invalidates the menu after changing it.
        getMenuInflater().inflate(R.menu.menu_details, menu);
        MenuItem like = menu.findItem(R.id.menu_more);
        like.setVisible(false);
        MenuItem share = menu.findItem(R.id.menu_share);
        if (isToolbarDark) {
            share.setIcon(R.mipmap.ic_share_black);
        } else {
            share.setIcon(R.mipmap.ic_share_white);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_share) {
            // ClickThrottle drops a second tap within its short interval, so the share sheet is
            // not opened twice.
            if (!ClickThrottle.isWithinShortInterval()) {
                shareProduct();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy and then dropped. The
        // EventBus registration from initData is removed so the bus stops delivering to this
        // finished activity.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
        webView = null;
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent. Only the detail is
        // reloaded; the hot product list and its page index stay as they were.
        setIntent(intent);
        productId = intent.getIntExtra("id", 0);
        otherId = intent.getStringExtra("other_id");
        loadDetail();
    }

    /**
     * Routes clicks on the bound views. The buy button follows detail.getState(): 1 starts the
     * order flow, 2 shares the product, and 3 (delisted) opens HomeExerciseListActivity; any other
     * value does nothing.
     */
    @OnClick({R.id.ll_service_rule, R.id.tv_comment_more, R.id.btn_buy, R.id.btn_goods_more, R.id.btn_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_service_rule:
                if (detail.getServiceRules() != null && !detail.getServiceRules().isEmpty()) {
                    // The raw ArrayList cast requires getServiceRules to return an ArrayList
                    // instance; any other List type throws ClassCastException.
                    ProductServiceDialog dialog = new ProductServiceDialog(this, (ArrayList) detail.getServiceRules());
                    dialog.toggleVisibility();
                }
                break;
            case R.id.tv_comment_more:
                ProductCommentListActivity.start(this, productId);
                break;
            case R.id.btn_buy:
                switch (detail.getState()) {
                    case 1:
                        requestOrderConfirm();
                        break;
                    case 2:
                        if (!ClickThrottle.isWithinShortInterval())
                            shareProduct();
                        break;
                    case 3:
                        // 已下架
                        HomeExerciseListActivity.start(this);
                        break;
                }
                break;
            case R.id.btn_goods_more:
                // Advances to the next page before loading; if that load fails, onFailure steps
                // the index back.
                incrementPageNum();
                loadGoodsList();
                break;
            case R.id.btn_customer_service:
                new CommonDialog(this, () -> {
                    WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
                    launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    launchMiniProgramReq.path = "pages/my/my";
                    launchMiniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(launchMiniProgramReq);
                })
                        .setTitleText("微信小程序内使用")
                        .setCancelText("否")
                        .setSubmitText("是")
                        .getDialog()
                        .show();
                break;
        }
    }

    /**
     * Requests one page of four hot products for pageNum. On failure the index steps back unless
     * it is 1, so a failed load of page 3 leaves pageNum at 2 and the next tap retries page 3. On
     * success with no next page, pageNum becomes 0, the next "more" tap increments it to 1, and
     * the first page loads again, cycling through the list.
     */
    private void loadGoodsList() {
        BasePagerRequest params = new BasePagerRequest();
        params.setPageNum(pageNum);
        params.setPageSize(4);
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryHotProduct", JsonUtil.toJson(params), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String msg) {
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductPageRes data) {
                goodsList.clear();
                if (!data.isHasNextPage()) {
                    setPageNum(0);
                }
                List<ProductBean> dataList = data.getList();
                goodsList.addAll(dataList);
                // An empty page hides the whole goods section instead of showing an empty list.
                if (goodsList != null && !goodsList.isEmpty()) {
                    llGoods.setVisibility(View.VISIBLE);
                    goodsAdapter.setItems(goodsList);
                    goodsAdapter.notifyDataSetChanged();
                } else {
                    llGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Posts the product id, plus the event id when otherId is non-empty, and on a non-null
     * response replaces detail and rebinds the whole page; a null response leaves the current page
     * as it is. It is also called from onNewIntent and after a purchase succeeds, so stock and
     * state stay current.
     */
    private void loadDetail() {
        ProductDetailReq productDetailReq = new ProductDetailReq();
        productDetailReq.setProductId(productId);
        if (!TextUtils.isEmpty(otherId)) {
            productDetailReq.setEventId(Integer.valueOf(otherId));
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryNYProductDetail", JsonUtil.toJson(productDetailReq), new BaseJsonCallback<ProductDetailRes>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductDetailRes data) {
                if (data == null) {
                    return;
                }
                detail = data;
                bindDetail();
            }
        });
    }

    /**
     * Asks the server to confirm an order with an empty BaseRequest, then opens a PayDialog built
     * from detail.getProduct() and the confirmation data. The dialog's callback passes only the
     * pay type and address id on to commitOrder. The dialog is stored in payDialog so that address
     * events can update it.
     */
    private void requestOrderConfirm() {
        new BuyInfoBean();
        HttpUtil.postJson(this, "https://api.shop.example/app/order/comfirmOrder", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductComfirmRes data) {
                if (data == null) {
                    return;
                }
                //显示确认支付弹框
                payDialog = new PayDialog(ProductExerciseDetailsActivity.this, detail.getProduct(), data, 4, 0,(payType, addressId, selectedCouponId) -> {
                    commitOrder(payType, addressId);
                });
                payDialog.toggle();
            }
        });
    }

    /**
     * Builds the purchase from productId, the optional event id, and the pay type and address
     * chosen in the dialog. The pay type in the response picks the next step: 1 is treated as
     * already paid and posts both success events at once, 2 and 4 hand the server's signed
     * PayInfoBean fields to the WeChat SDK, and 3 and 5 pass the order string to payWithAlipay.
     */
    private void commitOrder(int payType, int addressId) {
        ProductBuyReq buyReq = new ProductBuyReq();
        buyReq.setProductId(productId);
        if (!TextUtils.isEmpty(otherId)) {
            buyReq.setEventId(Integer.valueOf(otherId));
        }
        buyReq.setBuyType(1);
        buyReq.setAddressId(addressId);
        buyReq.setPayType(payType);
        buyReq.setType(1);

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitOrder", JsonUtil.toJson(buyReq), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(BuyInfoBean data) {
                if (data == null) {
                    return;
                }
                switch (data.getPayType()) {
                    case 1:
                        ToastUtils.showToast("支付成功");
                        EventBus.getDefault().post(new ExercisePaySuccessEvent(true));
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                    // 微信支付
                    case 2:
                    case 4:
                        PayInfoBean payInfo = data.getPayInfo();
                        // A null payInfo skips the WeChat call without any message.
                        if (payInfo != null) {
                            PayReq payReq = new PayReq();
                            payReq.appId = payInfo.getAppId();
                            payReq.partnerId = payInfo.getPartnerId();
                            payReq.prepayId = payInfo.getPrepayId();
                            payReq.nonceStr = payInfo.getNonceStr();
                            payReq.timeStamp = payInfo.getTimeStamp();
                            payReq.packageValue = payInfo.getPackageValue();
                            payReq.sign = payInfo.getSign();
                            // WeChat Pay returns its result to WXPayEntryActivity, so the static
                            // payAction is set there before the request is sent.
                            WXPayEntryActivity.payAction = 1;
                            wxApi.sendReq(payReq);
                        }
                        break;
                    // 支付宝支付
                    case 3:
                    case 5:
                        payWithAlipay(data.getAliPayInfo());
                        break;
                }
            }
        });
    }

    /**
     * Rebinds every view from detail. It expects getProduct(), getStore() and the product
     * description to be non-null, because each is dereferenced without a check. The button text
     * follows the same state codes that onViewClicked acts on, and state 3 also shows the delisted
     * toast each time the detail is bound.
     */
    private void bindDetail() {
        switch (detail.getState()) {
            case 1:
                btnBuy.setText("立即购买");
                break;
            case 2:
                btnBuy.setText("邀请好友");
                break;
            case 3:
                btnBuy.setText("查看更多");
                ToastUtils.showToast("该商品已下架");
                break;
        }
        // Each rebind installs a new adapter over the current image list, with images loaded at
        // 375dp square.
        banner.setAdapter(new BannerImageAdapter<FileBean>(detail.getProductImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, FileBean data, int position, int size) {
                ImageLoader.loadImageBigSize(data.getUrl(), holder.imageView, BannerUtils.dp2px(375), BannerUtils.dp2px(375));
            }
        });
        banner.setIndicator(new RoundIndicator(this));
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(40));
        // Lets the banner follow this activity's lifecycle instead of being started and stopped by
        // hand.
        banner.addBannerLifecycleObserver(this);

        tvSpikePrice.setText(detail.getProduct().getSalePrice());
        tvName.setText(detail.getProduct().getProductName());
        // Html.fromHtml colours only the count and unit; for example, stock 12 yields "库存 12件"
        // with "12件" in #161523.
        tvStockNum.setText(Html.fromHtml("库存 <font color='#161523'>" + detail.getProduct().getStock()
                + "件</font>"));
        if (detail.getServiceRules() != null && !detail.getServiceRules().isEmpty()) {
            llServiceRule.setVisibility(View.VISIBLE);
            // Only the first rule's name is shown inline; the full list opens in
            // ProductServiceDialog from onViewClicked.
            tvServiceRule.setText(detail.getServiceRules().get(0).getItemName());
        } else {
            llServiceRule.setVisibility(View.GONE);
        }

        if (detail.getProductApprises() != null && !detail.getProductApprises().isEmpty()) {
            llComment.setVisibility(View.VISIBLE);
            // A count of 8 gives "商品评价（8）". The number comes from getProductAppriseCount, not from
            // the size of the list that is shown.
            tvCommentNum.setText(String.format("商品评价（%s）", detail.getProductAppriseCount()));
            commentAdapter.setItems(detail.getProductApprises());
            commentAdapter.notifyDataSetChanged();
        } else {
            llComment.setVisibility(View.GONE);
        }

        ImageLoader.loadRoundedDefault(detail.getStore().getLogo(), QMUIDisplayHelper.dp2px(this, 5), ivStoreImg);
        tvStoreName.setText(detail.getStore().getStoreName());
        svStoreStar.setRating(detail.getStore().getStar());
        webView.removeAllViews();
        String content = detail.getProduct().getDescription();
        // 适配 WebView
        content = content.replaceAll("<img", "<img style=\"width:100%\"");
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

    }

    /**
     * Builds a minimal ProductBean with id, event id, name and, when images exist, the first image
     * as thumbnail, then hands it to ShareHelper.shareGroupGoods. It returns early while no
     * product is loaded, which covers shares triggered before the first detail response.
     */
    private void shareProduct() {
        if (detail == null || detail.getProduct() == null) {
            return;
        }
        ProductBean productBean = new ProductBean();
        productBean.setProductId(detail.getProduct().getProductId());
        productBean.setEventId(detail.getProduct().getEventId());
        productBean.setProductName(detail.getProduct().getProductName());
        if (detail.getProductImages() != null && !detail.getProductImages().isEmpty()) {
            productBean.setThumb(detail.getProductImages().get(0).getUrl());
        }
        ShareHelper.shareGroupGoods(this, productBean);
    }

    /**
     * 监听收货地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        // Runs on the main thread because it updates the dialog's views. It forwards the chosen
        // address and its type, and is ignored when the event has no address or no order
        // confirmation has created a dialog yet.
        AddressBean addressBean = event.addressBean;
        if (addressBean != null && payDialog != null) {
            payDialog.updateAddress(addressBean, event.type);
        }
    }

    /**
     * Callback handed to HomeProductGoodViewBinder. The item arrives as Object and is cast to
     * ProductBean, then the regular ProductDetailsActivity opens with its product, event and batch
     * ids.
     */
    public void onGoodsClicked(Object data) {
        ProductBean productBean = (ProductBean) data;
        ProductDetailsActivity.launch(this, productBean.getProductId(), productBean.getEventId(), productBean.getEventBatchId());
    }

    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new ExercisePaySuccessEvent(true));
                        EventBus.getDefault().post(new PayEvent(true));
                    } else {
                        ToastUtils.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rejects an empty order string with a toast. Otherwise it runs the blocking PayTask.payV2 on
     * a new thread, keeping it off the main thread, and passes the result map to payHandler as
     * message 1.
     */
    public void payWithAlipay(String alipayInfo) {
        if (TextUtils.isEmpty(alipayInfo)) {
            ToastUtils.showToast("支付信息有误");
            return;
        }
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> result = alipay.payV2(alipayInfo, true);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * 购买成功
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExercisePaySuccessEvent event) {
        // Reached by this activity's own posts from commitOrder and payHandler, as well as by any
        // other poster on the bus. A success reloads the detail, then shows
        // ProductExerciseBuySuccessDialog, whose callback shares the product with the same
        // throttle as the other share entry points.
        if (event.isSuccess) {
            loadDetail();

            new ProductExerciseBuySuccessDialog(this, () -> {
                if (!ClickThrottle.isWithinShortInterval())
                    shareProduct();
            }).toggleVisibility();
        }
    }

    public void incrementPageNum() {
        pageNum++;
    }

    /**
     * Called with 0 once the last page has loaded, so that the next incrementPageNum lands on page
     * 1.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Starts this screen with the extras that initData and onNewIntent read. A null eventId leaves
     * otherId null, so no event id is sent with requests.
     */
    public static void launch(Activity activity, int productId, String eventId) {
        Intent intent = new Intent(activity, ProductExerciseDetailsActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("other_id", eventId);
        activity.startActivity(intent);
    }
}
