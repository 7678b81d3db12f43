/*
 * Shows a paged, pull-to-refresh list of comments for one product whose id arrives in the
 * launching intent. A pull-down or the empty view's button resets the page to 1, and scrolling
 * past the end advances it while hasMore is true. Both paths go through loadComments, which posts
 * the page request and merges the reply into the shared items list. The page counter is bumped
 * before a load-more request and rolled back on failure, so it always names the last page loaded
 * or being loaded.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.home.viewbinder.HomeCommentViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ProductCommentListActivity extends BaseActivity {

    private static final int DEF_PAGE_INDEX = 1;
    /**
     * One-based page for the next or current request; page 1 means a fresh load that replaces the
     * list.
     */
    public int pageNum = DEF_PAGE_INDEX;
    /**
     * Set to false once a page comes back shorter than the page size; set back to true only when
     * page 1 is requested.
     */
    public boolean hasMore = true;

    public Items items;
    public MultiTypeAdapter adapter;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * The product id travels as the "id" extra; loadComments reads it with 0 as the fallback when
     * it is missing.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, ProductCommentListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_comment_list;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("全部评论"));
        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.register(CommentBean.class, new HomeCommentViewBinder(this));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The automatic refresh fires the refresh listener below, so the first page loads through
        // the same path as a manual pull.
        smartRefreshLayout.autoRefresh(200);
    }


    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            loadComments();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Without this check a finished list would keep asking the server for empty pages;
            // finishing the load-more instead just stops its indicator.
            if (hasMore) {
                pageNum++;
                loadComments();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });
        emptyView.setBtnListener(view ->
                smartRefreshLayout.autoRefresh(200));
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void nextPage() {
        pageNum++;
    }

    private void loadComments() {
        final ProductDetailReq req = new ProductDetailReq();
        req.setPageNum(pageNum);
        req.setProductId(getIntent().getIntExtra("id", 0));
        // Starting over from page 1 must forget an earlier end of list, so scrolling can load
        // further pages again.
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil
                .postJson(this, "https://api.shop.example/app/index/queryAppriseList",
                        JsonUtil.toJson(req), new BaseJsonCallback<CommentBean>() {
                            @Override
                            public void onFailure(int code, String message) {
                                smartRefreshLayout.finishLoadMore(false);
                                smartRefreshLayout.finishRefresh(false);
                                // Undoes the increment made before a load-more. For example,
                                // failing on page 3 leaves pageNum at 2, so the next attempt asks
                                // for page 3 again.
                                if (pageNum != 1) {
                                    pageNum--;
                                }
                                ToastUtils.showToast(message);
                                if (items.isEmpty()) {
                                    emptyView.showError();
                                }
                            }

                            @Override
                            public void onData(CommentBean commentBean) {
                                smartRefreshLayout.finishLoadMore(200);
                                smartRefreshLayout.finishRefresh(200);
                                // Page 1 replaces the whole list and refreshes the title with the
                                // server's total count; later pages append.
                                if (pageNum == 1) {
                                    setTitleBar(new BackButton(String.format("全部评论（%s）", commentBean == null ? 0 : commentBean.getTotal())));
                                    items.clear();
                                }
                                if (commentBean != null
                                        && commentBean.getList() != null
                                        && !commentBean.getList().isEmpty()) {
                                    // A short page is treated as the last one. With a page size of
                                    // 10, receiving 7 comments ends paging, while receiving 10
                                    // keeps it open.
                                    if (commentBean.getList().size() < req.getPageSize()) {
                                        hasMore = false;
                                        smartRefreshLayout.finishRefreshWithNoMoreData();
                                    } else {
                                        smartRefreshLayout.setNoMoreData(false);
                                    }
                                    items.addAll(commentBean.getList());
                                } else {
                                    hasMore = false;
                                }
                                // The empty state appears only when nothing has accumulated across
                                // all pages, not when just this page came back empty.
                                if (items != null && !items.isEmpty()) {
                                    emptyView.hide();
                                    adapter.setItems(items);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    adapter.notifyDataSetChanged();
                                    emptyView.showNotData();
                                }
                            }
                        });
    }
}
