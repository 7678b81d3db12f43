/*
 * Lists the users returned by the appointment query for one product and an optional batch, fetched
 * a page at a time. Refresh resets to page 1, and load-more advances the page while hasMore holds.
 * The callback in loadUsers replaces or extends userList, which the adapter shows, and sets the
 * title from the total. A tapped row opens that user's reservation list for eventId and closes the
 * dialog.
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
import com.renbetor.mall.home.activity.ProductReserveListActivity;
import com.renbetor.mall.home.viewbinder.HomeReserveUserViewBinder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProductReserveUserDialog extends Dialog {

    public Activity activity;

    public int productId;

    /**
     * Not sent with the request; it is only forwarded to the list opened from a tapped row.
     */
    public String eventId;

    /**
     * Sent as the event batch id. When non-empty it must be integer text, or Integer.valueOf
     * throws NumberFormatException.
     */
    public String batchId;

    /**
     * The 1-based page for the next request. Load-more raises it, refresh resets it, and it is
     * stepped back when a later page fails.
     */
    public int pageNum = 1;

    public List<UserInfo> userList;

    public MultiTypeAdapter adapter;

    /**
     * Goes false after a short page and back to true whenever page 1 is requested.
     */
    public boolean hasMore = true;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;

    public ProductReserveUserDialog(Activity activity, int productId, String eventId, String batchId) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.productId = productId;
        this.eventId = eventId;
        this.batchId = batchId;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_product_reserve_user, null);
        this.setContentView(view);

        ButterKnife.bind(this, view);
        initViews();
        // The first page is requested by the refresh listener attached here, in answer to the
        // autoRefresh that initViews starts.
        setupRefreshListeners();
    }

    private void setupRefreshListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadUsers();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After a short page, load-more only shows the no-more-data footer instead of
            // requesting pages past the end.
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
        adapter.register(UserInfo.class, new HomeReserveUserViewBinder(activity, position -> {
            // position indexes userList, the same list handed to the adapter, so rows and entries
            // line up.
            ProductReserveListActivity.start(activity, userList.get(position).getUserId(), eventId);
            dismiss();
        }));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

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
     * 加载参与抢购用户列表
     */
    private void loadUsers() {
        ProductDetailReq detailReq = new ProductDetailReq();
        detailReq.setProductId(productId);
        if (!TextUtils.isEmpty(batchId)) {
            detailReq.setEventBatchId(Integer.valueOf(batchId));
        }
        detailReq.setPageNum(pageNum);
        if (pageNum == 1) {
            hasMore = true;
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryAppointmentList", JsonUtil.toJson(detailReq), new BaseJsonCallback<ProductDetailRes>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Reverses the load-more increment so that the retry repeats the page: a failed
                // page 2 leaves pageNum at 1, and the next load-more asks for 2 again.
                if (pageNum != 1) pageNum--;

                // Toast
                ToastUtils.showToast(errMsg);
            }

            @Override
            public void onData(ProductDetailRes produceRes) {
                // Both spinners finish after 200 ms before any check, so they stop even when the
                // reply carries no list.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (produceRes == null || produceRes.getList() == null) {
                    return;
                }

                tvTitle.setText(String.format("%s人参与抢购", produceRes.getTotal()));

                // Page 1 clears the old rows so that a refresh does not duplicate them.
                if (pageNum == 1) {
                    userList.clear();
                }
                List<UserInfo> list = produceRes.getList();
                if (list != null && !list.isEmpty()) {
                    // Fewer rows than the request's page size mark the end: with a size of 20, a
                    // reply of 13 rows clears hasMore, while 20 rows keep load-more open.
                    if (list.size() < detailReq.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    userList.addAll(list);
                } else {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                }
                adapter.setItems(userList);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
