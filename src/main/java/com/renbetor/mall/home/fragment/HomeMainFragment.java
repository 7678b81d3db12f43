/*
 * Builds the home tab: a scroll view holding a headline text, a hall carousel, four vertical
 * product carousels, a free-shipping list and a paged product list. initView wires the adapters,
 * carousels and refresh layout, then calls loadHomeIndex. Whether that request succeeds or fails,
 * it resets pageNum to 1 and starts loadProducts. Load-more gestures advance pageNum and call
 * loadProducts again. pageNum, hasMore, items and hallBean are shared between these network
 * callbacks: on page 1 the list is rebuilt as hallBean followed by products, and later pages are
 * appended in order. Scrolling posts a TopEvent to EventBus, and scrollToTop moves back to the
 * top.
 */
package com.renbetor.mall.home.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.event.TopEvent;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.home.activity.HomeExerciseListActivity;
import com.renbetor.mall.home.activity.HomeFreePostListActivity;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;
import com.renbetor.mall.home.adapter.HomeBannerHallAdapter;
import com.renbetor.mall.home.adapter.HomeBannerNewAdapter;
import com.renbetor.mall.home.viewbinder.HomeBannerViewBinder;
import com.renbetor.mall.home.viewbinder.HomeFreePostViewBinder;
import com.renbetor.mall.home.viewbinder.HomePhoneBillViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.user.activity.UserTeamRulesActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class HomeMainFragment extends BaseFragment {

    /**
     * Fields marked with BindView are assigned by HomeMainFragment_ViewBinding and set back to
     * null by its unbind, so they are usable only while the views are bound.
     */
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.rv_free_list)
    public RecyclerView rvFreeList;
    @BindView(R.id.banner_view_hall)
    public BannerViewPager<HomeRes.HallBean> bannerHallViewPager;
    @BindView(R.id.banner_view_new_first)
    public BannerViewPager<ProductBean> bannerNewFirstViewPager;
    @BindView(R.id.banner_view_new_second)
    public BannerViewPager<ProductBean> bannerNewSecondViewPager;
    @BindView(R.id.banner_view_new_third)
    public BannerViewPager<ProductBean> bannerNewThirdViewPager;
    @BindView(R.id.banner_view_new_fourth)
    public BannerViewPager<ProductBean> bannerNewFourthViewPager;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * freePostAdapter backs rvFreeList. listAdapter backs rvList and is fed from items.
     */
    public MultiTypeAdapter freePostAdapter;
    public MultiTypeAdapter listAdapter;

    /**
     * Header row placed at index 0 of items whenever page 1 loads. It starts as an empty HallBean
     * from initView and is replaced by the rank halls from loadHomeIndex.
     */
    public HomeRes.HallBean hallBean;

    public Items items;

    /**
     * Page to request next, where 1 means a fresh list. It is incremented before each load-more
     * and rolled back when a later page fails: a failure on page 3 returns it to 2, so the next
     * load-more asks for 3 again.
     */
    public int pageNum = 1;
    /**
     * Cleared when a page returns fewer rows than the page size. While it is false, the load-more
     * listener stops sending requests.
     */
    public boolean hasMore = true;

    private void incrementPageNum() {
        this.pageNum++;
    }

    /**
     * Arguments are attached as an empty bundle, so the fragment reads no parameters.
     */
    public static HomeMainFragment newInstance() {
        HomeMainFragment fragment = new HomeMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_main;
    }

    /**
     * Requests page pageNum of the product list and merges it into items. It must run after
     * initView, because the callbacks use items, listAdapter and smartRefreshLayout.
     */
    private void loadProducts() {
        BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);
        // A fresh first page re-enables paging before the response decides otherwise.
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryIndexProducts", JsonUtil.toJson(request), new BaseJsonCallback<HomeRes>() {

            @Override
            public void onFailure(int code, String message) {
                // Both finish calls are made because the same request serves the first load and
                // load-more, so whichever state is active is ended as failed.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Undoes the increment made by the load-more listener so the same page is retried.
                // Page 1 is never lowered.
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(HomeRes data) {
                // Ends the refresh and load-more indicators after a 200 ms delay.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // A null body leaves the list exactly as it was.
                if (data == null) {
                    return;
                }
                // Page 1 replaces the list instead of appending to it, so a reload does not
                // duplicate rows.
                if (pageNum == 1) {
                    items.clear();
                    items.add(hallBean);
                }
                // A null or empty page adds nothing and leaves hasMore unchanged.
                if (data.getList() != null && !data.getList().isEmpty()) {
                    // A short page marks the end. If getPageSize() returned 10 and 7 rows arrive,
                    // hasMore becomes false and no further page is requested. Exactly 10 rows
                    // keeps loading enabled.
                    if (data.getList().size() < request.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    items.addAll(data.getList());
                }

                // The whole adapter is reset rather than told about an inserted range, so every
                // row rebinds.
                listAdapter.setItems(items);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Horizontal looping carousel for hot halls that advances every 5000 ms with a 500 ms slide
     * and a hidden indicator. Looping continues when the view is detached and follows this
     * fragment's lifecycle. A tap on any page opens HomeExerciseListActivity, whatever the
     * position.
     */
    private void setupHallBanner() {
        bannerHallViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(500)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorSlideMode(3)
                .setIndicatorSliderRadius(getResources().getDimensionPixelOffset(R.dimen.dp_size_2))
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_size_5))
                .setIndicatorGravity(0)
                .setRoundCorner(getResources().getDimensionPixelOffset(R.dimen.dp_size_14))
                .setIndicatorSliderColor(activity.getColor(R.color.color_eeeeee), activity.getColor(R.color.color_red_f21553))
                .setInterval(5 * 1000)
                .setAdapter(new HomeBannerHallAdapter(activity))
                .setOnPageClickListener((clickedView, position) -> HomeExerciseListActivity.start(activity))
                .create();
    }

    /**
     * Sets up four identical vertical carousels (orientation 1) that move only on their timer,
     * since user input is disabled. A tap reads the product at the tapped position from that
     * carousel's own data and opens its team detail page with productId and eventId.
     */
    private void setupNewBanners() {
        bannerNewFirstViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(800)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(1)
                .setInterval(5 * 1000)
                .setAdapter(new HomeBannerNewAdapter(activity))
                .setOnPageClickListener((clickedView, position) -> {
                    // The position indexes the list passed to refreshData by loadHomeIndex.
                    ProductBean bean = bannerNewFirstViewPager.getData().get(position);
                    ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                })
                .create();

        bannerNewSecondViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(800)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(1)
                .setInterval(5 * 1000)
                .setAdapter(new HomeBannerNewAdapter(activity))
                .setOnPageClickListener((clickedView, position) -> {
                    ProductBean bean = bannerNewSecondViewPager.getData().get(position);
                    ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                })
                .create();

        bannerNewThirdViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(800)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(1)
                .setInterval(5 * 1000)
                .setAdapter(new HomeBannerNewAdapter(activity))
                .setOnPageClickListener((clickedView, position) -> {
                    ProductBean bean = bannerNewThirdViewPager.getData().get(position);
                    ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                })
                .create();

        bannerNewFourthViewPager.setAutoPlay(true)
                .setCanLoop(true)
                .setScrollDuration(800)
                .setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false)
                .setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true)
                .setIndicatorVisibility(View.GONE)
                .setOrientation(1)
                .setInterval(5 * 1000)
                .setAdapter(new HomeBannerNewAdapter(activity))
                .setOnPageClickListener((clickedView, position) -> {
                    ProductBean bean = bannerNewFourthViewPager.getData().get(position);
                    ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
                })
                .create();
    }

    @Override
    public void initListeners() {
        // Load-more advances the page only while hasMore is set. Otherwise it just ends the
        // gesture in the no-more-data state.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                incrementPageNum();
                loadProducts();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // Notify whether the list has scrolled past two screen heights
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Runs on every scroll change, so a TopEvent is posted each time. For example, with a
            // 2000 px screen, scrollY 4001 posts false and 4000 posts true.
            if (scrollY > ScreenUtils.getScreenHeight() * 2) {
                EventBus.getDefault().post(new TopEvent(false));
            } else {
                EventBus.getDefault().post(new TopEvent(true));
            }
        });
    }

    /**
     * Fetches the header sections, then restarts the product list from page 1 on both success and
     * failure.
     */
    public void loadHomeIndex() {
        HttpUtil.postJson(this, "https://api.shop.example/app/index/showIndex", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<HomeRes>() {

            @Override
            public void onFailure(int code, String message) {
                pageNum = 1;
                loadProducts();
            }

            @Override
            public void onData(HomeRes data) {
                pageNum = 1;
                // The product request is sent before the sections below are applied, including the
                // hallBean update; loadProducts reads hallBean only inside its own callback.
                loadProducts();
                if (data == null) {
                    return;
                }
                if (data.getFreePost() != null) {
                    freePostAdapter.setItems(data.getFreePost().getFreePosts());
                    freePostAdapter.notifyDataSetChanged();
                }

                // A null or empty hall list leaves the carousel showing its previous data.
                if (data.getHotHalls() != null && !data.getHotHalls().isEmpty()) {
                    bannerHallViewPager.refreshData(data.getHotHalls());
                }

                if (data.getSpecials() != null && !data.getSpecials().isEmpty()) {
                    // Specials map by index onto the four carousels, each entry being handed over
                    // whole as that carousel's data. Entries past index 3 are ignored, and
                    // carousels without an entry keep their old data.
                    for (int i = 0; i < data.getSpecials().size(); i++) {
                        switch (i) {
                            case 0:
                                bannerNewFirstViewPager.refreshData(data.getSpecials().get(i));
                                break;

                            case 1:
                                bannerNewSecondViewPager.refreshData(data.getSpecials().get(i));
                                break;

                            case 2:
                                bannerNewThirdViewPager.refreshData(data.getSpecials().get(i));
                                break;

                            case 3:
                                bannerNewFourthViewPager.refreshData(data.getSpecials().get(i));
                                break;
                        }
                    }
                }

                // A missing rank section keeps the current header.
                if (data.getRankHalls() != null) {
                    hallBean = data.getRankHalls();
                }
            }
        });
    }

    public void scrollToTop() {
        // Moves the scroll view to the top, which also brings the carousels and the list header
        // back into view.
        scrollView.fullScroll(View.FOCUS_UP);
    }

    @Override
    public void initView() {
        //设置颜色
        String content = "2人拼单<font color='#f21553'>立返20%</font>！70天强势推广！只为拉新！";
        // Html.fromHtml renders the font tag, so the marked span is shown in the accent color.
        tvMoney.setText(Html.fromHtml(content));

        // The placeholder header and the empty list must exist before loadHomeIndex runs, because
        // the product callback reads both.
        hallBean = new HomeRes.HallBean();
        items = new Items();

        setupHallBanner();
        setupNewBanners();

        freePostAdapter = new MultiTypeAdapter();
        // Each free-post product picks its binder by eventType: 7 uses HomeFreePostViewBinder, and
        // any other value uses HomePhoneBillViewBinder.
        freePostAdapter.register(ProductBean.class).to(
                new HomePhoneBillViewBinder(activity),
                new HomeFreePostViewBinder(activity)
        ).withClassLinker((position, productBean) -> {
            if (productBean.getEventType() == 7) {
                return HomeFreePostViewBinder.class;
            }
            return HomePhoneBillViewBinder.class;
        });
        rvFreeList.setAdapter(freePostAdapter);

        listAdapter = new MultiTypeAdapter();
        // Rows in items are rendered by their class: the HallBean header and the ProductBean
        // products. The header binder receives this fragment.
        listAdapter.register(HomeRes.HallBean.class, new HomeBannerViewBinder(activity,this));
        listAdapter.register(ProductBean.class, new HomeProductViewBinder(activity));
        rvList.setAdapter(listAdapter);

        // 设置是否在列表满一页时可以上拉加载
        smartRefreshLayout.setEnableLoadMore(true);
        // 设置列表滚动到底自动加载
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // 设置是否在内容不满一页时禁止上拉加载
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // 设置是否在刷新时禁止内容的一切手势操作
        // 设置是否在加载时禁止内容的一切手势操作
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // With pull-to-refresh off, page 1 is loaded only through loadHomeIndex, and later pages
        // only through load-more.
        smartRefreshLayout.setEnableRefresh(false);

        loadHomeIndex();
    }

    @OnClick({R.id.tv_money, R.id.btn_free_shipping_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_free_shipping_more:
                HomeFreePostListActivity.start(activity);
                break;

            case R.id.tv_money:
                UserTeamRulesActivity.start(activity);
                break;
        }
    }
}
