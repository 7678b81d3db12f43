/*
 * Shows one user's reservation records as a paged list with pull-to-refresh. The start intent
 * carries a user id and an optional event id, which initView reads before triggering the first
 * refresh. Refresh resets pageNum to 1 and load-more advances it, and both go through loadData,
 * which posts a page request and, in its callback, either replaces or extends beanList before
 * handing it to the adapter. pageNum and hasMore are the shared state: a short page clears
 * hasMore, a page-1 request restores it, and a failed load-more steps pageNum back so the same
 * page is retried.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.ProductReserveReq;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.home.viewbinder.ProductReserveViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 预约记录界面
 */
public class ProductReserveListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * The page number sent with the next request, starting at 1. It is raised before a load-more
     * and lowered again if that request fails.
     */
    public int pageNum = 1;
    /**
     * Becomes false once a page comes back shorter than the request's page size. Load-more then
     * stops the spinner without sending a request until a refresh resets it.
     */
    public boolean hasMore = true;
    public MultiTypeAdapter adapter;
    /**
     * Holds the rows gathered across pages. It is cleared only when a page-1 response arrives.
     */
    public List<ProductBean> beanList;

    public int userId;
    public String eventId;

    /**
     * The event id travels as a string under "other_id" and is parsed as an integer only when a
     * request is built.
     */
    public static void start(Activity activity, int userId, String eventId) {
        Intent intent = new Intent(activity, ProductReserveListActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("other_id", eventId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_reserve_list;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("抢购记录"));

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent.
        userId = intent.getIntExtra("user_id", 0);
        eventId = intent.getStringExtra("other_id");

        beanList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        adapter.register(ProductBean.class, new ProductReserveViewBinder(this));
        rvList.setAdapter(adapter);

        // SmartRefreshLayout
        smartRefreshLayout.setEnableLoadMore(true);       // 启用加载更多
        smartRefreshLayout.setEnableAutoLoadMore(true);   // 滑到底部自动加载更多
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);  // 内容不满一页时不启用加载更多
        smartRefreshLayout.setDisableContentWhenRefresh(true); // 刷新时禁止内容操作
        smartRefreshLayout.setDisableContentWhenLoading(true);  // 加载更多时禁止内容操作
        // Fires the refresh listener after 200 ms, and that listener performs the first page load.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: once page 3 returns fewer rows than the page size, hasMore is false and the
            // spinner just stops. Otherwise pageNum becomes 4 and that page is requested.
            if (hasMore) {
                incrementPageNum();
                loadData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The retry button on the empty or error view reruns the same refresh path.
        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
    }


    private void loadData() {
        ProductReserveReq request = new ProductReserveReq();
        request.setUserId(userId);
        // An empty or missing event id leaves the request's event id unset.
        if (!TextUtils.isEmpty(eventId)) {
            request.setEventId(Integer.valueOf(eventId));
        }
        request.setPageNum(pageNum);
        // A page-1 request re-enables paging before the response arrives, so a refresh after
        // reaching the end can load more again.
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryUserAppointmentRecord", JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String error) {
                // Both spinners are stopped because the same callback serves refresh and
                // load-more.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);

                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, a failed request for page 3 leaves pageNum at 2, so the next load-more
                // asks for page 3 again.
                if (getPageNum() != 1) {
                    decrementPageNum();
                } else {
                    emptyView.showError();
                }
                ToastUtils.showToast(error);
            }

            @Override
            public void onData(ProductPageRes result) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // A page-1 response replaces the list, and later pages append to it.
                if (getPageNum() == 1) {
                    getBeanList().clear();
                }
                // An empty or missing list adds nothing and clears hasMore.
                if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                    // A page shorter than the request's page size is treated as the last one. With
                    // a page size of 10, a reply of 6 rows clears hasMore and marks no more data,
                    // while 10 rows keep the load-more footer active.
                    if (result.getList().size() < request.getPageSize()) {
                        setHasMore(false);
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    getBeanList().addAll(result.getList());
                } else {
                    setHasMore(false);
                }
                // With no rows at all, the empty view is shown and the adapter learns that its
                // shared list was emptied.
                if (getBeanList() == null || getBeanList().isEmpty()) {
                    getAdapter().notifyDataSetChanged();
                    emptyView.showNotData();
                } else {
                    emptyView.hide();
                    // The adapter receives the same list object each time and is then redrawn in
                    // full.
                    getAdapter().setItems(getBeanList());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    public int getPageNum() {
        return pageNum;
    }

    public void incrementPageNum() {
        pageNum++;
    }

    public int decrementPageNum() {
        return pageNum--;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean setHasMore(boolean hasMore) {
        return this.hasMore = hasMore;
    }

    public List getBeanList() {
        return beanList;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }
}
