/*
 * Shows a paged list of reward items fetched from a rebate-list endpoint and lets the user claim
 * each one. A SmartRefreshLayout drives loading: pull-to-refresh resets pageNum to 1 and reloads,
 * while load-more advances pageNum as long as hasMore is true. Both paths end in loadRebates,
 * whose callback merges the results into rebateList, the list the adapter displays. Claiming an
 * item posts its redpacket id, removes the row on success and posts a UserInfoEvent on the default
 * EventBus. The callbacks share pageNum, hasMore and rebateList, and these must stay in step with
 * the refresh layout's own no-more-data state.
 */
package com.renbetor.mall.user.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.user.viewbinder.UserAwardViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 我的-奖品领取
 */
public class UserAwardFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    public MultiTypeAdapter adapter;
    /**
     * The page index starts at 1 and is sent with each request. It is moved forward before a
     * load-more and moved back if that load fails.
     */
    public int pageNum = 1;
    /**
     * Set to false when a page comes back shorter than the page size, or when a later page is
     * empty. It is reset to true whenever page 1 is requested.
     */
    public boolean hasMore = true;
    public List<ProductBean> rebateList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_award;
    }

    @Override
    public void initView() {
        rebateList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Each ProductBean row gets a binder whose click callback claims the reward at that row's
        // position in rebateList.
        adapter.register(ProductBean.class, new UserAwardViewBinder(activity, (bean, position) ->
                claimReward(position)));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Content is disabled during refresh and load-more, so the list cannot be used while
        // rebateList is being replaced or appended.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Fires the refresh listener after a 200 ms delay, and that listener performs the first
        // page load.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadRebates();
        });
        // Load-more does not trigger when the loaded rows do not fill the list.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                incrementPageNum();
                loadRebates();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The empty/error view's button reruns the same refresh path as pull-to-refresh.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }


    /**
     * Posts the current pageNum. Its callback either replaces rebateList (page 1) or appends to
     * it, then switches between showing the list and showing the empty view.
     */
    private void loadRebates() {
        final BasePagerRequest request = new BasePagerRequest();
        request.setPageNum(pageNum);
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryRebateList",
                JsonUtil.toJson(request), new BaseJsonCallback<ProductPageRes>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Both finish calls run because this one callback serves both refresh and
                        // load-more.
                        smartRefreshLayout.finishLoadMore(false);
                        smartRefreshLayout.finishRefresh(false);
                        // roll back the page that failed to load
                        if (pageNum != 1) {
                            decrementPageNum();
                        }
                        ToastUtils.showToast(errorMsg);
                        emptyView.showError();
                    }

                    @Override
                    public void onData(ProductPageRes data) {
                        smartRefreshLayout.finishLoadMore(200);
                        smartRefreshLayout.finishRefresh(200);

                        // A page-1 response replaces everything loaded before it.
                        if (pageNum == 1) {
                            rebateList.clear();
                        }
                        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                            // A short page marks the end. For example, with a page size of 10, a
                            // response of 7 items sets hasMore to false, so the next load-more
                            // shows no-more-data instead of requesting another page.
                            if (data.getList().size() < request.getPageSize()) {
                                hasMore = false;
                                smartRefreshLayout.finishRefreshWithNoMoreData();
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                            }
                            rebateList.addAll(data.getList());
                        } else if (pageNum != 1) {
                            hasMore = false;
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Visibility depends on the accumulated list, not on this response alone,
                        // so an empty later page keeps the earlier rows visible.
                        if (rebateList == null || rebateList.isEmpty()) {
                            rvList.setVisibility(View.GONE);
                            emptyView.showNotData();
                        } else {
                            rvList.setVisibility(View.VISIBLE);
                            emptyView.hide();
                            adapter.setItems(rebateList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    private void incrementPageNum() {
        this.pageNum++;
    }

    private void decrementPageNum() {
        this.pageNum--;
    }

    /**
     * Sends only the redpacket id of the row at position. On success that row is removed locally
     * without a reload, and UserInfoEvent(true) is posted.
     */
    private void claimReward(final int position) {
        // The loading indicator stays up until one of the two callbacks dismisses it.
        showLoading("领取中...");
        ProductBean bean = new ProductBean();
        bean.setRedpacketId(rebateList.get(position).getRedpacketId());
        HttpUtil.postJson(this, "https://api.shop.example/app/my/pickUpById",
                JsonUtil.toJson(bean), new BaseJsonCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        dismissLoading();
                        ToastUtils.showToast(errorMsg);
                    }

                    @Override
                    public void onData(String data) {
                        dismissLoading();
                        ToastUtils.showToast("领取成功！");
                        rebateList.remove(position);
                        adapter.notifyItemRemoved(position);
                        EventBus.getDefault().post(new UserInfoEvent(true));
                    }
                });
    }
}
