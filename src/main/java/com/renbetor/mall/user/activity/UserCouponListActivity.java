/*
 * Shows the user's coupons in a pull-to-refresh list backed by one request with no paging.
 * initView disables load-more and starts an automatic refresh. That fires the refresh listener set
 * in initListener, which calls loadCouponList. The response drives both the refresh indicator and
 * the empty view: failure shows an error, an empty or null list shows the no-data state, and
 * otherwise the list is shown. The empty view's button restarts the same refresh.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.user.viewbinder.UserCouponViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserCouponListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    public MultiTypeAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_coupon_list;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("优惠券"));
        adapter = new MultiTypeAdapter();
        adapter.register(CouponBean.class, new UserCouponViewBinder(this));
        rvList.setAdapter(adapter);
        // All load-more behaviour is off because the request returns the whole coupon list at
        // once.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The list ignores touches while a refresh is running, so it can't be scrolled or tapped
        // while data is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts the refresh animation after a 200 ms delay, which in turn invokes the refresh
        // listener and loads the list.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener((refreshLayout -> {
            loadCouponList();
        }));
        emptyView.setBtnListener(v -> {
            smartRefreshLayout.autoRefresh(200);
        });
    }

    private void loadCouponList() {
        HttpUtil.postJson(this, "https://api.shop.example/app/queryCouponList", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<List<CouponBean>>() {

            @Override
            public void onFailure(int errCode, String msg) {
                // Passing false ends the refresh as failed, and the error view then offers a
                // retry.
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(msg);
                emptyView.showError();
            }

            @Override
            public void onData(List<CouponBean> data) {
                // Ends the refresh successfully after a 200 ms delay.
                smartRefreshLayout.finishRefresh(200);
                // A null body is treated the same as an empty list.
                if (data == null || data.isEmpty()) {
                    emptyView.showNotData();
                } else {
                    emptyView.hide();
                    adapter.setItems(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserCouponListActivity.class));
    }
}
