/*
 * Shows one product's detail page and runs its purchase flow. Each onResume posts a detail query.
 * The response replaces productDetail, and updateActionButtons renders it: it fills the views
 * through bindProductInfo, then picks the bottom buttons and countdowns from the state and
 * passonState codes. Taps reach confirmOrder, requestStartBuy or requestManualAppointment through
 * handleLeftAction and handleRightAction; confirmOrder opens a PayDialog whose callback commits an
 * appointment order or a normal order, and the commit response chooses WeChat Pay, an Alipay task
 * reported back through payHandler, or immediate success. Four countdown subscriptions read
 * productDetail's times, are cancelled in onPause and onDestroy, and are rebuilt by the next
 * detail refresh.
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
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.activity.MainActivity;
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
import com.renbetor.mall.dialog.AutoHostDialog;
import com.renbetor.mall.dialog.AwardDialog;
import com.renbetor.mall.dialog.AwardProductDialog;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.PassonDialog;
import com.renbetor.mall.dialog.PayDialog;
import com.renbetor.mall.dialog.ProductReserveUserDialog;
import com.renbetor.mall.dialog.ProductServiceDialog;
import com.renbetor.mall.event.AddressEvent;
import com.renbetor.mall.event.PassonEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.event.RefreshReserveEvent;
import com.renbetor.mall.home.adapter.HomeBannerReserveUserAdapter;
import com.renbetor.mall.home.viewbinder.HomeProductCommentViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductGoodViewBinder;
import com.renbetor.mall.user.activity.UserOrderListActivity;
import com.renbetor.mall.widget.RoundIndicator;
import com.renbetor.mall.widget.StarView;
import com.renbetor.mall.wxapi.WXPayEntryActivity;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle.android.ActivityEvent;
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
import app.store.AppPreferences;
import app.util.ClickThrottle;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.ShareHelper;
import app.util.ToastUtils;
import app.ui.BackButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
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

public class ProductDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    @BindView(R.id.view_bg)
    public View viewBg;

    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.banner_view_reserve)
    public BannerViewPager<List<UserInfo>> bannerViewPagerReserve;

    @BindView(R.id.tv_spike_price)
    public AppCompatTextView tvSpikePrice;

    @BindView(R.id.tv_reserve_time)
    public AppCompatTextView tvReserveTime;

    @BindView(R.id.tv_countdown_time)
    public AppCompatTextView tvCountdownTime;

    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;

    @BindView(R.id.iv_store_img)
    public AppCompatImageView ivStoreImg;

    @BindView(R.id.tv_store_name)
    public AppCompatTextView tvStoreName;

    @BindView(R.id.sv_store_star)
    public StarView svStoreStar;

    @BindView(R.id.tv_enter_store)
    public AppCompatTextView tvEnterStore;

    @BindView(R.id.btn_award)
    public QMUIRoundButton btnAward;

    @BindView(R.id.tv_stock_num)
    public AppCompatTextView tvStockNum;

    @BindView(R.id.tv_reserve_num)
    public AppCompatTextView tvReserveNum;

    @BindView(R.id.iv_gif)
    public AppCompatImageView ivGIF;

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

    @BindView(R.id.web_view)
    public WebView webView;

    @BindView(R.id.ll_goods)
    public LinearLayout llGoods;

    @BindView(R.id.rv_goods_list)
    public RecyclerView rvGoodsList;

    @BindView(R.id.ll_left)
    public LinearLayout llLeft;

    @BindView(R.id.tv_left)
    public AppCompatTextView tvLeft;

    @BindView(R.id.tv_left_price)
    public AppCompatTextView tvLeftPrice;

    @BindView(R.id.tv_pass_count_time)
    public AppCompatTextView tvPassCountTime;

    @BindView(R.id.ll_right)
    public LinearLayout llRight;

    @BindView(R.id.tv_right)
    public AppCompatTextView tvRight;

    @BindView(R.id.tv_right_price)
    public AppCompatTextView tvRightPrice;

    @BindView(R.id.ll_head)
    public QMUILinearLayout llHead;

    @BindView(R.id.ll_countdown_time)
    public LinearLayout llCountdownTime;

    @BindView(R.id.tv_hour)
    public AppCompatTextView tvHour;

    @BindView(R.id.tv_minute)
    public AppCompatTextView tvMinute;

    @BindView(R.id.tv_second)
    public AppCompatTextView tvSecond;

    /**
     * Starts as an empty ProductDetailRes and is replaced wholesale by every non-null detail
     * response. Click handlers and countdowns read whatever instance is current, so a refresh
     * changes what an already-running countdown compares against.
     */
    public ProductDetailRes productDetail;

    /**
     * Its click callback treats the clicked position as an index into
     * productDetail.getAppointments(), which bindProductInfo may have padded with a repeated first
     * user.
     */
    public HomeBannerReserveUserAdapter reserveUserAdapter;

    public MultiTypeAdapter commentAdapter;

    public MultiTypeAdapter goodsAdapter;

    /**
     * These four ids are read from the launch intent and are replaced by onNewIntent;
     * onProductSelected replaces productId, eventId and eventBatchId but keeps articleId. eventId
     * and eventBatchId arrive as strings and are turned into Integers with Integer.valueOf before
     * sending, so they must be decimal digits when not empty.
     */
    public int productId;
    public int articleId;
    public String eventId;
    public String eventBatchId;

    /**
     * One handle per countdown: passon invalidation, waiting for the snatch start, the
     * snatch-to-end window, and the confirm deadline. Each start method cancels its previous
     * handle before building a new one, so a refresh never leaves two timers of the same kind
     * updating the same views.
     */
    public Subscription passonSubscription;

    public Subscription snatchSubscription;

    public Subscription endSubscription;

    public Subscription confirmSubscription;

    public AwardDialog awardDialog;

    public AwardProductDialog awardProductDialog;

    public PayDialog payDialog;


    /**
     * Reused for every hot-product page: cleared and refilled in loadHotProducts, then handed to
     * goodsAdapter as its items.
     */
    public List<ProductBean> goodsList;
    /**
     * Page number for the next hot-product request. It is reset to 0 after the last page so the
     * next increment wraps back to 1, and stepped back after a failed load.
     */
    public int goodsPage = 1;

    /**
     * Kept for reference only; onNewIntent reads the new intent directly and does not update this
     * field.
     */
    public Intent launchIntent;
    /**
     * True once the page has scrolled past the header image and the toolbar is opaque white;
     * onCreateOptionsMenu reads it to pick the black or white share icon.
     */
    public boolean toolbarSolid = false;

    /**
     * Set when a start-buy request succeeds and cleared on failure, when the end countdown reaches
     * its final tick, and on a new intent. While it is set, handleRightAction sends a new
     * start-buy only after ClickThrottle's long interval has passed.
     */
    public boolean awaitingFlag = false;

    /**
     * Used both to send the WeChat pay requests built in the commit callbacks and to open the mini
     * program from the customer service dialog.
     */
    public IWXAPI wxApi;

    @Override
    public void initData() {
        // Light status bar first, to match the transparent toolbar over the header image before
        // any scrolling; the scroll listener switches it later.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        setTitleBar(new BackButton("商品详情", R.mipmap.ic_back_white));
        EventBus.getDefault().register(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

        ImageLoader.loadLeaderBoardImage(this, R.mipmap.ic_wechat_share_details, ivGIF);

        llHead.setShadowColor(Color.BLACK);
        llHead.setRadiusAndShadow(QMUIDisplayHelper.dp2px(this, 14), QMUIDisplayHelper.dp2px(this, 14), 0.25f);

        // Intent extras use the same keys that launch and launchWithArticle write; missing int
        // extras fall back to 0 and missing strings to null.
        launchIntent = getIntent();

        productId = launchIntent.getIntExtra("id", 0);
        articleId = launchIntent.getIntExtra("article_id", 0);
        eventId = launchIntent.getStringExtra("other_id");
        eventBatchId = launchIntent.getStringExtra("more_id");

        productDetail = new ProductDetailRes();

        goodsList = new ArrayList<>();

        // The adapter is built before initBanner, because initBanner passes it to the reserve
        // banner.
        reserveUserAdapter = new HomeBannerReserveUserAdapter(this, position -> ProductReserveListActivity.start(this,
                productDetail.getAppointments().get(position).getUserId(), eventId));

        commentAdapter = new MultiTypeAdapter();
        commentAdapter.register(CommentBean.class, new HomeProductCommentViewBinder(this));
        rvCommentList.setAdapter(commentAdapter);

        goodsAdapter = new MultiTypeAdapter();
        // Selecting a hot product calls onProductSelected, which swaps this page to that product
        // instead of opening a new activity.
        goodsAdapter.register(ProductBean.class, new HomeProductGoodViewBinder(this, this::onProductSelected));
        rvGoodsList.setAdapter(goodsAdapter);

        initBanner();

        // Loads the first hot-product page now; the product detail itself is requested later, from
        // onResume.
        setGoodsPage(1);
        loadHotProducts();
    }

    @Override
    public void initListener() {
        // Fades the app bar in while the header scrolls away, then switches the toolbar to solid
        // white once. toolbarSolid makes each switch happen only once per crossing, and
        // invalidateOptionsMenu makes onCreateOptionsMenu run again so the share icon follows.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (toolbar == null) {
                return;
            }

            // mutate() gives this background its own drawable state, so changing its alpha does
            // not touch other users of the same drawable resource.
            Drawable drawable = appBarLayout.getBackground().mutate();
            // distance is how far the page scrolls before the toolbar covers the whole header. The
            // first branch needs scrollY < distance, and scrollY is not negative, so that branch
            // never runs with a zero distance and the division below is safe from zero.
            int distance = viewBg.getMeasuredHeight() - toolbar.getMeasuredHeight();

            if (scrollY < distance) {
                // Linear fade, for example distance 400 and scrollY 200 gives 200 * 255 / 400 =
                // 127 in integer math, about half opaque.
                int alpha = scrollY * 255 / distance;
                drawable.setAlpha(alpha);

                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                if (toolbarSolid) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    tvTitle.setSelected(false);
                    toolbarSolid = false;
                }

                invalidateOptionsMenu();

            } else if (!toolbarSolid) {
                // A white background color is set and then the earlier drawable's alpha is forced
                // to 255, so the fully opaque state does not depend on the last partial alpha.
                appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                drawable.setAlpha(255);

                QMUIStatusBarHelper.setStatusBarLightMode(this);
                toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                tvTitle.setSelected(true);
                toolbarSolid = true;
                invalidateOptionsMenu();
            }
        });
    }


    private void initBanner() {
        // Vertical pager of reserving users that changes page every 5000 ms with an 800 ms slide.
        // Swiping is disabled and the indicator is hidden, so it acts as a ticker. Tying it to the
        // activity lifecycle lets the pager itself pause and resume playback.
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
                .setAdapter(reserveUserAdapter)
                .create();
    }


    /**
     * Fills every static view from productDetail; updateActionButtons calls it on each detail
     * refresh, before it chooses the buttons. Product, store and product images are read without
     * null checks, so a response is expected to carry them.
     */
    private void bindProductInfo() {
        tvLeftPrice.setText(String.format("¥%s", productDetail.getProduct().getMarketPrice()));
        tvRightPrice.setText(String.format("¥%s", productDetail.getProduct().getSalePrice()));

        // A new adapter is set on every refresh, so the image carousel is rebuilt from the current
        // product images instead of being updated in place.
        banner.setAdapter(new BannerImageAdapter<FileBean>(productDetail.getProductImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, FileBean data, int position, int size) {
                ImageLoader.loadImageBigSize(data.getUrl(), holder.imageView, BannerUtils.dp2px(375), BannerUtils.dp2px(375));
            }
        });
        banner.setIndicator(new RoundIndicator(this));
        banner.setIndicatorNormalWidth(BannerUtils.dp2px(40));
        banner.addBannerLifecycleObserver(this);

        tvSpikePrice.setText(productDetail.getProduct().getSalePrice());
        // The end time is converted from the full date-time format to a short time format for
        // display.
        tvReserveTime.setText(DateUtils2.convertDateFormat(productDetail.getProduct().getEndTime(), DateUtils2.dateTimeFormat, DateUtils2.shortTimeFormat));
        tvName.setText(productDetail.getProduct().getProductName());
        btnAward.setText(String.format("未抢到送红包 ¥ %s", productDetail.getProduct().getRebateAmount()));
        // Html.fromHtml lets only the stock count and unit be drawn in the darker color, while the
        // "stock" label keeps the view's default color.
        tvStockNum.setText(Html.fromHtml("库存 <font color='#161523'>" + productDetail.getProduct().getStock() + "件</font>"));
        tvReserveNum.setText(String.format("%s人火爆抢购中", productDetail.getProduct().getAppointmentCount()));

        //显示商品服务
        if (productDetail.getServiceRules() != null && !productDetail.getServiceRules().isEmpty()) {
            llServiceRule.setVisibility(View.VISIBLE);
            // Only the first service rule's name is shown inline; tapping the row opens
            // ProductServiceDialog with the full list.
            tvServiceRule.setText(productDetail.getServiceRules().get(0).getItemName());
        } else {
            llServiceRule.setVisibility(View.GONE);
        }

        //显示商品预约用户，每两人一页
        if (productDetail.getAppointments() != null) {
            final List<UserInfo> userInfoList = productDetail.getAppointments();
            final List<List<UserInfo>> listData = new ArrayList<>();
            // Pads an odd list with its first user so every page holds two entries; for A, B, C
            // the list becomes A, B, C, A, giving pages [A, B] and [C, A]. The extra entry is
            // appended to the list held by productDetail itself.
            if (userInfoList.size() % 2 == 1) {
                userInfoList.add(userInfoList.get(0));
            }
            // n counts 1, 2 within a page: when it reaches 2 the pair is copied into listData, the
            // working list is cleared, and n goes back to 1 through the reset and the increment.
            // After the padding above no leftover user stays behind.
            int n = 1;
            List<UserInfo> list = new ArrayList<>();
            for (UserInfo userInfo : userInfoList) {
                if (n <= 2) {
                    list.add(userInfo);
                    if (n == 2) {
                        // A copy is stored because the working list is cleared and reused for the
                        // next pair.
                        listData.add(new ArrayList<>(list));
                        list.clear();
                        n = 0;
                    }
                    n++;
                }
            }
            bannerViewPagerReserve.refreshData(listData);
        }

        // 评价
        if (productDetail.getProductApprises() != null && !productDetail.getProductApprises().isEmpty()) {
            llComment.setVisibility(View.VISIBLE);
            // The header shows the total count from the response, while the list shows only the
            // reviews included in it.
            tvCommentNum.setText(String.format("商品评价（%s）", productDetail.getProductAppriseCount()));
            commentAdapter.setItems(productDetail.getProductApprises());
            commentAdapter.notifyDataSetChanged();
        } else {
            llComment.setVisibility(View.GONE);
        }

        // 店铺
        ImageLoader.loadRoundedDefault(productDetail.getStore().getLogo(), QMUIDisplayHelper.dp2px(this, 5), ivStoreImg);
        tvStoreName.setText(productDetail.getStore().getStoreName());
        svStoreStar.setRating(productDetail.getStore().getStar());

        // 图文详情
        webView.removeAllViews();
        // Every <img tag gets an inline width of 100% so description images are scaled to the
        // WebView's width. A null base URL means the HTML is loaded without a page origin.
        webView.loadDataWithBaseURL(null,
                productDetail.getProduct().getDescription().replaceAll("<img", "<img style=\"width:100%\""),
                "text/html", "utf-8", null);
    }

    /**
     * Builds a minimal ProductBean with the ids, name and first image as thumbnail, and shares it
     * together with the current passon id. It returns early until a detail response with a product
     * has arrived.
     */
    private void shareProduct() {
        if (productDetail == null || productDetail.getProduct() == null) {
            return;
        }

        ProductBean bean = new ProductBean();
        bean.setProductId(productDetail.getProduct().getProductId());
        bean.setEventId(productDetail.getProduct().getEventId());
        bean.setEventBatchId(productDetail.getProduct().getEventBatchId());
        bean.setProductName(productDetail.getProduct().getProductName());
        if (productDetail.getProductImages() != null && !productDetail.getProductImages().isEmpty()) {
            bean.setThumb(productDetail.getProductImages().get(0).getUrl());
        }

        ShareHelper.sharePassonGoods(this, bean, productDetail.getPassonId());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_details, menu);
        // The shared menu resource also contains a "more" item, which this page hides.
        menu.findItem(R.id.menu_more).setVisible(false);
        MenuItem menuItem = menu.findItem(R.id.menu_share);

        // toolbarSolid chooses the icon color so it contrasts with the toolbar: black on solid
        // white, white over the transparent header.
        if (toolbarSolid) {
            menuItem.setIcon(R.mipmap.ic_share_black);
        } else {
            menuItem.setIcon(R.mipmap.ic_share_white);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // Throttled so a double tap does not open two share sheets.
                if (ClickThrottle.isWithinShortInterval()) {
                    break;
                }
                shareProduct();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_service_rule, R.id.btn_goods_more, R.id.tv_comment_more, R.id.ll_left, R.id.ll_right, R.id.btn_customer_service, R.id.tv_reserve_num, R.id.iv_gif})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_goods_more:   //  商品点击换一批
                // The page is bumped before the request; loadHotProducts undoes the bump if the
                // request fails, and wraps to page 1 after the last page.
                incrementGoodsPage();
                loadHotProducts();
                break;

            case R.id.tv_comment_more:
                ProductCommentListActivity.start(this, productId);
                break;

            case R.id.ll_left:
                // ll_left and ll_right start orders or network requests, so rapid repeat taps
                // inside ClickThrottle's short interval are dropped.
                if (ClickThrottle.isWithinShortInterval()) {
                    return;
                }
                handleLeftAction();
                break;

            case R.id.ll_right:
                if (ClickThrottle.isWithinShortInterval()) {
                    return;
                }
                handleRightAction();
                break;

            case R.id.ll_service_rule:  //  服务详情
                if (productDetail.getServiceRules() != null && !productDetail.getServiceRules().isEmpty()) {
                    // The dialog takes an ArrayList, so the rule list is cast to that type.
                    ProductServiceDialog dialog = new ProductServiceDialog(this, (ArrayList) productDetail.getServiceRules());
                    dialog.toggleVisibility();
                }
                break;

            case R.id.btn_customer_service:
                // Confirming the dialog asks WeChat to open a mini program at the my page;
                // miniprogramType 0 is the value sent by this code.
                CommonDialog cmDialog = new CommonDialog(this, () -> {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID";
                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.path = "pages/my/my";
                    req.miniprogramType = 0;
                    wxApi.sendReq(req);
                });
                cmDialog.setTitleText("微信小程序内使用").setCancelText("否").setSubmitText("是");
                cmDialog.getDialog().show();
                break;

            case R.id.iv_gif:
                if (ClickThrottle.isWithinShortInterval()) {
                    break;
                }
                shareProduct();
                break;
            case R.id.tv_reserve_num:
                // Needs the product from a finished detail response, because the dialog is keyed
                // by product, event and event batch id.
                if (productDetail == null || productDetail.getProduct() == null) {
                    return;
                }

                ProductReserveUserDialog userDialog = new ProductReserveUserDialog(
                        this,
                        productDetail.getProduct().getProductId(),
                        productDetail.getProduct().getEventId(),
                        productDetail.getProduct().getEventBatchId());
                userDialog.toggleVisibility();
                break;
        }
    }


    /**
     * Maps the detail state code to the right button's action. 1 starts a normal order (buyType
     * 1), 2 starts an appointment order (buyType 3), 4 sends a start-buy, 5 reserves again, and 7
     * returns to the main page's first tab. States 3 and 6 do nothing, because those labels are
     * shown while a countdown is running.
     */
    private void handleRightAction() {
        switch (productDetail.getState()) {
            case 1:
                confirmOrder(1);
                break;

            case 2:
                confirmOrder(3);
                break;

            case 4:
                //  未在等待开抢结果，或已过较长间隔时，才发起开抢
                if (!awaitingFlag || !ClickThrottle.isWithinLongInterval()) {
                    requestStartBuy();
                    // The button turns grey right away as feedback. requestStartBuy turns it red
                    // again if the request fails.
                    llRight.setBackground(getResources().getDrawable(R.drawable.shape_grey_right_14dp, null));
                }

                break;

            case 5:
                requestManualAppointment();
                break;
            case 7:
                MainActivity.launchPage(this, 0);
                break;
        }
    }


    /**
     * Maps passonState to the left button's action. 0 and unknown codes start buyType 1, 1 and 2
     * start buyType 2, 3 shares for cash back, and 4 goes to the main page.
     */
    private void handleLeftAction() {
        switch (productDetail.getPassonState()) {
            case 0:
                confirmOrder(1);
                break;

            case 1:
            case 2:
                confirmOrder(2);
                break;

            case 3:
                //分享返现
                shareProduct();
                break;

            case 4:
                MainActivity.launchPage(this, 0);
                break;

            default:
                confirmOrder(1);
                break;

        }
    }

    //  秒购倒计时，结束后刷新详情
    private void startPassonCountdown() {
        // Seconds from the server's current time to the passon invalid time; for example 12:00:00
        // to 12:01:30 gives 90. Server time is used on both ends, so a wrong device clock does not
        // shift the countdown.
        long atDiff = DateUtils2.diffMillis(productDetail.getProduct().getCurrentTime(),
                productDetail.getPasson().getInvalidTime(), DateUtils2.dateTimeFormat) / 1000;
        // The old countdown is cancelled before the early return, so an expired passon also stops
        // a countdown left from an earlier response.
        if (passonSubscription != null) {
            passonSubscription.unsubscribe();
        }
        if (atDiff <= 0) {
            return;
        }
        tvPassCountTime.setVisibility(View.VISIBLE);

        // bindUntilEvent(ActivityEvent.PAUSE) ties the countdown to the activity's pause. onResume
        // then queries the detail again, which restarts it with fresh times.
        passonSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .takeUntil(aLong -> aLong > atDiff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // When the countdown finishes, the detail is queried again so the new
                        // passonState redraws the left button.
                        queryProductDetail();
                        passonSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick shows the seconds left, atDiff minus the tick count, through
                        // formatDuration with an hour:minute:second pattern. With atDiff 90, tick
                        // 30 shows 60 seconds.
                        tvPassCountTime.setText(String.format("%s后结束", DateUtils2.formatDuration(atDiff - aLong, "%s:%s:%s")));
                    }
                });
    }

    /**
     * Waits from the server's current time until the snatch time without updating any view. Only
     * the completion matters: it changes the page to the snatch state locally.
     */
    private void startSnatchCountdown() {
        long atDiff = DateUtils2.diffMillis(productDetail.getProduct().getCurrentTime(),
                productDetail.getProduct().getSnatchTime(), DateUtils2.dateTimeFormat) / 1000;

        if (snatchSubscription != null) {
            snatchSubscription.unsubscribe();
        }

        if (atDiff <= 0) {
            return;
        }
        snatchSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .takeUntil(aLong -> aLong > atDiff)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        // Local switch to state 4 without a new detail query, so the "开抢" button
                        // works at the moment the countdown ends. handleRightAction reads
                        // productDetail.getState().
                        llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_right_14dp, null));
                        productDetail.setState(4);
                        tvRight.setText("开抢");

                        // The snatch window's own countdown starts from here, chaining the wait
                        // phase into the snatch phase.
                        startEndCountdown();
                        snatchSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }
                });
    }

    //  结束抽奖倒计时，到结束时间，进行回调查询
    private void startEndCountdown() {
        // Counts the snatch window up to the end time, from the snatch time or from the server's
        // current time, whichever is later, so a restart after a pause counts only what is left.
        if (endSubscription != null) {
            endSubscription.unsubscribe();
        }
        // The label is made visible before maxTime is checked, so for a zero or negative window it
        // stays visible with its previous text.
        tvCountdownTime.setVisibility(View.VISIBLE);
        long maxTime = Math.min(DateUtils2.diffMillis(
                productDetail.getProduct().getSnatchTime(),
                productDetail.getProduct().getEndTime(),
                DateUtils2.dateTimeFormat), DateUtils2.diffMillis(
                productDetail.getProduct().getCurrentTime(),
                productDetail.getProduct().getEndTime(),
                DateUtils2.dateTimeFormat)) / 1000;
        if (maxTime <= 0) {
            return;
        }

        endSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .takeUntil(aLong -> aLong > maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        endSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The shown seconds end 5 seconds early. With maxTime 60, ticks 0 to 55
                        // show 55s down to 0s, tick 56 hides the label and shows a loading
                        // indicator, ticks 57 to 59 do nothing, and tick 60 asks for the result.
                        if (aLong <= maxTime - 5) {
                            tvCountdownTime.setText(String.format(Locale.CHINA, "%ds", maxTime - 5 - aLong));
                        } else if (aLong == maxTime) {
                            //  开抢结束后，查询参与开抢结果
                            queryLotteryResult();
                            awaitingFlag = false;
                        } else if (tvCountdownTime.getVisibility() == View.VISIBLE) {
                            tvCountdownTime.setVisibility(View.GONE);
                            showLoading("");
                        }
                    }
                });
    }

    /**
     * Counts from the server's current time to the confirm time into the hour, minute and second
     * boxes, then queries the detail again so the page leaves state 6.
     */
    private void startConfirmCountdown() {
        if (confirmSubscription != null) {
            confirmSubscription.unsubscribe();
        }
        llCountdownTime.setVisibility(View.VISIBLE);
        // For example current time 10:00:00 and confirm time 11:02:05 give 3725 seconds, which
        // showCountdown renders as 01:02:05 at tick 0.
        long maxTime = DateUtils2.diffMillis(
                productDetail.getProduct().getCurrentTime(),
                productDetail.getProduct().getConfirmTime(),
                DateUtils2.dateTimeFormat) / 1000;
        if (maxTime <= 0) {
            return;
        }

        confirmSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.PAUSE))
                .takeUntil(aLong -> aLong > maxTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                        llCountdownTime.setVisibility(View.GONE);
                        confirmSubscription.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // On the last tick the detail is queried instead of showing 00:00:00;
                        // onCompleted then hides the countdown row.
                        if (maxTime == aLong) {
                            queryProductDetail();
                        } else {
                            showCountdown(maxTime - aLong);
                        }
                    }
                });
    }

    /**
     * Main render step after each detail response: it binds the views, then sets up the left
     * button from passonState and the right button from state. The countdowns are started from
     * here, so every refresh restarts the ones that apply to the new state.
     */
    private void updateActionButtons() {
        bindProductInfo();

        // passonState 0 and unknown codes change nothing on the left button, so it keeps whatever
        // the layout or an earlier response set.
        switch (productDetail.getPassonState()) {
            case 1:
            case 2:
                llLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("单独购买");
                tvLeftPrice.setVisibility(View.VISIBLE);
                tvPassCountTime.setVisibility(View.GONE);
                break;

            case 3:     //  分享返现，显示秒购倒计时
                llLeft.setVisibility(View.VISIBLE);
                tvLeft.setText("分享返现");
                tvLeftPrice.setVisibility(View.GONE);
                tvPassCountTime.setVisibility(View.VISIBLE);

                // Started after the label is made visible; an expired invalid time leaves the
                // label visible with no countdown text.
                startPassonCountdown();
                break;

            case 4:     //  不显示左侧
                llLeft.setVisibility(View.GONE);
                break;

            case 0:
            default:

                break;
        }

        //  按钮显示
        switch (productDetail.getState()) {
            // State 4 is the open snatch window: red "开抢" button with the seconds-left label
            // driven by startEndCountdown.
            case 4:
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_right_14dp, null));
                tvRight.setText("开抢");
                tvRightPrice.setVisibility(View.GONE);
                llCountdownTime.setVisibility(View.GONE);
                startEndCountdown();
                break;

            case 1:
            case 2:
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_right_14dp, null));
                tvRight.setText("立即抢购");
                tvRightPrice.setVisibility(View.VISIBLE);
                llCountdownTime.setVisibility(View.GONE);
                tvCountdownTime.setVisibility(View.GONE);
                break;

            // State 3 waits for the snatch time. startSnatchCountdown later switches the page to
            // state 4 locally, without a new query.
            case 3:     //  等待开抢，倒计时到开抢时间
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_grey_right_14dp, null));
                tvRight.setText("等待开抢");
                tvRightPrice.setVisibility(View.GONE);
                llCountdownTime.setVisibility(View.GONE);
                tvCountdownTime.setVisibility(View.GONE);
                startSnatchCountdown();
                break;

            case 5:
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_right_14dp, null));
                tvRight.setText("再次抢购");
                tvRightPrice.setVisibility(View.GONE);
                llCountdownTime.setVisibility(View.GONE);
                tvCountdownTime.setVisibility(View.GONE);
                break;

            // State 6 shows the hour, minute and second countdown until the confirm time.
            // llCountdownTime is not hidden here, because startConfirmCountdown shows it.
            case 6:
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_grey_right_14dp, null));
                tvRight.setText("等待抢购");
                tvRightPrice.setVisibility(View.GONE);
                tvCountdownTime.setVisibility(View.GONE);
                startConfirmCountdown();
                break;

            case 7:     //  下架商品
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_14dp, null));
                tvRight.setText("查看更多");
                tvRightPrice.setVisibility(View.GONE);
                llCountdownTime.setVisibility(View.GONE);
                tvCountdownTime.setVisibility(View.GONE);
                // A toast is shown every time an off-shelf product is rendered, including after
                // each onResume refresh.
                ToastUtils.showToast((CharSequence) "该商品已下架");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryProductDetail();
    }

    /**
     * All four countdowns are cancelled here, so no tick updates views or sends requests while the
     * page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (passonSubscription != null) {
            passonSubscription.unsubscribe();
        }
        if (snatchSubscription != null) {
            snatchSubscription.unsubscribe();
        }
        if (endSubscription != null) {
            endSubscription.unsubscribe();
        }
        if (confirmSubscription != null) {
            confirmSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, and the field is set to
        // null afterwards so the activity no longer refers to it.
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
        webView = null;

        if (passonSubscription != null) {
            passonSubscription.unsubscribe();
        }
        if (snatchSubscription != null) {
            snatchSubscription.unsubscribe();
        }
        if (endSubscription != null) {
            endSubscription.unsubscribe();
        }

        if (confirmSubscription != null) {
            confirmSubscription.unsubscribe();
        }
        // Mirrors the EventBus.getDefault().register(this) call made in initData.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressEvent event) {
        if (event.addressBean != null && payDialog != null) {
            payDialog.updateAddress(event.addressBean, event.type);
        }
    }

    /**
     * The new ids are stored here but not queried yet. The onResume that follows onNewIntent
     * requests the new product's detail.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in line with the new extras; launchIntent still holds the
        // first intent.
        setIntent(intent);
        productId = intent.getIntExtra("id", 0);
        articleId = intent.getIntExtra("article_id", 0);
        eventId = intent.getStringExtra("other_id");
        eventBatchId = intent.getStringExtra("more_id");
        awaitingFlag = false;
    }

    /**
     * Sends the current ids together with the stored passon id. A null response is ignored, so the
     * page keeps showing the previous detail.
     */
    private void queryProductDetail() {
        ProductDetailReq req = new ProductDetailReq();
        req.setProductId(productId);
        req.setPassonId(AppPreferences.getPassId());
        if (!TextUtils.isEmpty(eventId)) {
            req.setEventId(Integer.valueOf(eventId));
        }
        if (!TextUtils.isEmpty(eventBatchId)) {
            req.setEventBatchId(Integer.valueOf(eventBatchId));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryProductDetailV2", JsonUtil.toJson(req), new BaseJsonCallback<ProductDetailRes>() {
            @Override
            public void onData(ProductDetailRes detailRes) {
                if (detailRes == null) {
                    return;
                }

                productDetail = detailRes;
                updateActionButtons();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    private void requestManualAppointment() {
        ProductDetailReq req = new ProductDetailReq();
        req.setProductId(productId);
        // The event id comes from the loaded product rather than the intent extra, so a detail
        // response must have arrived before a reservation is sent.
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventId())) {
            req.setEventId(Integer.valueOf(productDetail.getProduct().getEventId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/order/manualAppointment", JsonUtil.toJson(req), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onData(BuyInfoBean buyInfoBean) {
                if (buyInfoBean == null) {
                    return;
                }
                EventBus.getDefault().post(new RefreshReserveEvent(true, buyInfoBean.getAppointmentOrderId()));
                queryProductDetail();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    /**
     * Joins the open snatch round for the loaded product's event and batch. A success only sets
     * awaitingFlag; the outcome is fetched by queryLotteryResult when the end countdown finishes.
     */
    private void requestStartBuy() {
        ProductDetailReq req = new ProductDetailReq();
        req.setProductId(productId);
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventId())) {
            req.setEventId(Integer.valueOf(productDetail.getProduct().getEventId()));
        }
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventBatchId())) {
            req.setEventBatchId(Integer.valueOf(productDetail.getProduct().getEventBatchId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/index/startBuy", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                awaitingFlag = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the button turns red again and awaitingFlag is cleared, so the user
                // can try again at once.
                llRight.setBackground(getResources().getDrawable(R.drawable.shape_red_right_14dp, null));
                awaitingFlag = false;
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    //  开抢结束后，查询开抢结果
    private void queryLotteryResult() {
        ProductDetailReq req = new ProductDetailReq();
        req.setProductId(productId);
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventId())) {
            req.setEventId(Integer.valueOf(productDetail.getProduct().getEventId()));
        }
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventBatchId())) {
            req.setEventBatchId(Integer.valueOf(productDetail.getProduct().getEventBatchId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/order/queryUserLotteryResult", JsonUtil.toJson(req), new BaseJsonCallback<ProductBean>() {
            @Override
            public void onData(ProductBean bean) {
                // The loading shown in the end countdown's last seconds is hidden, and the detail
                // is refreshed whatever the outcome, before the outcome dialog is chosen.
                hideLoading();
                queryProductDetail();
                if (bean == null) {
                    return;
                }

                // Result codes: 2 shows the award dialog, 3 shows the product award dialog for the
                // current product, and 4 tells the user they did not take part in this round.
                // Other codes show nothing. Both dialogs are created once and reused.
                switch (bean.getState()) {
                    case 2:
                        if (awardDialog == null) {
                            awardDialog = new AwardDialog(ProductDetailsActivity.this);
                        }
                        awardDialog.toggleShowing();
                        break;

                    case 3:
                        if (awardProductDialog == null) {
                            awardProductDialog = new AwardProductDialog(ProductDetailsActivity.this);
                        }
                        // productDetail here is still the instance from before the refresh started
                        // just above, because that request has not returned yet.
                        awardProductDialog.bindProduct(productDetail.getProduct());
                        awardProductDialog.toggleShowing();
                        break;

                    case 4:
                        ToastUtils.showToast((CharSequence) "本轮未参与开抢，可继续关注下一轮！");
                        break;

                    default:

                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                Toast.makeText(ProductDetailsActivity.this, msg, Toast.LENGTH_LONG).show();
                queryProductDetail();
            }
        });
    }

    /**
     * Asks for four hot products of page goodsPage and replaces the shown batch. With no next
     * page, goodsPage becomes 0, so for example after a last page 3 the next "change batch" tap
     * asks for page 1.
     */
    private void loadHotProducts() {
        BasePagerRequest req = new BasePagerRequest();
        req.setPageNum(goodsPage);
        req.setPageSize(4);

        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryHotProduct", JsonUtil.toJson(req), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onData(ProductPageRes productPageRes) {
                goodsList.clear();

                if (!productPageRes.isHasNextPage()) {
                    // The reset happens before the list is shown, so the page number already
                    // points at the wrap-around for the next tap.
                    setGoodsPage(0);
                }
                goodsList.addAll(productPageRes.getList());

                // An empty page hides the whole hot-goods section instead of showing an empty
                // list.
                if (goodsList == null || goodsList.isEmpty()) {
                    llGoods.setVisibility(View.GONE);
                    return;
                }

                llGoods.setVisibility(View.VISIBLE);
                goodsAdapter.setItems(goodsList);
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The page bumped by incrementGoodsPage is stepped back so the next tap asks for
                // the same page again; page 1 is never decremented.
                if (goodsPage != 1) {
                    goodsPage--;
                }
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * buyType 3 is the appointment flow and uses the appointment confirm endpoint with PayDialog
     * mode 1. Types 1 and 2 use the normal confirm endpoint with mode 2. The PayDialog callback
     * hands the chosen pay type and address to the matching commit method, and buyType is captured
     * for that later call.
     */
    private void confirmOrder(int buyType) {
        final BuyInfoBean bean = new BuyInfoBean();
        bean.setAppointmentType(1);

        HttpUtil.postJson(this, buyType == 3 ? "https://api.shop.example/app/order/comfirmAppointmentOrder" : "https://api.shop.example/app/order/comfirmOrder", JsonUtil.toJson(bean), new BaseJsonCallback<ProductComfirmRes>() {
            @Override
            public void onData(ProductComfirmRes comfirmRes) {
                if (comfirmRes == null) {
                    return;
                }

                // A new PayDialog replaces the previous one each time, and onEvent(AddressEvent)
                // updates the one stored here.
                payDialog = new PayDialog(ProductDetailsActivity.this, productDetail.getProduct(), comfirmRes,
                        buyType == 3 ? 1 : 2,
                        0, (payType, addressId, type) -> {
                    if (buyType == 3) {
                        commitAppointmentOrder(payType, addressId);
                    } else {
                        commitOrder(buyType, payType, addressId);
                    }
                });
                payDialog.toggle();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    /**
     * Sends only the appointment order id; a success needs no UI change, and a failure shows the
     * server message.
     */
    private void setAutoTrusteeship(int appointmentOrderId) {
        BuyInfoBean bean = new BuyInfoBean();
        bean.setAppointmentOrderId(appointmentOrderId);

        HttpUtil.postJson(this, "https://api.shop.example/app/order/setAutoTrusteeship", JsonUtil.toJson(bean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    /**
     * Commits an appointment order with the loaded product's event and batch, then branches on the
     * pay type returned by the server, not on the payType argument.
     */
    private void commitAppointmentOrder(int payType, int addressId) {
        BuyInfoBean req = new BuyInfoBean();
        req.setProductId(productId);
        req.setArticleId(articleId);
        req.setAddressId(addressId);
        req.setPayType(payType);
        req.setType(1);
        req.setAppointmentType(1);
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventId())) {
            req.setEventId(Integer.valueOf(productDetail.getProduct().getEventId()));
        }
        if (!TextUtils.isEmpty(productDetail.getProduct().getEventBatchId())) {
            req.setEventBatchId(Integer.valueOf(productDetail.getProduct().getEventBatchId()));
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitAppointmentOrder", JsonUtil.toJson(req), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onData(BuyInfoBean bean) {
                if (bean == null) {
                    return;
                }

                // Pay types 2 and 4 are sent as a WeChat PayReq, 3 and 5 go to Alipay, and 1 means
                // no outside payment is needed. Other codes do nothing.
                switch (bean.getPayType()) {
                    case 2:
                    case 4:
                        PayInfoBean payInfoBean = bean.getPayInfo();
                        if (payInfoBean != null) {
                            PayReq request = new PayReq();
                            request.appId = payInfoBean.getAppId();
                            request.partnerId = payInfoBean.getPartnerId();
                            request.prepayId = payInfoBean.getPrepayId();
                            request.nonceStr = payInfoBean.getNonceStr();
                            request.timeStamp = payInfoBean.getTimeStamp();
                            request.packageValue = payInfoBean.getPackageValue();
                            request.sign = payInfoBean.getSign();
                            // The static payAction 3 and appointmentOrderId are set on
                            // WXPayEntryActivity before the request is sent. That screen handles
                            // the WeChat result outside this activity and reads these values.
                            WXPayEntryActivity.payAction = 3;
                            WXPayEntryActivity.appointmentOrderId = bean.getAppointmentOrderId();
                            wxApi.sendReq(request);
                        }
                        break;

                    case 3:

                    case 5:
                        // Alipay gets buyType 3 and the real appointment order id, so payHandler
                        // can report the reservation when the payment succeeds.
                        payWithAlipay(3, bean.getAliPayInfo(), bean.getAppointmentOrderId());
                        break;

                    case 1:
                        // Pay type 1 needs no outside payment, so the reservation is reported and
                        // the detail refreshed at once.
                        EventBus.getDefault().post(new RefreshReserveEvent(true, bean.getAppointmentOrderId()));
                        queryProductDetail();
                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }

    /**
     * Commits a normal order, buyType 1 for a direct buy or 2 for the passon flow, with the
     * current passon id. Its event id comes from the eventId field, not from the loaded product.
     */
    private void commitOrder(int buyType, int payType, int addressId) {
        ProductBuyReq req = new ProductBuyReq();
        req.setProductId(productId);
        req.setArticleId(articleId);
        if (!TextUtils.isEmpty(eventId)) {
            req.setEventId(Integer.valueOf(eventId));
        }
        req.setBuyType(buyType);
        req.setAddressId(addressId);
        req.setPayType(payType);
        req.setType(1);
        req.setPassonId(productDetail.getPassonId());

        HttpUtil.postJson(this, "https://api.shop.example/app/order/commitOrder", JsonUtil.toJson(req), new BaseJsonCallback<BuyInfoBean>() {
            @Override
            public void onData(final BuyInfoBean bean) {
                if (bean == null) {
                    return;
                }

                switch (bean.getPayType()) {
                    case 2:
                    case 4:
                        PayInfoBean payInfoBean = bean.getPayInfo();
                        if (payInfoBean != null) {
                            PayReq request = new PayReq();
                            request.appId = payInfoBean.getAppId();
                            request.partnerId = payInfoBean.getPartnerId();
                            request.prepayId = payInfoBean.getPrepayId();
                            request.nonceStr = payInfoBean.getNonceStr();
                            request.timeStamp = payInfoBean.getTimeStamp();
                            request.packageValue = payInfoBean.getPackageValue();
                            request.sign = payInfoBean.getSign();
                            // WXPayEntryActivity gets 1 for a direct buy and 2 for the passon
                            // flow, matching the buyType codes that payHandler uses for Alipay.
                            WXPayEntryActivity.payAction = (buyType == 1) ? 1 : 2;
                            wxApi.sendReq(request);
                        }
                        break;

                    case 3:

                    case 5:
                        // 0 is passed as the order id; payHandler only uses the order id for
                        // buyType "3".
                        payWithAlipay(buyType, bean.getAliPayInfo(), 0);
                        break;

                    case 1:
                        // With nothing left to pay, a direct buy goes to the order list (tab 2),
                        // while the passon flow offers sharing in a PassonDialog and refreshes the
                        // detail.
                        if (buyType == 1) {
                            ToastUtils.showToast((CharSequence) "支付成功");
                            UserOrderListActivity.start(ProductDetailsActivity.this, 2);
                        } else {
                            PassonDialog passonDialog = new PassonDialog(ProductDetailsActivity.this, () -> ProductDetailsActivity.this.shareProduct());
                            passonDialog.getDialog().show();
                            queryProductDetail();
                        }

                        EventBus.getDefault().post(new PayEvent(true));
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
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
                    // resultStatus 为"9000"表示支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayEvent(true));

                        // buyType and appointmentOrderId were added to the result map in
                        // payWithAlipay. "3" is an appointment payment, "1" a direct buy and "2"
                        // the passon flow, matching the success branches of the commit callbacks.
                        switch (payResult.getBuyType()) {
                            case "3":
                                //  预约支付成功
                                if (!TextUtils.isEmpty(payResult.getAppointmentOrderId())) {
                                    RefreshReserveEvent reserveEvent = new RefreshReserveEvent(true, Integer.parseInt(payResult.getAppointmentOrderId()));
                                    EventBus.getDefault().post(reserveEvent);
                                }
                                queryProductDetail();
                                break;

                            case "1":
                                ToastUtils.showToast((CharSequence) "支付成功");
                                UserOrderListActivity.start(ProductDetailsActivity.this, 2);
                                break;

                            case "2":
                                PassonDialog dialog = new PassonDialog(ProductDetailsActivity.this, () -> ProductDetailsActivity.this.shareProduct());
                                dialog.getDialog().show();
                                queryProductDetail();
                                break;
                        }
                    } else {
                        ToastUtils.showToast((CharSequence) "支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * 调起支付宝支付，结果交给 payHandler 处理
     */

    public void payWithAlipay(int buyType, String aliPayInfo, int orderId) {
        // An empty pay string is refused before any thread is started, so payV2 is never called
        // without order info.
        if (TextUtils.isEmpty(aliPayInfo)) {
            ToastUtils.showToast((CharSequence) "支付信息有误");
            return;
        }
        // payV2 runs on a new background thread and blocks until the payment finishes, so the main
        // thread is never blocked. The result map is then tagged with buyType and the order id and
        // posted to payHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(ProductDetailsActivity.this);
            Map<String, String> result = alipay.payV2(aliPayInfo, true);
            result.put("buyType", String.valueOf(buyType));
            result.put("appointmentOrderId", String.valueOf(orderId));
            Message msg = new Message();
            msg.what = 1;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Splits seconds into two-digit hour, minute and second boxes. For example 3725 gives second
     * 5, totalMinute 62, then hour 1 and minute 2, shown as 01, 02, 05. Hours of 100 or more show
     * as three digits, and the hours are not split into days.
     */
    private void showCountdown(long totalSecond) {
        long second = totalSecond % 60;
        long totalMinute = totalSecond / 60;

        long minute;
        long hour = 0;
        if (totalMinute >= 60) {
            hour = totalMinute / 60;
            minute = totalMinute % 60;
        } else {
            minute = totalMinute;
        }

        String secondStr, minuteStr, hourStr;
        secondStr = second < 10 ? String.format("0%s", second) : String.valueOf(second);
        minuteStr = minute < 10 ? String.format("0%s", minute) : String.valueOf(minute);
        hourStr = hour < 10 ? String.format("0%s", hour) : String.valueOf(hour);

        tvHour.setText(hourStr);
        tvMinute.setText(minuteStr);
        tvSecond.setText(secondStr);
    }

    public void onProductSelected(Object object) {
        //  切换到所选商品的详情
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);
        ProductBean productBean = (ProductBean) object;
        productId = productBean.getProductId();
        eventId = productBean.getEventId();
        eventBatchId = productBean.getEventBatchId();
        queryProductDetail();
    }

    public void setGoodsPage(int goodsPage) {
        this.goodsPage = goodsPage;
    }

    public void incrementGoodsPage() {
        this.goodsPage++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshReserveEvent event) {
        if (event.isRefresh && event.appointmentOrderId > 0) {
            new AutoHostDialog(this, () -> {
                if (ClickThrottle.isWithinShortInterval()) {
                    return;
                }
                setAutoTrusteeship(event.appointmentOrderId);
            }).toggleShowing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PassonEvent event) {
        // A successful passon opens the same share-offer dialog that the passon commit paths show
        // after payment.
        if (event.isSuccess) {
            PassonDialog passonDialog = new PassonDialog(this, () -> ProductDetailsActivity.this.shareProduct());
            passonDialog.getDialog().show();
        }
    }

    /**
     * Opens the page for a product with event id and batch id extras; no article_id is written, so
     * articleId reads as 0.
     */
    public static void launch(Activity activity, int productId, String other_id, String more_id) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("other_id", other_id);
        intent.putExtra("more_id", more_id);
        activity.startActivity(intent);
    }

    /**
     * Writes an article id but no more_id, so eventBatchId is null and is left out of the
     * requests.
     */
    public static void launchWithArticle(Activity activity, int productId, int articleId, String other_id) {
        Intent intent = new Intent(activity, ProductDetailsActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("article_id", articleId);
        intent.putExtra("other_id", other_id);
        activity.startActivity(intent);
    }
}
