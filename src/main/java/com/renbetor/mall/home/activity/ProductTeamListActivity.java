/*
 * Shows team-purchase products as a collapsing header above a swipeable set of two-column product
 * lists, one page per category. On start it asks the server whether to show a coupon dialog and
 * fetches the category list. Each category then gets its own RecyclerView, TeamReq (category id
 * and page number) and Items list, all keyed by the same page index, and each page's first batch
 * is requested at once. Pull-to-refresh and load-more always act on the page the ViewPager shows
 * at the moment of the gesture. Scrolling the app bar fades the header background in and swaps the
 * toolbar between a transparent and a solid look. Coupon events that arrive while no dialog is
 * open are held until the next onResume.
 */
package com.renbetor.mall.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.TeamReq;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.dialog.CouponTeamDialog;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.home.viewbinder.HomeProductTeamViewBinder;
import com.renbetor.mall.user.activity.UserReserveListActivity;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonScrollTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClickThrottle;
import app.util.ShareHelper;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductTeamListActivity extends BaseActivity {

    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.tab_view)
    public CommonScrollTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.ll_record)
    public LinearLayout llRecord;
    @BindView(R.id.ll_record_next)
    public LinearLayout llRecordNext;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.btn_search)
    public QMUIRoundButton btnSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_top)
    public AppCompatImageView ivTop;

    /**
     * Coupon taken from a CouponEvent while no dialog was open; onResume shows it, then clears
     * pendingCoupon but leaves this bean set.
     */
    private CouponBean pendingCouponBean;
    private boolean pendingCoupon;

    private CommonViewsPagerAdapter pagerAdapter;
    /**
     * recyclerViews, teamRequests and teamItems all use the category index as key; setupPager
     * fills them in step, so index i in each refers to the same category.
     */
    private List<RecyclerView> recyclerViews;
    private SparseArray<TeamReq> teamRequests;
    private SparseArray<Items> teamItems;
    /**
     * True once the app bar has scrolled past the header threshold in offsetListener;
     * onCreateOptionsMenu reads it after each invalidateOptionsMenu to pick icons and visibility.
     */
    private boolean toolbarSolid = false;
    /**
     * Replaced by the server list in loadCategories; loadProducts reads the category id by
     * position, so it must stay aligned with teamRequests.
     */
    private List<ProductCategoryRes.CategoryBean> categories;
    private CouponTeamDialog couponDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_team_list;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("", R.mipmap.ic_back_white));
        // Registered here and unregistered in onDestroy, so onEvent receives CouponEvents for the
        // activity's whole life, including while it is paused.
        EventBus.getDefault().register(this);

        // Started before the collections exist; its callback only touches couponDialog, so the
        // order does not matter for it.
        requestCoupon();
        // These must exist before loadCategories, since its callback calls setupPager, which fills
        // them.
        recyclerViews = new ArrayList<>();
        teamRequests = new SparseArray<>();
        teamItems = new SparseArray<>();
        categories = new ArrayList<>();

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        loadCategories();
    }

    @Override
    public void initListener() {
        // Each listener passes the page index current at the gesture; loadProducts captures it, so
        // the response updates that page even if the user swipes away before it returns.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadProducts(false, mContentViewPager.getCurrentItem()));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadProducts(true, mContentViewPager.getCurrentItem()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_share, menu);

        MenuItem search = menu.findItem(R.id.menu_search);
        MenuItem share = menu.findItem(R.id.menu_share);

        // On the solid white bar the dark share icon is used and the menu search entry appears; on
        // the transparent header the in-layout btnSearch is shown instead, as offsetListener sets
        // it.
        if (toolbarSolid) {
            share.setIcon(R.mipmap.ic_share_black);
            search.setVisible(true);
        } else {
            share.setIcon(R.mipmap.ic_share_white);
            search.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        // Only successful events with type 2, the value requestCoupon sends, are handled. With the
        // dialog open, isCoupon 1 calls markLoggedIn and any other value closes it. With no dialog
        // open, isCoupon 1 is stored for onResume and any other value drops a stored coupon.
        if (event.isSuccess && event.couponBean.getType() == 2) {
            if (couponDialog != null && couponDialog.isShowing()) {
                if (event.couponBean.getIsCoupon() == 1) {
                    couponDialog.markLoggedIn();
                } else {
                    couponDialog.dismiss();
                }
            } else if (event.couponBean.getIsCoupon() == 1) {
                pendingCoupon = true;
                pendingCouponBean = event.couponBean;
            } else {
                pendingCoupon = false;
                pendingCouponBean = null;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                // When isWithinShortInterval reports true the tap is dropped, so rapid taps do not
                // open the screen twice.
                if (!ClickThrottle.isWithinShortInterval()) {
                    HomeProductByCategoryListActivity.start(this, 0);
                }
                break;
            case R.id.menu_share:
                if (!ClickThrottle.isWithinShortInterval()) {
                    ShareHelper.shareHomePage(this);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is attached only while resumed, so header fading and invalidateOptionsMenu
        // do not run in the background; onResume adds it again.
        appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // A coupon stored by onEvent is shown once the activity is in the foreground; if a dialog
        // is already showing, the flag stays set and the next onResume tries again.
        if (pendingCoupon) {
            if (couponDialog == null || !couponDialog.isShowing()) {
                couponDialog = new CouponTeamDialog(this, pendingCouponBean);
                couponDialog.toggleDialog();
                pendingCoupon = false;
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_search, R.id.ll_record, R.id.ll_record_next, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (!ClickThrottle.isWithinShortInterval()) {
                    HomeProductByCategoryListActivity.start(this, 0);
                }
                break;
            case R.id.ll_record:
            case R.id.ll_record_next:
                // The reserve list needs a login; without one the app-wide login flow starts
                // instead.
                if (isLogin()) {
                    UserReserveListActivity.start(this);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.iv_top:
                // Expanding the app bar brings the offset back under the threshold, so
                // offsetListener restores the transparent toolbar look.
                appBarLayout.setExpanded(true);
                // recyclerViews is filled in the same order as the pager pages, so the current
                // pager index picks the visible list.
                recyclerViews.get(mContentViewPager.getCurrentItem()).scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * 请求优惠券
     */
    private void requestCoupon() {
        CouponBean couponBean = new CouponBean();
        couponBean.setType(2);

        HttpUtil.postJson(this, "https://api.shop.example/app/index/checkCoupon", JsonUtil.toJson(couponBean),
                new BaseJsonCallback<CouponBean>() {

                    @Override
                    public void onData(CouponBean data) {
                        // The dialog is built and shown straight from the response; failures are
                        // ignored, so a failed check simply means no dialog.
                        if (data.getIsCoupon() == 1) {
                            couponDialog = new CouponTeamDialog(ProductTeamListActivity.this, data);
                            couponDialog.toggleDialog();
                        }
                    }

                    @Override
                    public void onFailure(int result, String msg) {

                    }
                });
    }

    /**
     * 加载分类
     */
    private void loadCategories() {
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getIndexCategory", JsonUtil.toJson(new BaseRequest()),
                new BaseJsonCallback<List<ProductCategoryRes.CategoryBean>>() {
                    @Override
                    public void onFailure(int result, String msg) {
                        // A failed category request builds no pages; the indicators are stopped as
                        // failed so they do not keep spinning.
                        smartRefreshLayout.finishLoadMore(false);
                        smartRefreshLayout.finishRefresh(false);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(List<ProductCategoryRes.CategoryBean> data) {
                        // An empty list stops the indicators after 200 ms and builds no pages, so
                        // later refresh gestures reach loadProducts with no TeamReq and stop at
                        // its null check.
                        if (data == null || data.isEmpty()) {
                            smartRefreshLayout.finishLoadMore(200);
                            smartRefreshLayout.finishRefresh(200);
                        } else {
                            categories = data;
                            setupPager();
                        }
                    }
                });
    }

    /**
     * 配置pager
     */
    private void setupPager() {
        List<String> titles = new ArrayList<>();
        // For each index i a fresh TeamReq and empty Items are stored before addRecyclerPage(i)
        // binds that Items to the adapter, and page 1 is requested right away; three categories
        // give three pages and three concurrent requests.
        for (int i = 0; i < categories.size(); i++) {
            TeamReq teamReq = new TeamReq();
            teamRequests.put(i, teamReq);
            teamItems.put(i, new Items());

            addRecyclerPage(i);
            loadProducts(false, i);
            titles.add(categories.get(i).getCategoryName());
        }

        // The adapter is created after all pages exist, so titles and recyclerViews have the same
        // length and order.
        pagerAdapter = new CommonViewsPagerAdapter(recyclerViews, titles.toArray(new String[titles.size()]));
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 10, 15, 20);
    }

    /**
     * 添加Page
     *
     * @param position 位置
     */
    private void addRecyclerPage(int position) {
        // Builds one category page: ProductBean rows use the team product binder, and a
        // HeadViewData row shows the empty-state view that loadProducts inserts when a refresh
        // returns no products.
        RecyclerView recyclerView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ProductBean.class, new HomeProductTeamViewBinder(this));
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewbinder.CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                ((UIEmptyView) holder.itemView.findViewById(R.id.empty_view)).showNotData();
            }
        });
        // The adapter holds the same Items instance stored in teamItems, so loadProducts can edit
        // that list in place and then notify.
        adapter.setItems(teamItems.get(position));

        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(QMUIDisplayHelper.dp2px(this, 10), 0, 0, 0);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Appended in position order; recyclerViews.get(i) matches teamRequests.get(i) as long as
        // setupPager runs once on an empty list.
        recyclerViews.add(recyclerView);
    }

    /**
     * 加载产品
     *
     * @param loadMore 是否加载更多
     */
    private void loadProducts(boolean loadMore, int position) {
        TeamReq teamReq = teamRequests.get(position);
        // no page exists yet when the category list is missing
        if (teamReq == null) {
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        // The category id is set on every call from categories, so the request always matches the
        // page index.
        teamReq.setCategoryId(categories.get(position).getCategoryId());

        // Load-more asks for the next page and refresh restarts at 1; after pages 1 and 2 are
        // loaded, load-more sends pageNum 3.
        // A failed refresh puts back the page reached before it, or 0 while nothing has loaded.
        int previousPageNum = teamItems.get(position).isEmpty() ? 0 : teamReq.getPageNum();
        if (loadMore) {
            teamReq.setPageNum(teamReq.getPageNum() + 1);
        } else {
            teamReq.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/index/getPieceList", JsonUtil.toJson(teamReq),
                new BaseJsonCallback<HomeRes>() {
                    @Override
                    public void onFailure(int result, String msg) {
                        // The counter steps back one on failure, so a failed load-more for page 3
                        // returns it to 2 and the next attempt asks for 3 again.
                        teamReq.setPageNum(loadMore ? teamReq.getPageNum() - 1 : previousPageNum);
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(HomeRes data) {
                        smartRefreshLayout.finishRefresh(200);
                        smartRefreshLayout.finishLoadMore(200);

                        // A missing list is handled like a failed page: the counter steps back so
                        // the same page is requested next time.
                        if (data == null || data.getList() == null) {
                            teamReq.setPageNum(loadMore ? teamReq.getPageNum() - 1 : previousPageNum);
                            return;
                        }

                        // This is the Items instance the page's adapter already holds.
                        @SuppressWarnings("unchecked") Items items = teamItems.get(position);

                        // Refresh replaces the whole list, using a single HeadViewData when the
                        // page is empty so the empty view shows; load-more with no products steps
                        // the page number back and leaves the list unchanged.
                        if (!loadMore) {
                            items.clear();
                            if (data.getList().isEmpty()) {
                                items.add(new HeadViewData());
                            } else {
                                items.addAll(data.getList());
                            }
                        } else if (data.getList().isEmpty()) {
                            teamReq.setPageNum(teamReq.getPageNum() - 1);
                        } else {
                            items.addAll(data.getList());
                        }

                        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerViews.get(position).getAdapter();
                        adapter.setItems(items);
                        if (!loadMore) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // The inserted range starts at the old size: 20 items plus 10 new
                            // gives size 30, so positions 20 to 29 are notified.
                            adapter.notifyItemRangeInserted(teamItems.get(position).size() - data.getList().size(), data.getList().size());
                        }
                    }
                });
    }

    /**
     * Toolbar扩展监听
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // unbind sets toolbar to null; a callback arriving after that returns here without
            // touching views.
            if (toolbar == null) {
                return;
            }

            // mutate() gives the app bar its own drawable state, so changing alpha does not affect
            // other views sharing that background.
            Drawable background = appBarLayout.getBackground().mutate();
            // The offset is 0 when fully expanded and negative as the bar collapses, so its
            // absolute value measures the scroll.
            verticalOffset = Math.abs(verticalOffset);
            // Threshold is header height minus toolbar height minus 60 dp; with a 600 px header,
            // 150 px toolbar and 60 dp as 180 px it is 270 px.
            int distanceToTriggerSync = ivHead.getMeasuredHeight() - toolbar.getMeasuredHeight() -
                    QMUIDisplayHelper.dp2px(ProductTeamListActivity.this, 60);
            if (verticalOffset < distanceToTriggerSync) {
                // The product is computed in int before the float conversion: offset 135 of 270
                // gives 255 * 135 / 270 = 127.
                float alpha = 255 * verticalOffset / distanceToTriggerSync;
                background.setAlpha((int) alpha);
                // This branch runs on every offset below the threshold, so the statistics call and
                // invalidateOptionsMenu repeat per scroll step, while the view swap inside runs
                // only when leaving the solid state.
                QMUIStatusBarHelper.setStatusBarDarkMode(ProductTeamListActivity.this);

                if (toolbarSolid) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    tvTitle.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.VISIBLE);
                    llRecord.setVisibility(View.VISIBLE);
                    llRecordNext.setVisibility(View.GONE);
                    ivTop.setVisibility(View.GONE);
                    toolbarSolid = false;
                }

                invalidateOptionsMenu();
            } else if (!toolbarSolid) {
                // Past the threshold the background turns white at full alpha and the solid look
                // is applied once; further offsets do nothing until the bar scrolls back below the
                // threshold.
                appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                background.setAlpha(255);
                QMUIStatusBarHelper.setStatusBarLightMode(ProductTeamListActivity.this);

                toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                tvTitle.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.GONE);
                llRecord.setVisibility(View.GONE);
                llRecordNext.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.VISIBLE);
                toolbarSolid = true;

                invalidateOptionsMenu();
            }
        }
    };

    /**
     * 启动Activity
     *
     * @param activity 活动
     */
    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, ProductTeamListActivity.class);
        activity.startActivity(intent);
    }
}
