/*
 * Shows one product category as a horizontal strip of its sub-categories above a two-column
 * staggered grid of products that pages in from the server. initView builds both adapters and
 * starts an automatic refresh, so the first load comes through the refresh listener rather than a
 * direct call. That listener reloads the sub-categories and restarts products at page 1, while the
 * load-more listener asks for the next page only while hasMore is true. pageNum, shownPageNum,
 * hasMore and products are the paging state that loadProducts reads and its callbacks repair when
 * a page fails or comes back empty. Scrolling the outer NestedScrollView posts TopEvent over
 * EventBus.
 */
package com.renbetor.mall.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.ProductCategoryReq;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.event.TopEvent;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.home.viewbinder.HomeProductCategoryChildViewBinder;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

public class HomeProductCategoryFragment extends BaseFragment {

    /**
     * Read from the "id" argument in initView (0 when absent) and sent with both the product and
     * the sub-category request.
     */
    public int categoryId;
    /**
     * 1-based page the next loadProducts asks for; the callbacks step it back when a page fails or
     * a later page is empty.
     */
    public int pageNum = 1;
    /** The page the shown products were loaded to, kept by a refresh for its failure to go back to. */
    public int shownPageNum = 1;
    /**
     * Set back to true whenever a page-1 request is built, and false once a page returns short or
     * empty; the load-more listener checks it before sending anything.
     */
    public boolean hasMore = true;

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_event_list)
    public RecyclerView rvEventList;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    public MultiTypeAdapter categoryAdapter, productAdapter;
    /**
     * Every loaded page in order, cleared only when page 1 arrives; this same list is handed to
     * productAdapter.
     */
    public List<ProductBean> products;

    /**
     * initView reads the id back from the "id" key, so instances need this argument bundle for
     * getArguments to be non-null.
     */
    public static HomeProductCategoryFragment newInstance(int categoryId) {
        HomeProductCategoryFragment fragment = new HomeProductCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_product_category;
    }

    @Override
    public void initView() {
        categoryId = getArguments().getInt("id", 0);

        products = new ArrayList<>();

        categoryAdapter = new MultiTypeAdapter();
        categoryAdapter.register(ProductCategoryRes.CategoryBean.class, new HomeProductCategoryChildViewBinder(activity));
        rvEventList.setLayoutManager(new WrapperLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvEventList.setAdapter(categoryAdapter);

        productAdapter = new MultiTypeAdapter();
        productAdapter.register(ProductBean.class, new HomeProductViewBinder(activity));
        // Two columns, each item keeping its own height.
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(productAdapter);

        // Load-more fires on its own at the list's end, but not while the content is shorter than
        // the screen; content is disabled during both refresh and loading so the lists aren't
        // touched while they are replaced.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Sub-categories reload on every refresh, in parallel with page 1 of the products.
            loadCategories();

            // Remembers how far the shown list reaches before resetting: with 3 pages shown,
            // shownPageNum becomes 3 and pageNum 1; if the refresh then fails while products
            // remain, pageNum returns to 3 and the next load-more asks for page 4.
            shownPageNum = pageNum;
            setPageNum(1);
            loadProducts();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                nextPage();
                loadProducts();
            } else {
                // No request is made; the footer just switches to its no-more-data state.
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Posts whether the list is scrolled within twice the screen height
                if (scrollY > (ScreenUtils.getScreenHeight() * 2)) {
                    EventBus.getDefault().post(new TopEvent(false));
                } else {
                    EventBus.getDefault().post(new TopEvent(true));
                }
            }
        });
    }

    /**
     * Scrolls the NestedScrollView, which holds both lists, back to its top.
     */
    public void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    private void nextPage() {
        pageNum++;
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * The request is built from pageNum as it stands at call time; the callbacks use
     * req.getPageNum() to know which page they answer.
     */
    private void loadProducts() {
        ProductCategoryReq req = new ProductCategoryReq();
        req.setCategoryId(categoryId);
        req.setAppointmentType(1);
        req.setPageNum(pageNum);
        // Reopens paging on a refresh after an earlier load reached the end.
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryProductListByCategoryId", JsonUtil.toJson(req), new BaseJsonCallback<HomeRes>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // Steps pageNum back, so the next load-more asks for the failed page again. A
                // failed refresh goes back to the page of the products still shown.
                pageNum = req.getPageNum() == 1 && !products.isEmpty() ? shownPageNum : req.getPageNum() - 1;
                // Both indicators are finished because the callback doesn't know whether a refresh
                // or a load-more started it.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onData(HomeRes data) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                if (data != null && data.getList() != null) {
                    // Page 1 replaces the list instead of appending to it.
                    if (pageNum == 1) products.clear();
                    if (!data.getList().isEmpty()) {
                        // A page shorter than the page size is the last one: with a page size of
                        // 10, a page of 7 sets hasMore false.
                        if (data.getList().size() < req.getPageSize()) {
                            hasMore = false;
                            smartRefreshLayout.finishRefreshWithNoMoreData();
                        } else {
                            // A full page clears any earlier no-more-data state on the footer.
                            smartRefreshLayout.setNoMoreData(false);
                        }
                        products.addAll(data.getList());
                    } else if (pageNum != 1) {
                        pageNum--;
                        hasMore = false;
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }

                    // The empty view shows only when nothing at all has been gathered.
                    if (products.isEmpty()) {
                        rvList.setVisibility(View.GONE);
                        emptyView.showNotData();
                    } else {
                        rvList.setVisibility(View.VISIBLE);
                        emptyView.hide();
                        productAdapter.setItems(products);
                        productAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A null body or list is rolled back the same way as a failure.
                    pageNum = req.getPageNum() == 1 && !products.isEmpty() ? shownPageNum : req.getPageNum() - 1;
                }
            }
        });
    }

    /**
     * Fills the sub-category strip, hiding it when the server returns none.
     */
    private void loadCategories() {
        ProductCategoryReq req = new ProductCategoryReq();
        req.setCategoryId(categoryId);
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getSecondCategory", JsonUtil.toJson(req), new BaseJsonCallback<List<ProductCategoryRes.CategoryBean>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                // Finishes both indicators so a failed sub-category request doesn't leave the
                // refresh spinning.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast((CharSequence) errMsg);
            }

            @Override
            public void onData(List<ProductCategoryRes.CategoryBean> data) {
                if (data != null && !data.isEmpty()) {
                    rvEventList.setVisibility(View.VISIBLE);
                    categoryAdapter.setItems(data);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    rvEventList.setVisibility(View.GONE);
                }
            }
        });
    }

}
