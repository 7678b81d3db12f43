/*
 * Shows a searchable, paged product list from one search endpoint, with pull-to-refresh and
 * automatic load-more. The refresh listener, the load-more listener and the keyboard search action
 * each set page and then call loadProducts. loadProducts posts the search text and page number,
 * and its callback either rolls page back or merges the result into productList. page and hasMore
 * are shared between the listeners and the callback. Page 1 clears the list and turns hasMore back
 * on, while a short page or an empty later page turns it off.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.ProductCategoryReq;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.util.ToastUtils;
import app.ui.BackButton;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 免费/日常精选列表
 */
public class HomeFreePostListActivity extends BaseActivity {

    /**
     * Holds every page loaded since the last page-1 load, and is the list handed to the adapter.
     */
    public List<ProductBean> productList;
    @BindView(R.id.et_search)
    public ClearEditTextWithIcon etSearch;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public MultiTypeAdapter adapter;
    /**
     * One-based number of the page most recently requested; the callback lowers it again when that
     * request yields nothing.
     */
    public int page = 1;
    /**
     * Checked by the load-more listener; once false, further pulls only close the footer with no
     * request.
     */
    public boolean hasMore = true;

    public static void start(Activity context) {
        Intent i = new Intent(context, HomeFreePostListActivity.class);
        context.startActivity(i);
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_free_post_list;
    }

    @Override
    public void initView() {

        setTitleBar(new BackButton("日常精选"));
        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);
        productList = new ArrayList<>();

        // Only ProductBean is registered, so every element of productList must be a ProductBean.
        adapter = new MultiTypeAdapter();

        adapter.register(ProductBean.class, new HomeProductViewBinder(this));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // A short first page leaves the list shorter than the screen; this stops that from firing
        // load-more on its own.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Content ignores touches while a refresh or load runs, so rows are not tapped while
        // productList is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // The first load comes from this delayed auto-refresh, which fires the refresh listener
        // set in initListener.
        smartRefreshLayout.autoRefresh(200);
    }

    /**
     * 获取商品
     */
    private void loadProducts() {
        ProductCategoryReq req = new ProductCategoryReq();
        req.setProductName(etSearch.getText().toString());
        req.setPageNum(page);
        // Any page-1 load (refresh, retry or new search) re-arms load-more, which an earlier short
        // page may have turned off.
        if (page == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/searchNNEventProductList", JsonUtil.toJson(req), new BaseJsonCallback<HomeRes>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failed later pages step back so the next pull asks for the same page again: a
                // failed page 3 puts page back to 2, and the next load-more raises it to 3 again.
                if (page != 1) {
                    page--;
                }
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(HomeRes list) {
                // The 200 is a delay in milliseconds before the header and footer close.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A missing body or list counts as no result, and the page number is rolled back
                // just as on failure.
                if (list == null || list.getList() == null) {
                    if (page != 1) {
                        page--;
                    }
                    return;
                }
                // Page 1 replaces the list rather than appending, so a new search does not mix
                // with old results.
                if (page == 1) {
                    productList.clear();
                }

                if (!list.getList().isEmpty()) {
                    // A page shorter than the request's page size is taken as the last one. For
                    // example, with a page size of 10, 7 rows end paging, and 10 rows keep
                    // load-more enabled.
                    if (list.getList().size() < req.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // 启动上拉加载功能
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    productList.addAll(list.getList());
                } else if (page != 1) {
                    page--;
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Branches on the merged list, not on this response, so an empty page 1 shows the
                // no-data view and an empty later page keeps the rows already shown.
                if (productList.isEmpty()) {
                    emptyView.showNotData();
                    adapter.notifyDataSetChanged();
                } else {
                    emptyView.hide();
                    adapter.setItems(productList);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initListener() {
        // A refresh always restarts from page 1 with the current search text.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadProducts();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // While hasMore is true, page is raised before the call, so loadProducts sends the
            // next page.
            if (hasMore) {
                page++;
                loadProducts();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The empty view's button retries through the same delayed auto-refresh used at start.
        emptyView.setBtnListener(v -> {
            smartRefreshLayout.autoRefresh(200);
        });
        // Only the keyboard's search action starts a new page-1 search; other editor actions are
        // passed on by returning false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(v);
                page = 1;
                loadProducts();
                return true;
            }
            return false;
        });
    }
}
