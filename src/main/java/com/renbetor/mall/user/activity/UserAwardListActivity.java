/*
 * Shows the user's rebate awards as a paged pull-to-refresh list and lets each award be claimed.
 * initData sets up the adapter and starts the first refresh. A refresh resets pageNum to 1 and a
 * load-more raises it; both then call loadAwardList, which posts the page request and merges the
 * results into productBeans, the list the adapter displays. A failed later page rolls pageNum
 * back, and a short or empty page sets hasMore to false, which stops further paging. Claiming
 * posts the award's redpacket id and, on success, removes that row and posts a UserInfoEvent.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.user.viewbinder.UserAwardViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.store.AppPreferences;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserAwardListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    public MultiTypeAdapter adapter;
    /**
     * One-based page counter; the value 1 marks a first-page load, which clears the list and
     * decides between the error view and the empty view.
     */
    public int pageNum = 1;
    public List<ProductBean> productBeans;
    /**
     * Set back to true whenever page 1 is requested, and set to false once a short or empty page
     * arrives.
     */
    public boolean hasMore = true;

    public static void start(Activity act) {
        act.startActivity(new Intent(act, UserAwardListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_award_list;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton(AppPreferences.isManageRecommend() ?"每天返现":"返现"));

        productBeans = new ArrayList<>();

        adapter = new MultiTypeAdapter();
        // The click callback passes the adapter position, which pickUpAward uses as an index into
        // productBeans, so the adapter and the list must stay in the same order.
        adapter.register(ProductBean.class, new UserAwardViewBinder(this, (item, position) -> pickUpAward(position)));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // The first load comes from a refresh started after 200 ms, which fires the refresh
        // listener set in initListener.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadAwardList();
        });

        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once hasMore is false, load-more ends immediately with no request.
            if (hasMore) {
                incrementPageNum();
                loadAwardList();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        // The retry button on the empty or error view starts a fresh refresh from page 1.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }

    private void loadAwardList() {
        BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);
        // Resetting here lets paging resume after a refresh, even if the list had earlier run out.
        if (pageNum == 1) hasMore = true;
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryRebateList", JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String error) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // A failed later page steps the counter back so the next load-more asks for the
                // same page again; for example, if loading page 3 fails, pageNum returns to 2 and
                // the next load-more requests 3 again.
                if (pageNum != 1) decrementPageNum();
                else emptyView.showError();

                ToastUtils.showToast(error);
            }

            @Override
            public void onData(ProductPageRes data) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // The list is cleared only after page 1 succeeds, so a failed refresh keeps the
                // old items.
                if (pageNum == 1) productBeans.clear();

                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // A page shorter than the request's page size is treated as the last one; if
                    // the page size were 10 and 7 items came back, hasMore would become false.
                    if (data.getList().size() < request.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    productBeans.addAll(data.getList());
                } else if (pageNum != 1) {
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // Visibility depends on the whole accumulated list, not on this page alone.
                if (productBeans != null && !productBeans.isEmpty()) {
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();

                    adapter.setItems(productBeans);
                    adapter.notifyDataSetChanged();
                } else {
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData();
                }
            }
        });
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    private void incrementPageNum() {
        pageNum++;
    }

    private void decrementPageNum() {
        pageNum--;
    }

    // 领取奖励
    private void pickUpAward(int position) {
        showLoading("领取中...");

        // The request body is a new bean that carries only the redpacket id of the tapped item.
        ProductBean bean = new ProductBean();
        bean.setRedpacketId(productBeans.get(position).getRedpacketId());

        HttpUtil.postJson(this, "https://api.shop.example/app/my/pickUpById", JsonUtil.toJson(bean), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                hideLoading();
                ToastUtils.showToast("领取成功！");
                // On success only this row is removed and animated out, without reloading the
                // list.
                productBeans.remove(position);
                adapter.notifyItemRemoved(position);

                // Posted so subscribers elsewhere can react to the claim.
                EventBus.getDefault().post(new UserInfoEvent(true));
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtils.showToast(error);
            }
        });
    }

}
