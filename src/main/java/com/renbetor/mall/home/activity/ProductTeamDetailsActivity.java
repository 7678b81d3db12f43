/*
 * Shows a group-buy (拼单) product detail screen and runs its purchase flow from confirmation
 * through payment. onResume, pull-to-refresh and a tap on a recommended product all call
 * loadProductDetail. It fetches the detail for the current productId and eventId, stores it in
 * productDetail and pieceIndex, and bindProductViews then redraws the whole screen from that
 * object. The buttons call confirmOrder, which opens a PayDialog; the dialog's callback either
 * launches a WeChat mini program or calls commitOrder (plain purchase) or commitAppointmentOrder
 * (group order), and those start balance, WeChat Pay or Alipay payment. Alipay runs on a worker
 * thread and reports back through payHandler on the main thread, while address choices arrive over
 * EventBus and are forwarded to the open PayDialog.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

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
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.bean.response.ProductBuyReq;
import com.renbetor.mall.bean.response.ProductComfirmRes;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.JoinTeamDialog;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.dialog.ProductServiceDialog;
import com.renbetor.mall.dialog.ProductTeamUserDialog;
import com.renbetor.mall.dialog.TeamSuccessDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.home.adapter.HomeBannerJoinTeamAdapter;
import com.renbetor.mall.home.adapter.HomeBannerTeamUserAdapter;
import com.renbetor.mall.home.viewbinder.HomeProductCommentViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductGoodViewBinder;
import com.renbetor.mall.home.viewbinder.HomeTeamUserViewBinder;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.user.activity.UserTeamRulesActivity;
import com.renbetor.mall.widget.ObservableScrollView;
import com.renbetor.mall.widget.RoundIndicator;
import com.renbetor.mall.widget.StarView;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.util.BannerUtils;
import com.zhpan.bannerview.BannerViewPager;

import pay.result.PayResult;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.config.AppConfig;
import app.store.AppPreferences;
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

/**
 * 拼团 商品详情
 */
public class ProductTeamDetailsActivity extends BaseActivity {

    /**
     * Product image carousel; its adapter is rebuilt from productDetail.getProductImages() on
     * every bindProductViews call.
     */
    @BindView(R.id.banner)
    public Banner banner;
    /**
     * Vertical auto-playing ticker with one UserInfo per page, configured once in setupBanners and
     * fed from getScollList() on each detail load.
     */
    @BindView(R.id.banner_view)
    public BannerViewPager<UserInfo> bannerViewPager;


    @BindView(R.id.iv_store_img)
    public AppCompatImageView ivStoreImg;
    @BindView(R.id.sv_store_star)
    public StarView svStoreStar;
    @BindView(R.id.tv_right)
    public AppCompatTextView tvRight;
    @BindView(R.id.tv_right_price)
    public AppCompatTextView tvRightPrice;
    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;
    @BindView(R.id.tv_price_socre)
    public AppCompatTextView tvPriceScore;
    @BindView(R.id.web_view)
    public WebView webView;
    @BindView(R.id.scroll_view)
    public ObservableScrollView scrollView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;
    @BindView(R.id.btn_award)
    public QMUIRoundButton btnAward;
    @BindView(R.id.view_bg)
    public View viewBg;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Vertical ticker of open groups with two UserInfo per page; bindProductViews builds the pairs
     * from getPieceList().
     */
    @BindView(R.id.banner_view_reserve)
    public BannerViewPager<List<UserInfo>> bannerViewPagerReserve;
    @BindView(R.id.ll_price)
    public LinearLayout llPrice;
    @BindView((R.id.ll_service_rule))
    public LinearLayout llServiceRule;
    @BindView(R.id.tv_service_rule)
    public AppCompatTextView tvServiceRule;
    @BindView(R.id.ll_left)
    public LinearLayout llLeft;
    @BindView(R.id.ll_right)
    public LinearLayout llRight;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.ll_score)
    public LinearLayout llSocre;
    @BindView(R.id.tv_spike_price)
    public AppCompatTextView tvSpikePrice;
    @BindView(R.id.tv_team_stock_num)
    public AppCompatTextView tvTeamStockNum;
    @BindView(R.id.tv_left)
    public AppCompatTextView tvLeft;
    @BindView(R.id.ll_team_banner)
    public LinearLayout llTeamBanner;
    @BindView(R.id.rv_team_list)
    public RecyclerView rvTeamList;
    @BindView(R.id.ll_comment)
    public LinearLayout llComment;
    @BindView(R.id.rv_comment_list)
    public RecyclerView rvCommentList;
    @BindView(R.id.tv_comment_num)
    public AppCompatTextView tvCommentNum;
    @BindView(R.id.ll_team)
    public LinearLayout llTeam;
    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;
    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;
    @BindView(R.id.tv_team_award)
    public AppCompatTextView tvTeamAward;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_head)
    public QMUILinearLayout llHead;
    public MultiTypeAdapter commentAdapter;

    /**
     * Created on the first response whose pieceResult is 1 and reused afterwards, so it keeps the
     * ProductDetailRes it was built with even after later reloads.
     */
    public JoinTeamDialog joinTeamDialog;
    /**
     * Same lazy caching as joinTeamDialog, used for pieceResult 2.
     */
    public TeamSuccessDialog teamSuccessDialog;

    /**
     * Holds only the current page of recommended products; each successful load clears it before
     * adding, so it never holds more than one page.
     */
    public List<ProductBean> goodsList;
    public MultiTypeAdapter goodsAdapter;
    public MultiTypeAdapter teamMemberAdapter;

    public Intent activityIntent;
    public int productId;  // 商品ID
    /**
     * Kept as text and parsed with Integer.valueOf into each request when non-empty, so it must
     * hold a decimal integer or those requests throw NumberFormatException.
     */
    public String eventId;
    /**
     * Read from the "article_id" extra; only the two commit requests send it.
     */
    public int articleId;
    /**
     * The "more" button increments this before loading, a failed load rolls it back unless it is
     * 1, and a last page sets it to 0. The next tap then increments 0 to 1, so paging wraps back
     * to the first page.
     */
    public int pageNum = 1;  // 更多商品 page num
    /**
     * True while the toolbar uses the solid white style; the scroll listener flips it only when
     * the threshold is crossed, and onCreateOptionsMenu reads it to choose the share icon.
     */
    public boolean isTitleDark = false;
    public ProductDetailRes productDetail;
    public HomeBannerTeamUserAdapter teamBannerAdapter;
    /**
     * Group ID taken from the latest detail response; state 3 ("去拼单") joins this group. It is
     * reset to 0 whenever a different product is opened, so a stale group is never joined.
     */
    public int pieceIndex;

    //微信支付信息 -> 微信支付
    public IWXAPI wxApi;

    /**
     * The latest payment dialog; each successful confirmOrder replaces it, and AddressEvent
     * updates are forwarded to whichever one is current.
     */
    public PayDialog payDialog;



    /**
     * Runs on the main thread and receives the Alipay result posted from the worker thread in
     * payWithAlipay; messages whose what is not 1 are ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // msg.obj is the map returned by PayTask.payV2, plus the "buyType" entry added in
                // payWithAlipay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Only the status string "9000" is treated as success; every other status shows
                // the failure toast.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    ToastUtils.showToast("支付成功");
                    // The key holds whatever payWithAlipay received as its first argument. Any
                    // value other than "1" or "4" shows only the success toast.
                    switch (payResult.getBuyType()) {
                        case "1":  //普通商品
                            UserOrderListActivity.start(ProductTeamDetailsActivity.this, 0);
                            EventBus.getDefault().post(new PayEvent(true));
                            break;
                        case "4":  //拼单
                            // For a group order the detail is reloaded so that pieceState and the
                            // group panels reflect the new group.
                            loadProductDetail();
                            EventBus.getDefault().post(new PayEvent(true));
                            break;
                    }
                } else {
                    ToastUtils.showToast("支付失败");
                }
            }
        }
    };

    /**
     * ButterKnife binds this handler to eight views. The two bottom buttons go through
     * ClickThrottle, so a quick second tap does not send a second confirmation request.
     */
    @OnClick({R.id.ll_service_rule, R.id.tv_team_user, R.id.ll_left, R.id.ll_right, R.id.btn_goods_more, R.id.tv_comment_more, R.id.btn_rules, R.id.btn_customer_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                //普通购买
                if (ClickThrottle.isWithinShortInterval()) {
                    return;
                }
                confirmOrder(1, 0);
                break;
            case R.id.ll_right:
                //发起拼单 邀请拼单 去拼单 拼单兑换
                if (ClickThrottle.isWithinShortInterval()) {
                    return;
                }
                handlePieceAction();
                break;
            case R.id.ll_service_rule:
                //服务说明
                if (productDetail.getServiceRules() != null && !productDetail.getServiceRules().isEmpty()) {
                    new ProductServiceDialog(this, (ArrayList<ProductDetailRes>) productDetail.getServiceRules()).toggleVisibility();
                }
                break;
            case R.id.tv_team_user:
                //查看拼单
                if (productDetail != null && productDetail.getProduct() != null) {
                    // The dialog lets the user choose an existing group, and its callback joins
                    // that group through confirmOrder with type 4 and the chosen piece ID.
                    new ProductTeamUserDialog(this, productDetail.getProduct().getProductId(), productDetail.getProduct().getEventId(),
                            pieceId -> confirmOrder(4, pieceId)).toggleVisibility();
                }
                break;
            case R.id.tv_comment_more:
                //评论更多
                ProductCommentListActivity.start(this, productId);
                break;
            case R.id.btn_goods_more:
                //点击更多
                incrementPageNum();
                loadRecommendedProducts();
                break;
            case R.id.btn_rules:
                //点击规则
                UserTeamRulesActivity.start(ProductTeamDetailsActivity.this);
                break;
            case R.id.btn_customer_service:
                //客服
                new CommonDialog(this, () -> {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "MINI_PROGRAM_USER_NAME";
                    req.path = "pages/my/my";
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    wxApi.sendReq(req);
                }).setTitleText("微信小程序内使用").setCancelText("否").setSubmitText("是").getDialog().show();
                break;
            default:
                break;
        }
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void incrementPageNum() {
        this.pageNum++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_team_details;
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy and nulled afterwards.
        // EventBus is unregistered here to balance the register call in initData.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
        webView = null;
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    /**
     * EventBus delivers this on the main thread. It is ignored when the event has no address or
     * when no pay dialog has been opened yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        AddressBean addressBean = event.addressBean;
        if (addressBean == null) return;
        if (payDialog != null) {
            payDialog.updateAddress(addressBean, event.type);
        }
    }

    @Override
    public void initData() {
        // Sets up in a fixed order: EventBus and WeChat API first, then intent extras, adapters,
        // banners and refresh settings, and finally the first recommended page. The product detail
        // itself is fetched by onResume, not here.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);

        setTitleBar(new BackButton("商品详情", R.mipmap.ic_back_white));
        EventBus.getDefault().register(this);
        //微信支付
        wxApi = WXAPIFactory.createWXAPI(ProductTeamDetailsActivity.this, "WECHAT_APP_ID");
        wxApi.registerApp("WECHAT_APP_ID");

        //设置 阴影颜色
        llHead.setShadowColor(Color.BLACK);
        // Corner radius and shadow elevation are both 14 dp converted to pixels, with a shadow
        // alpha of 0.25.
        llHead.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 14), 0.25f);


        activityIntent = getIntent();
        // Missing int extras default to 0; "other_id" may be null, in which case requests carry no
        // event ID.
        productId = activityIntent.getIntExtra("id", 0);
        articleId = activityIntent.getIntExtra("article_id", 0);
        eventId = activityIntent.getStringExtra("other_id");

        // An empty instance, so productDetail is never null before the first response arrives.
        productDetail = new ProductDetailRes();
        goodsList = new ArrayList<>();

        // Tapping an entry in the group ticker joins that entry's group via confirmOrder(4,
        // pieceId).
        teamBannerAdapter = new HomeBannerTeamUserAdapter(this, (v, u) -> confirmOrder(4, u.getPieceId()));

        teamMemberAdapter = new MultiTypeAdapter();
        // The member binder's click callback shares the product; it serves the invite slot that
        // bindProductViews appends.
        teamMemberAdapter.register(UserInfo.class, new HomeTeamUserViewBinder(this, v -> shareProduct()));
        rvTeamList.setAdapter(teamMemberAdapter);

        commentAdapter = new MultiTypeAdapter();
        commentAdapter.register(CommentBean.class, new HomeProductCommentViewBinder(this));
        rvCommentList.setAdapter(commentAdapter);

        goodsAdapter = new MultiTypeAdapter();
        // Tapping a recommended product reloads this same screen in place through
        // onProductSelected, instead of opening a new activity.
        goodsAdapter.register(ProductBean.class, new HomeProductGoodViewBinder(this, this::onProductSelected));
        rvGoodsList.setAdapter(goodsAdapter);
        setupBanners();

        // Only pull-to-refresh is enabled; paging of recommended products is driven by the "more"
        // button instead.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        setPageNum(1);
        loadRecommendedProducts();
    }

    /**
     * Scrolls back to the top, switches productId and eventId to the tapped product, and clears
     * pieceIndex before the new detail is fetched.
     */
    public void onProductSelected(Object productBean) {
        scrollView.fullScroll(View.FOCUS_UP);
        ProductBean product = (ProductBean) productBean;
        productId = product.getProductId();
        eventId = product.getEventId();
        pieceIndex = 0;
        loadProductDetail();
    }


    @Override
    public void initListener() {
        // Pull-to-refresh reloads only the product detail, not the recommended list.
        smartRefreshLayout.setOnRefreshListener(r -> loadProductDetail());
        // Fades the app bar in as the content scrolls over the header. bottom is the header height
        // minus the toolbar height, so with bottom 600 and y 300 the alpha is 255*300/600 = 127.
        // Multiplying before dividing keeps the integer result from collapsing to 0.
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (toolbar == null) {
                return;
            }
            // mutate gives this view its own drawable state, so the alpha change does not affect
            // other users of the same drawable.
            Drawable alpha = appBarLayout.getBackground().mutate();
            int bottom = viewBg.getMeasuredHeight() - toolbar.getMeasuredHeight();
            if (y < bottom) {
                int alpha1 = 255 * y / bottom;
                alpha.setAlpha(alpha1);
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                if (isTitleDark) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    tvTitle.setSelected(false);
                    isTitleDark = false;
                }
                // Rebuilds the menu on every scroll event below the threshold so the share icon
                // matches isTitleDark.
                invalidateOptionsMenu();
            } else {
                // Past the threshold the style switches only once; the isTitleDark check skips the
                // same work on later scroll events.
                if (!isTitleDark) {
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                    alpha.setAlpha(255);
                    QMUIStatusBarHelper.setStatusBarLightMode(this);
                    toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    tvTitle.setSelected(true);
                    isTitleDark = true;
                    invalidateOptionsMenu();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            // Share is throttled the same way as the purchase buttons.
            if (!ClickThrottle.isWithinShortInterval()) {
                shareProduct();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        // The shared menu resource also contains a "more" item, which this screen hides.
        menu.findItem(R.id.menu_more).setVisible(false);
        MenuItem item = menu.findItem(R.id.menu_share);
        if (isTitleDark) {
            item.setIcon(R.mipmap.ic_share_black);
        } else {
            item.setIcon(R.mipmap.ic_share_white);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the detail every time the screen becomes visible, including after a payment
        // flow or onNewIntent, so the buttons and dialogs reflect the latest server state.
        loadProductDetail();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces the product identifiers; the reload happens in the onResume that follows.
        setIntent(intent);
        productId = intent.getIntExtra("id", 0);
        articleId = intent.getIntExtra("article_id", 0);
        eventId = intent.getStringExtra("other_id");
        pieceIndex = 0;
    }

    /**
     * Passes no "article_id" extra, so articleId stays 0 on screens opened this way.
     */
    public static void open(Activity activity, int productId, String eventId) {
        Intent intent = new Intent(activity, ProductTeamDetailsActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("other_id", eventId);
        activity.startActivity(intent);
    }

    // ----------------------------------------------------------------------------------------

    private void loadProductDetail() {
        // Requests the detail for the current productId and eventId. On failure both refresh
        // states end as failed and the server message is shown as a toast.
        ProductDetailReq request = new ProductDetailReq();
        request.setProductId(productId);
        if (!TextUtils.isEmpty(eventId)) {
            request.setEventId(Integer.valueOf(eventId));
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryNewProductDetail", JsonUtil.toJson(request), new BaseJsonCallback<ProductDetailRes>() {
            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(ProductDetailRes res) {
                // Ends the refresh animation after 200 ms; a null response leaves the previous
                // detail on screen.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                if (res == null) {
                    return;
                }

                productDetail = res;
                // Stores the response's pieceId, which handlePieceAction uses for state 3.
                pieceIndex = productDetail.getPieceId();

                bindProductViews();
            }

        });
    }

    /**
     * Requests one page of four group products at the current pageNum.
     */
    private void loadRecommendedProducts() {
        BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);
        request.setPageSize(4);
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryPieceHotProduct", JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);

                // Undoes the increment made by the "more" button so the same page is requested on
                // the next tap; page 1 is never decremented.
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(ProductPageRes result) {
                goodsList.clear();
                // When the server reports no further page, pageNum becomes 0, so the next "more"
                // tap increments it to 1 and starts over.
                if (!result.isHasNextPage()) {
                    setPageNum(0);
                }
                goodsList.addAll(result.getList());

                // The section is hidden when the returned page is empty.
                if (goodsList == null || goodsList.isEmpty()) {
                    llGoods.setVisibility(View.GONE);
                } else {
                    llGoods.setVisibility(View.VISIBLE);

                    goodsAdapter.setItems(goodsList);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupBanners() {
        // Both tickers loop automatically, ignore swipes, hide their indicators and follow the
        // activity lifecycle. This one advances every 2 s with a 500 ms slide; the second one
        // advances every 5 s with an 800 ms slide. Their data arrives later through refreshData.
        bannerViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(500)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setInterval(2000)
                .setAdapter(new HomeBannerJoinTeamAdapter(this)).create();

        bannerViewPagerReserve.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(800)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setInterval(5000)
                .setAdapter(teamBannerAdapter).create();
    }


    private void handlePieceAction() {
        // Matches the labels set in bindProductViews. State 1 starts a new group with pieceId 0, 2
        // shares an invitation, 3 joins group pieceIndex, and 4 goes through the group-order
        // endpoint with pieceId 0. Any other state does nothing.
        switch (productDetail.getPieceState()) {
            case 1:
                //发起拼单
                confirmOrder(4, 0);
                break;
            case 2:
                //邀请拼单
                shareProduct();
                break;
            case 3:
                //去拼单
                confirmOrder(4, pieceIndex);
                break;
            case 4:
                //拼单兑换
                confirmOrder(4, 0);
                break;
            default:
                return;
        }
    }

    private void bindProductViews() {

        // Redraws the screen and requires getProduct() and getStore() to be non-null. pieceResult
        // 1 toggles the join dialog and 2 toggles the success dialog; because both are cached,
        // later loads toggle the same instance.
        switch (productDetail.getPieceResult()) {
            case 1:
                //显示助力
                if (joinTeamDialog == null) {
                    joinTeamDialog = new JoinTeamDialog(this, productDetail);
                }
                joinTeamDialog.toggleVisibility();
                break;
            case 2:
                if (teamSuccessDialog == null) {
                    teamSuccessDialog = new TeamSuccessDialog(this, productDetail);
                }
                teamSuccessDialog.toggleVisibility();
                break;
            default:
                break;
        }


        // Sets the right-hand button label for each state; state 3 hides the extra-reward line,
        // and other states leave the label unchanged.
        switch (productDetail.getPieceState()) {
            case 1:
                tvRight.setText("发起拼单");
                tvRightPrice.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvRight.setText("邀请拼单");
                tvRightPrice.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvRight.setText("去拼单");
                tvRightPrice.setVisibility(View.GONE);
                break;
            case 4:
                tvRight.setText("拼单兑换");
                tvRightPrice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The reward text is always set, and the state-dependent visibility above decides whether
        // it shows.
        tvRightPrice.setText(String.format("额外奖励￥%s", productDetail.getExtraRebateAmount()));

        // State 4 replaces the cash price block with a score-plus-cash price block.
        if (productDetail.getPieceState() == 4) {
            llPrice.setVisibility(View.GONE);
            llSocre.setVisibility(View.VISIBLE);
            tvScore.setText(String.valueOf(productDetail.getProduct().getScore()));
            tvPriceScore.setText(String.format("积分+ ¥ %s", productDetail.getProduct().getSalePrice()));
        } else {
            llPrice.setVisibility(View.VISIBLE);
            llSocre.setVisibility(View.GONE);
            tvSpikePrice.setText(productDetail.getProduct().getSalePrice());
        }
        banner.setAdapter(new BannerImageAdapter<FileBean>(productDetail.getProductImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, FileBean data, int position, int size) {
                ImageLoader.loadImageBigSize(data.getUrl(), holder.imageView, BannerUtils.dp2px(375), BannerUtils.dp2px(375));
            }
        });
        banner.setIndicator(new RoundIndicator(this));
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(40));
        banner.addBannerLifecycleObserver(this);


        bannerViewPager.refreshData(productDetail.getScollList());

        // The sale price is set again here, so tvSpikePrice holds it even in state 4, where its
        // block is hidden.
        tvSpikePrice.setText(productDetail.getProduct().getSalePrice());
        tvName.setText(productDetail.getProduct().getProductName());
        //立返￥%
        String data = "加入拼单！立返￥" + productDetail.getInviteRebateAmount();
        btnAward.setText(data);
        data = "已拼 <font color='#161523'>" + productDetail.getProduct().getSalesCount() + "件</font>";
        // Html.fromHtml renders the sold count in the colour given by the font tag.
        tvTeamStockNum.setText(Html.fromHtml(data));

        if (productDetail.getServiceRules() != null && !productDetail.getServiceRules().isEmpty()) {
            llServiceRule.setVisibility(View.VISIBLE);
            // Only the first rule's name is shown as a summary; tapping ll_service_rule opens the
            // full list.
            tvServiceRule.setText(productDetail.getServiceRules().get(0).getItemName());
        } else {
            llServiceRule.setVisibility(View.GONE);
        }

        // While pieceState is 2 this ticker is hidden, because the user's own group panel below is
        // shown instead.
        if (productDetail.getPieceList() != null && !productDetail.getPieceList().isEmpty() && productDetail.getPieceState() != 2) {
            llTeamBanner.setVisibility(View.VISIBLE);
            //两条一组进行轮播显示
            List<UserInfo> list = productDetail.getPieceList();
            List<List<UserInfo>> allList = new ArrayList<>();


            // Pads an odd-length list with its first entry so every page holds two entries. For
            // example, [A,B,C] becomes [A,B,C,A] and yields the pages [A,B] and [C,A]. The padding
            // is added to the list held by productDetail itself.
            if (list.size() % 2 == 1) {  //如果是奇数的话 增加一条数据
                list.add(list.get(0));
            }
            // count runs from 1 to 2; on reaching 2 the pair is copied into allList and temp is
            // cleared, so temp is always empty after the loop.
            int count = 1;
            List<UserInfo> temp = new ArrayList<>();
            for (UserInfo item : list) {
                if (count <= 2) {
                    temp.add(item);
                    if (count == 2) {
                        allList.add(new ArrayList<>(temp));
                        temp.clear();
                        count = 1;
                        continue;
                    }
                    count++;
                }
            }
            bannerViewPagerReserve.refreshData(allList);
        } else {
            llTeamBanner.setVisibility(View.GONE);
        }

        // Own-group panel: the user's own entry followed by an invite-a-friend entry.
        if (productDetail.getPiece() != null && productDetail.getPieceState() == 2) {
            //拼团状态数据
            llTeam.setVisibility(View.VISIBLE);
            tvTeamAward.setText(Html.fromHtml("我的拼单，<font color='#f21553'>仅差1人立返￥" + productDetail.getInviteRebateAmount() + "</font>"));
            List<Object> myPiece = new ArrayList<>();
            myPiece.add(productDetail.getPiece());  //自己
            UserInfo userInfo = new UserInfo();
            // A blank UserInfo whose head image is the literal "tag" fills the second slot; the
            // comment below marks it as the invite-a-friend item.
            userInfo.setHeadImg("tag");
            myPiece.add(userInfo);   //邀请好友
            teamMemberAdapter.setItems(myPiece);
            teamMemberAdapter.notifyDataSetChanged();
        } else {
            llTeam.setVisibility(View.GONE);
        }

        if (productDetail.getProductApprises() != null && !productDetail.getProductApprises().isEmpty()) {
            llComment.setVisibility(View.VISIBLE);
            // The header count comes from getProductAppriseCount, not from the size of the shown
            // list.
            tvCommentNum.setText(String.format("商品评价（%s）", productDetail.getProductAppriseCount()));
            commentAdapter.setItems(productDetail.getProductApprises());
            commentAdapter.notifyDataSetChanged();
        } else {
            llComment.setVisibility(View.GONE);
        }
        // Store logo with 5 dp rounded corners.
        ImageLoader.loadRoundedDefault(productDetail.getStore().getLogo(), QMUIDisplayHelper.dp2px(this, 5), ivStoreImg);
        tvStoreName.setText(productDetail.getStore().getStoreName());
        svStoreStar.setRating(productDetail.getStore().getStar());

        // Clears child views, then loads the description with every "<img" tag given width:100% so
        // that images fit the view width.
        webView.removeAllViews();
        webView.loadDataWithBaseURL(null, productDetail.getProduct().getDescription().replaceAll("<img", "<img style=\"width:100%\""), "text/html", "utf-8", null);

    }

    private void shareProduct() {
        // Does nothing until a product has loaded. The share payload carries the ID, event, name,
        // the first image as thumbnail when there is one, and the detail's group ID.
        if (productDetail != null && productDetail.getProduct() != null) {
            ProductBean product = new ProductBean();
            product.setProductId(productDetail.getProduct().getProductId());
            product.setEventId(productDetail.getProduct().getEventId());
            product.setProductName(productDetail.getProduct().getProductName());
            if (productDetail.getProductImages() != null && !productDetail.getProductImages().isEmpty()) {
                product.setThumb(productDetail.getProductImages().get(0).getUrl());
            }
            ShareHelper.sharePieceGoods(this, product, productDetail.getPieceId());
        }
    }


    /**
     * type 1 uses the plain-purchase confirmation endpoint; any other type uses the group
     * endpoint. A pieceId of 0 starts a new group.
     */
    private void confirmOrder(int type, int pieceId) {

        ProductDetailReq request = new ProductDetailReq();
        request.setProductId(productId);
        if (!TextUtils.isEmpty(eventId)) {
            request.setEventId(Integer.valueOf(eventId));
        }
        //1普通购买，其余为拼单
        String methodForSale = (type == 1) ? ("https://api.shop.example/app/order/comfirmOrder") : ("https://api.shop.example/app/order/comfirmAppointmentOrder");
        HttpUtil.postJson(this, methodForSale, JsonUtil.toJson(request), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(ProductComfirmRes res) {

                if (res == null) {
                    return;
                }
                ProductBean product = productDetail.getProduct();
                // Copies the invite rebate onto the product object held by productDetail before
                // handing that object to the dialog.
                product.setInviteRebateAmount(productDetail.getInviteRebateAmount());
                payDialog = new PayDialog(ProductTeamDetailsActivity.this, product, res,
                        (type == 1) ? 4 : 6,
                        pieceId, (payType, addressId, isMiniProgramsPay) -> {
                    // The mini program receives everything as query parameters: buyType 1 for a
                    // plain purchase, 3 for a group order, plus token, product, event, group,
                    // address and pay type.
                    if (isMiniProgramsPay) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "PAY_MINI_PROGRAM_USER_NAME";
                        // payWait?type=1 buyType =1 普通商品
                        req.path = String.format("pages/pay/payWait?type=1&buyType=%s&token=%s&productId=%s&eventId=%s&pieceId=%s&addressId=%s&payType=%s", (type == 1) ? 1 : 3,
                                AppPreferences.getAppToken(), productId, eventId, pieceId, addressId, payType);
                        // Selects the release mini program type when AppConfig.MAX_RETRY equals 3,
                        // and preview otherwise.
                        req.miniprogramType = AppConfig.MAX_RETRY == 3 ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                        wxApi.sendReq(req);
                    } else {
                        // Otherwise the order is committed in the app, using the endpoint that
                        // matches type.
                        if (type == 1) {
                            commitOrder(payType, addressId);
                        } else {
                            commitAppointmentOrder(payType, addressId, pieceId);
                        }
                    }
                });
                payDialog.toggle();
            }
        });
    }

    /**
     * Submits a plain purchase, then dispatches on the payType in the response, not on the
     * requested one. 1 means already paid from the balance, 2 and 4 start WeChat Pay, and 3 and 5
     * start Alipay; other values do nothing.
     */
    private void commitOrder(int payType, int addressId) {
        ProductBuyReq request = new ProductBuyReq();
        request.setProductId(productId);
        request.setArticleId(articleId);
        if (!TextUtils.isEmpty(eventId)) {
            request.setEventId(Integer.valueOf(eventId));
        }

        request.setBuyType(1); //普通购买
        request.setAddressId(addressId);
        request.setPayType(payType);
        request.setType(1);
        // Sends the passonId from the last loaded detail, so this relies on loadProductDetail
        // having succeeded.
        request.setPassonId(productDetail.getPassonId());
        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitOrder", JsonUtil.toJson(request), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(BuyInfoBean result) {
                if (result == null) {
                    return;
                }
                switch (result.getPayType()) {
                    case 1:  //余额
                        ToastUtils.showToast("支付成功");
                        UserOrderListActivity.start(ProductTeamDetailsActivity.this, 0);
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                    case 2:  //微信支付
                        PayInfoBean payInfoBean = result.getPayInfo();
                        if (payInfoBean != null) {
                            PayReq req = new PayReq();  //调起微信支付
                            req.appId = payInfoBean.getAppId();
                            req.partnerId = payInfoBean.getPartnerId();
                            req.prepayId = payInfoBean.getPrepayId();
                            req.nonceStr = payInfoBean.getNonceStr();
                            req.timeStamp = payInfoBean.getTimeStamp();
                            req.packageValue = payInfoBean.getPackageValue();
                            req.sign = payInfoBean.getSign();
                            // 微信支付动作类型 这里的值就是1
                            WXPayEntryActivity.payAction = 1;
                            wxApi.sendReq(req);
                        }
                        break;
                    case 3:  //支付宝
                        // Passes the requested payType, not result.getPayType(), as the value that
                        // payHandler later switches on.
                        payWithAlipay(payType, result.getAliPayInfo());
                        break;
                    case 4:  //微信支付
                        PayInfoBean payInfoBean2 = result.getPayInfo();
                        if (payInfoBean2 != null) {
                            PayReq req = new PayReq();  //调起微信支付
                            req.appId = payInfoBean2.getAppId();
                            req.partnerId = payInfoBean2.getPartnerId();
                            req.prepayId = payInfoBean2.getPrepayId();
                            req.nonceStr = payInfoBean2.getNonceStr();
                            req.timeStamp = payInfoBean2.getTimeStamp();
                            req.packageValue = payInfoBean2.getPackageValue();
                            req.sign = payInfoBean2.getSign();
                            // 微信支付动作类型 这里的值就是1
                            WXPayEntryActivity.payAction = 1;
                            wxApi.sendReq(req);
                        }
                        break;
                    case 5:  //支付宝
                        payWithAlipay(payType, result.getAliPayInfo());
                        break;
                }
            }
        });
    }

    /**
     * Submits a group order for pieceId, where 0 starts a new group. The event ID comes from the
     * loaded product rather than from the eventId field, and a balance payment reloads the detail
     * instead of opening the order list.
     */
    private void commitAppointmentOrder(int payType, int addressId, int pieceId) {
        BuyInfoBean request = new BuyInfoBean();
        request.setProductId(productId);
        request.setArticleId(articleId);
        request.setAddressId(addressId);
        request.setPayType(payType);
        request.setType(1);
        request.setPieceId(pieceId);  //当前拼单的ID
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventId())) {
            request.setEventId(Integer.valueOf(productDetail.getProduct().getEventId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitAppointmentOrder", JsonUtil.toJson(request), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(BuyInfoBean result) {
                if (result == null) {
                    return;
                }
                switch (result.getPayType()) {
                    case 1:  //余额
                        ToastUtils.showToast("支付成功");
                        loadProductDetail();
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                    case 2:  //微信支付
                        PayInfoBean payInfoBean = result.getPayInfo();
                        if (payInfoBean != null) {
                            PayReq req = new PayReq();  //调起微信支付
                            req.appId = payInfoBean.getAppId();
                            req.partnerId = payInfoBean.getPartnerId();
                            req.prepayId = payInfoBean.getPrepayId();
                            req.nonceStr = payInfoBean.getNonceStr();
                            req.timeStamp = payInfoBean.getTimeStamp();
                            req.packageValue = payInfoBean.getPackageValue();
                            req.sign = payInfoBean.getSign();
                            // 微信支付动作类型 这里的值就是5
                            WXPayEntryActivity.payAction = 5;
                            // The group ID is stored statically next to payAction 5 before the
                            // WeChat request is sent.
                            WXPayEntryActivity.pieceId = pieceId;
                            wxApi.sendReq(req);
                        }
                        break;
                    case 3:  //支付宝
                        payWithAlipay(payType, result.getAliPayInfo());
                        break;
                    case 4:  //微信支付
                        PayInfoBean payInfoBean2 = result.getPayInfo();
                        if (payInfoBean2 != null) {
                            PayReq req = new PayReq();  //调起微信支付
                            req.appId = payInfoBean2.getAppId();
                            req.partnerId = payInfoBean2.getPartnerId();
                            req.prepayId = payInfoBean2.getPrepayId();
                            req.nonceStr = payInfoBean2.getNonceStr();
                            req.timeStamp = payInfoBean2.getTimeStamp();
                            req.packageValue = payInfoBean2.getPackageValue();
                            req.sign = payInfoBean2.getSign();
                            // 微信支付动作类型 这里的值就是5
                            WXPayEntryActivity.payAction = 5;
                            WXPayEntryActivity.pieceId = pieceId;
                            wxApi.sendReq(req);
                        }
                        break;
                    case 5:  //支付宝
                        payWithAlipay(payType, result.getAliPayInfo());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Empty payment info shows a toast and starts no thread. Otherwise payV2 runs on a new thread,
     * and its result map, tagged with buyType, is posted to payHandler with what 1, so the UI is
     * updated on the main thread.
     */
    public void payWithAlipay(int buyType, String aliPayInfo) {
        if (TextUtils.isEmpty(aliPayInfo)) {
            ToastUtils.showToast("支付信息有误");
            return;
        }
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(this);
            Map<String, String> resultMap = alipay.payV2(aliPayInfo, true);
            resultMap.put("buyType", String.valueOf(buyType));
            Message msg = new Message();
            msg.what = 1;
            msg.obj = resultMap;
            payHandler.sendMessage(msg);
        };
        // 在子线程中调起支付宝支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
