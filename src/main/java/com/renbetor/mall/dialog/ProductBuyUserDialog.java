/*
 * Shows a dialog listing the users who ordered one product, fetched from the server a page at a
 * time. Pull-to-refresh resets to page 1, and load-more advances the page while hasMore is true.
 * Both call loadUsers, whose callback replaces or extends userList, which the adapter displays,
 * and updates the title with the total count. Tapping a row opens that user's purchase list and
 * closes the dialog.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.home.activity.ProductBuyListActivity;
import com.renbetor.mall.home.viewbinder.HomeBuyUserViewBinder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProductBuyUserDialog extends Dialog {

    public Activity activity;

    public int productId;

    public String eventId;

    /**
     * The 1-based page that loadUsers requests. Load-more raises it, refresh resets it, and a
     * failed later page steps it back.
     */
    public int pageNum = 1;

    public List<UserInfo> userList;

    public MultiTypeAdapter adapter;

    /**
     * False once a page comes back shorter than the page size, and set true again whenever page 1
     * is requested.
     */
    public boolean hasMore = true;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    public ProductBuyUserDialog(Activity activity, int productId, String eventId) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.productId = productId;
        this.eventId = eventId;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_buy_user, null);
        this.setContentView(view);

        // Binding must come before initViews, which uses rvList and smartRefreshLayout.
        ButterKnife.bind(this, view);
        initViews();
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadUsers();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                incrementPageNum();
                loadUsers();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void initViews() {
        userList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        adapter.register(UserInfo.class, new HomeBuyUserViewBinder(activity, false, position -> {
            ProductBuyListActivity.start(activity, userList.get(position).getUserId());
            dismiss();
        }));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // Starts the first page load, which arrives through the refresh listener that
        // setupRefreshListeners attaches right after this method.
        smartRefreshLayout.autoRefresh();
    }

    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    private void incrementPageNum() {
        this.pageNum++;
    }

    /**
     * 设置页码
     */
    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * 加载下单用户列表
     */
    private void loadUsers() {
        ProductDetailReq detailReq = new ProductDetailReq();
        detailReq.setProductId(productId);
        // A null or empty eventId leaves the event unset. Any other value must be integer text, or
        // Integer.valueOf throws NumberFormatException.
        if (!TextUtils.isEmpty(eventId)) {
            detailReq.setEventId(Integer.valueOf(eventId));
        }
        detailReq.setPageNum(pageNum);
        if (pageNum == 1) {
            hasMore = true;
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryProductOrderList", JsonUtil.toJson(detailReq), new BaseJsonCallback<ProductDetailRes>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Undoes the load-more step so that a retry asks for the same page: a failed page
                // 3 leaves pageNum at 2, and the next load-more requests 3 again.
                if (pageNum != 1) pageNum--;

                // Toast
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onData(ProductDetailRes produceRes) {
                // Both spinners are finished first, after 200 ms, so they stop even when the reply
                // has no list and the method returns early.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (produceRes == null || produceRes.getList() == null) {
                    return;
                }

                tvTitle.setText(String.format("%s人已下单", produceRes.getTotal()));

                // Page 1 replaces the rows, as on pull-to-refresh, while later pages append to
                // them.
                if (pageNum == 1) {
                    userList.clear();
                }
                List<UserInfo> list = produceRes.getList();
                if (list != null && !list.isEmpty()) {
                    // A short page is taken as the last one: with a page size of 10, a reply of 7
                    // rows sets hasMore to false, while 10 rows keep paging open.
                    if (list.size() < detailReq.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    userList.addAll(list);
                } else {
                    // An empty page marks no more data in the layout but leaves hasMore as it was.
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                }
                adapter.setItems(userList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
