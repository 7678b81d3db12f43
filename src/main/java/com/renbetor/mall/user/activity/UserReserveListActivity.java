/*
 * Shows two paged lists in a pager, with the user's group orders on tab 0 and claimable cash-back
 * on tab 1; pull-to-refresh and load-more act only on the visible tab. Each tab index keys three
 * parallel stores: a RecyclerView in pageViews, a request in pageRequests that holds the page
 * number, and an Items list in pageItems that the tab's adapter reads in place. loadData posts the
 * request to the tab's endpoint, then replaces or appends rows, turning an empty first page into a
 * single empty-state row. Row actions call the server and then reload or trim a list, and EventBus
 * events from other screens also trigger reloads.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.dialog.NewCommonDialog;
import com.renbetor.mall.event.RefreshReserveEvent;
import com.renbetor.mall.event.SignEvent;
import com.renbetor.mall.event.TeamCancelEvent;
import com.renbetor.mall.event.TeamPayEvent;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.user.viewbinder.UserAwardViewBinder;
import com.renbetor.mall.user.viewbinder.UserReserveViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ShareHelper;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

// 拼单明细列表
public class UserReserveListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.tv_rule)
    public AppCompatTextView tvRule;

    /**
     * Indexed by tab position; createPage appends in loop order, so index i matches pageTitles[i].
     */
    public List<RecyclerView> pageViews;
    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * The request's page number is the only paging state per tab, and loadData both advances and
     * rolls it back.
     */
    public SparseArray<BasePagerRequest> pageRequests;
    /**
     * The same Items instance is handed to the tab's adapter in createPage and changed in place,
     * so the adapter only sees changes through the notify calls in loadData.
     */
    public SparseArray<Items> pageItems;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserReserveListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_reserve_list;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton());

        // Registered before the first load and unregistered in onDestroy; the subscribers below
        // run on the main thread.
        EventBus.getDefault().register(this);//注册
        pageViews = new ArrayList<>();
        pageRequests = new SparseArray<>();
        pageItems = new SparseArray<>();
        String[] pageTitles = new String[]{"我的拼单", "领取返现"};
        // Order matters in each pass: the request and Items must exist before createPage reads
        // pageItems and loadData reads both, and pageViews must be filled before the pager adapter
        // is built.
        for (int i = 0; i < pageTitles.length; i++) {
            BasePagerRequest pagerReq = new PromoteReq();
            pageRequests.put(i, pagerReq);
            pageItems.put(i, new Items());
            createPage(i);
            loadData(false, i);
        }
        pagerAdapter = new CommonViewsPagerAdapter(pageViews, pageTitles);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        int def = 35;
        commonTabView.setupWithViewPager(mContentViewPager, def, 13, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Blocks touches on the list while a refresh or load-more is running, so rows cannot be
        // tapped in the middle of a request.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
    }

    @Override
    public void initListener() {
        // Both gestures load only the current tab, and the other tab keeps whatever it last
        // loaded.
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->
            loadData(false, mContentViewPager.getCurrentItem()));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout ->
            loadData(true, mContentViewPager.getCurrentItem()));

        mContentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The rules link is shown only while the order tab (0) is selected.
                tvRule.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering when registration never happened, for example if initData
        // did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshReserveEvent event) {
        // Order-list changes reload tab 0 only, while SignEvent below reloads both tabs.
        if (event.isRefresh) {
            loadData(false, 0);
        }
    }

    //拼单支付后
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TeamPayEvent event) {
        if (event.isSuccess) {
            loadData(false, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignEvent event) {
        if (event.isRefresh) {
            loadData(false, 0);
            loadData(false, 1);
        }
    }

    @OnClick({R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rule:
                //拼团规则
                UserTeamRulesActivity.start(this);
                break;
        }
    }

    //刷新某一个列表
    public static void reloadPage(UserReserveListActivity activity, boolean isLoadMore,
                                  int position) {
        activity.loadData(isLoadMore, position);
    }

    private void createPage(int index) {
        RecyclerView recyclerView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();

        // Tab 0 rows report action codes 1–5 through the reserve binder; every other tab uses the
        // award binder, whose only callback is claim.
        if (index == 0) {
            adapter.register(ProductBean.class, new UserReserveViewBinder(this, (item, position, type) -> {
                switch (type) {
                    case 1://取消拼单
                        // cancelPiece runs only if the user confirms the dialog.
                        new NewCommonDialog(UserReserveListActivity.this, () -> cancelPiece(item))
                                .setTitleText("扣除已得返现！原路退回！")
                                .toggle();
                        break;
                    case 2://分享得返现
                        ShareHelper.sharePieceGoods(UserReserveListActivity.this, item, item.getPieceId());
                        break;
                    case 3:
                        UserSignActivity.start(UserReserveListActivity.this, item.getAppointmentId());
                        break;
                    case 4://发货
                        // The confirmation text depends on getIsPhoneCharge: when it is 0 it shows
                        // the shipping address, and for any other value it shows the top-up phone
                        // number.
                        new NewCommonDialog(UserReserveListActivity.this, () -> sendGoods(item), null)
                                .setTitleSpanned(item.getIsPhoneCharge() == 0 ?
                                        Html.fromHtml("订单48小时内发出，节假日略有延迟。<br>如需更改，" +
                                                "请至【待发货】订单内修改地址<br>收货地址为：<font color='#f21553'>" + item.getDetailAddress() + "</font>") :
                                        Html.fromHtml("不支持修改充值号码！如需修改充值号码！<br>请【取消拼" +
                                                "单】！重新下单！<br>您收货充值手机号为：<font color='#f21553'>" + item.getPhone() + "</font>"))
                                .setCancelText("取消")
                                .setSubmitText("确定")
                                .toggle();
                        break;
                    case 5://继续签到
                        new NewCommonDialog(UserReserveListActivity.this,
                                () -> continueSign(item), null)
                                .setTitleText("是否继续签到7次！领取更多红包！")
                                .setCancelText("取消")
                                .setSubmitText("确定")
                                .toggle();
                        break;
                }
            }));
        } else {
            adapter.register(ProductBean.class, new UserAwardViewBinder(this,
                    (item, position) -> pickUp(item, position)));
        }

        // Renders the HeadViewData row that loadData inserts for an empty first page, filling it
        // with the empty-state view.
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(
                R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                emptyView.showNotData();
            }
        });

        adapter.setItems(pageItems.get(index));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        pageViews.add(recyclerView);
    }

    private void loadData(boolean isLoadMore, int position) {
        BasePagerRequest pagerReq = pageRequests.get(position);
        // Saved so that a failed or empty response can roll the page number back.
        final int prevPageNum = pagerReq.getPageNum();
        // Load-more moves page 3 to 4, while refresh always restarts at page 1.
        if (isLoadMore) {
            pagerReq.setPageNum(pagerReq.getPageNum() + 1);
        } else {
            pagerReq.setPageNum(1);
        }

        // Position 0 queries the order list, and any other position queries the rebate list.
        String url = position == 0 ?
                "https://api.shop.example/app/my/queryMyApprointmentList" :
                "https://api.shop.example/app/my/queryRebateList";
        HttpUtil.postJson(this, url, JsonUtil.toJson(pagerReq), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                // With rows shown, the page number goes back to the saved value: a failed
                // load-more from 2 to 3 restores 2, and a failed refresh that reset 4 to 1
                // restores 4. With no rows, it drops by one from the value just set, so a failed
                // first refresh leaves 0.
                pagerReq.setPageNum(pageItems.get(position).isEmpty() ? pagerReq.getPageNum() - 1 : prevPageNum);
                smartRefreshLayout.finishRefresh(false);
                // Both indicators are finished because either one may be running.
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductPageRes res) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A null body or list gets the same page rollback as a failure, and the shown rows
                // stay unchanged.
                if (res == null || res.getList() == null) {
                    pagerReq.setPageNum(pageItems.get(position).isEmpty() ? pagerReq.getPageNum() - 1 : prevPageNum);
                } else {
                    Items items = pageItems.get(position);
                    if (!isLoadMore) {
                        items.clear();
                        if (res.getList().isEmpty()) {
                            // An empty refresh result becomes one HeadViewData row, so the tab
                            // shows the empty view instead of a blank list.
                            items.add(new HeadViewData());
                        } else {
                            items.addAll(res.getList());
                        }
                    } else {
                        if (res.getList().isEmpty()) {
                            // An empty load-more page steps the number back, so after asking for
                            // page 5 and getting nothing, the next load-more asks for 5 again.
                            pagerReq.setPageNum(pagerReq.getPageNum() - 1);
                        } else {
                            items.addAll(res.getList());
                        }
                    }
                    tvRule.setVisibility(
                            mContentViewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
                    RecyclerView recyclerView = pageViews.get(position);
                    MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                    adapter.setItems(items);
                    if (!isLoadMore) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The insert range starts at the new size minus the added count; with 20
                        // rows and 10 appended, it starts at 20 and covers 10 rows.
                        adapter.notifyItemRangeInserted(pageItems.get(position).size() - res.getList().size(),
                                res.getList().size());
                    }
                }
            }
        });
    }

    private void pickUp(ProductBean item, int position) {
        showLoading("领取中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/my/pickUpById",
                JsonUtil.toJson(item), new BaseJsonCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(String data) {
                        hideLoading();
                        ToastUtils.showToast("领取成功！");
                        // Removes the row by the adapter position captured when the row was
                        // tapped, and always from tab 1, the claim list.
                        pageItems.get(1).remove(position);
                        RecyclerView recyclerView = pageViews.get(1);
                        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }
                        // Tells other screens that the user's balance data changed after a claim.
                        EventBus.getDefault().post(new UserInfoEvent(true));
                    }
                });
    }

    private void cancelPiece(ProductBean item) {
        showLoading("取消中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/my/cancelPiece",
                JsonUtil.toJson(item), new BaseJsonCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(String data) {
                        hideLoading();
                        ToastUtils.showToast("已取消");
                        // Reloads the reserve tab, where the cancel started, whichever tab is
                        // visible when the response arrives.
                        reloadPage(UserReserveListActivity.this, false,
                                0);
                        // Lets other screens know that a group order was cancelled.
                        EventBus.getDefault().post(new TeamCancelEvent(true));
                    }
                });
    }

    private void sendGoods(ProductBean item) {
        showLoading("发货中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/my/send",
                JsonUtil.toJson(item), new BaseJsonCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        hideLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(String data) {
                        hideLoading();
                        ToastUtils.showToast("已发货");
                        // Shipping only changes the order list, so only tab 0 reloads.
                        reloadPage(UserReserveListActivity.this, false, 0);
                    }
                });
    }

    //继续签到
    private void continueSign(ProductBean item) {
        showLoading("签到中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/my/continueSign",
                JsonUtil.toJson(item), new BaseJsonCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        hideLoading();

                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onData(String data) {
                        hideLoading();

                        // A continued sign-in can change both orders and cash-back, so both tabs
                        // reload; no success toast is shown.
                        reloadPage(UserReserveListActivity.this, false, 0);
                        reloadPage(UserReserveListActivity.this, false, 1);
                    }
                });
    }
}
