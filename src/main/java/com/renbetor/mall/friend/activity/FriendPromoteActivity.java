/*
 * Shows the user's earnings summary and three paged lists (tabs 0 to 2), each with its own
 * RecyclerView, row list and request object, and lets the user claim earnings. initData builds
 * every tab before loading it: it puts the tab's Items and PromoteReq into the SparseArrays, then
 * addTabView appends the tab's RecyclerView, so the tab index is both the SparseArray key and the
 * position in mRecyclerViews. Each loader writes into the shared Items of its tab and tells that
 * tab's adapter. Pull-to-refresh and load-more act only on the tab the pager shows.
 * fetchRebateAmount fills the totals and turns the claim button on or off, and extractAmount
 * claims and then calls it again.
 */
package com.renbetor.mall.friend.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.AgreementWebViewActivity;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;
import com.renbetor.mall.user.activity.UserAddFriendActivity;
import com.renbetor.mall.user.viewbinder.UserPromoteAwardViewBinder;
import com.renbetor.mall.user.viewbinder.UserPromoteRebateViewBinder;
import com.renbetor.mall.user.viewbinder.UserPromoteViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FriendPromoteActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_promote;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("创作者中心"));

        // These three collections must exist before the loop, because addTabView reads
        // mItemsByTabIndex and appends to mRecyclerViews.
        mRecyclerViews = new ArrayList<>();
        mPromoteRequests = new SparseArray<>();
        mItemsByTabIndex = new SparseArray<>();

        String[] tabTitles = new String[]{"我的推广", "带货佣金", "我的打赏"};
        // The request and Items are put before addTabView, because addTabView hands
        // mItemsByTabIndex.get(tabIndex) to the adapter. The loaders hard-code the indexes 0, 1
        // and 2, so the switch order must match the title order.
        for (int tabIndex = 0; tabIndex < tabTitles.length; tabIndex++) {
            mPromoteRequests.put(tabIndex, new PromoteReq());
            mItemsByTabIndex.put(tabIndex, new Items());

            //view体绑定
            switch (tabIndex) {
                case 0://我的推广
                    addTabView(UserInfo.class, new UserPromoteViewBinder(this), tabIndex, "暂无数据");
                    // The first page of each tab is requested at once, not when the tab is first
                    // shown; false means page 1.
                    loadRebates(false);
                    break;
                case 1://带货佣金
                    addTabView(ArticleBean.class, new UserPromoteRebateViewBinder(this), tabIndex, "暂无数据");
                    loadProductRebates(false);
                    break;
                case 2://我的打赏
                    addTabView(ArticleBean.class, new UserPromoteAwardViewBinder(this), tabIndex, "暂无数据");
                    loadRewards(false);
                    break;
            }
        }

        // The pager shows mRecyclerViews in the order addTabView appended them, which is the order
        // of tabTitles.
        mPagerAdapter = new CommonViewsPagerAdapter(mRecyclerViews, tabTitles);
        mContentViewPager.setAdapter(mPagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 15, 13, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // The list content is disabled while a refresh or load-more runs.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);


        // The summary is fetched apart from the lists, so it updates even when a list request
        // fails.
        fetchRebateAmount();
    }

    @Override
    public void initListener() {
        // A refresh reloads the summary but only the current tab's page 1. The other tabs keep the
        // rows they already have.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新收益统计
            fetchRebateAmount();

            int currentIndex = mContentViewPager.getCurrentItem();
            switch (currentIndex) {
                case 0://我的推广
                    loadRebates(false);
                    break;
                case 1://带货佣金
                    loadProductRebates(false);
                    break;
                case 2://我的打赏
                    loadRewards(false);
                    break;
            }
        });

        // Load-more asks only the visible tab for its next page. Each tab's page number lives in
        // its own PromoteReq, so switching tabs does not mix pages.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            int currentIndex = mContentViewPager.getCurrentItem();
            switch (currentIndex) {
                case 0:
                    loadRebates(true);
                    break;
                case 1:
                    loadProductRebates(true);
                    break;
                case 2:
                    loadRewards(true);
                    break;
            }
        });
    }


    /**
     * The binding class wires all four buttons to this method through debouncing listeners.
     */
    @OnClick({R.id.btn_submit, R.id.btn_create, R.id.btn_rule, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://领取
                // extractAmount goes to the dialog as a callback instead of running at once, so
                // the claim waits on the confirmation.
                new CommonDialog(this, () -> {
                    extractAmount();
                }).setTitleText("确定领取收益吗？")
                        .getDialog().show();
                break;
            case R.id.btn_create:
                // An empty ArticleBean is passed.
                CreatePhotoArticleActivity.start(this, new ArticleBean());
                break;
            case R.id.btn_rule:
                AgreementWebViewActivity.start(this, "佣金规则", "https://www.shop.example/commission.html?type=app");
                break;
            case R.id.btn_add:
                UserAddFriendActivity.start(this, true);
                break;
        }
    }

    @BindView(R.id.tv_total_reward)
    public AppCompatTextView tvTotalReward;//收益累计

    @BindView(R.id.tv_total_extend_amount)
    public AppCompatTextView tvTotalExtendAmount;

    @BindView(R.id.tv_total_abroad)
    public AppCompatTextView tvTotalAbroad;

    @BindView(R.id.tv_un_cash_amount)
    public AppCompatTextView tvUnCashAmount;//可领取收益

    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;//领取

    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;//Tab栏

    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;//内容

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * mRecyclerViews holds one view per tab in tab order. mItemsByTabIndex holds the row list each
     * tab's adapter shows. mPromoteRequests keeps each tab's paging state between calls.
     */
    public CommonViewsPagerAdapter mPagerAdapter;
    public List<RecyclerView> mRecyclerViews;
    public SparseArray<Items> mItemsByTabIndex;
    public SparseArray<PromoteReq> mPromoteRequests;

    //获取收益统计
    private void fetchRebateAmount() {
        // The body is a serialized empty BaseRequest. The response is a PromoteRes that carries
        // the totals.
        HttpUtil.postJson(this, "https://api.shop.example/app/league/getRebateAmount", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<PromoteRes>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onData(PromoteRes res) {
                // On a null response, all fields and the button keep their previous state.
                if (res == null) return;

                tvTotalReward.setText(res.getReward());
                tvTotalExtendAmount.setText(res.getExtendAmount());
                tvTotalAbroad.setText(res.getAbroad());
                // Only a positive amount turns on the claim button. For an amount of 0, or below
                // it, the text shows "0", the button stops taking clicks and it gets the lighter
                // color.
                if (res.getUnCashAmount() > 0) { //有收益可领取
                    tvUnCashAmount.setText(String.valueOf(res.getUnCashAmount()));
                    btnSubmit.setSelected(true);
                    btnSubmit.setClickable(true);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(FriendPromoteActivity.this, R.color.color_yellow_ff8500));
                } else {
                    tvUnCashAmount.setText("0");
                    btnSubmit.setSelected(false);
                    btnSubmit.setClickable(false);
                    btnSubmit.setBackgroundColor(ContextCompat.getColor(FriendPromoteActivity.this, R.color.color_yellow_ff8500_40));
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    //一键提取收益
    private void extractAmount() {
        // The loading indicator is hidden in both callbacks, so it always goes away.
        showLoading("领取中...");
        HttpUtil.postJson(this, "https://api.shop.example/app/league/extractAmount", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<String>() {
            @Override
            public void onData(String d) {
                hideLoading();
                ToastUtils.showToast("钱包内查看");

                // The summary is fetched again after a claim, so the shown amount and the button
                // state follow the server.
                fetchRebateAmount();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

    //我的推广列表
    private void loadRebates(boolean loadMore) {
        // Shared paging for all three loaders. A refresh sets page 1. A load-more bumps the page
        // first, then rolls it back when the response fails, is null, or adds nothing, so the next
        // load-more asks for the same page again. Example: at page 3, a failed load-more tries 4
        // and goes back to 3. A failed refresh goes back to the page of the rows still shown, or
        // to 0 when none are, so the next load-more asks for the page after them.
        PromoteReq promoteReq = mPromoteRequests.get(0);
        // The page number is kept from before the change, so a failed call can restore it.
        int prevPageNum = promoteReq.getPageNum();
        // The type marks which list is wanted: 1 here, 2 for product rebates and 3 for rewards.
        promoteReq.setType(1);
        if (loadMore) {
            promoteReq.setPageNum(promoteReq.getPageNum() + 1);
        } else {
            promoteReq.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/league/queryRebateList", JsonUtil.toJson(promoteReq), new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onData(PromoteRes res) {
                // Both animations are finished because the callback does not track whether a
                // refresh or a load-more started it. The 200 is a delay in milliseconds.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (res == null || res.getList() == null) {
                    promoteReq.setPageNum(mItemsByTabIndex.get(0).isEmpty() ? 0 : prevPageNum);
                    return;
                }
                Items items = mItemsByTabIndex.get(0);
                if (!loadMore) {
                    items.clear();
                    // An empty first page is shown as a single HeadViewData row, which the
                    // empty-view binder from addTabView draws with the tab's empty text. That row
                    // makes the list non-empty, so a later failure restores prevPageNum instead of
                    // 0.
                    if (res.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(res.getList());
                    }
                } else {
                    if (res.getList().isEmpty()) {
                        promoteReq.setPageNum(promoteReq.getPageNum() - 1);
                    } else {
                        items.addAll(res.getList());
                    }
                }
                RecyclerView recyclerView = mRecyclerViews.get(0);
                MultiTypeAdapter itemsAdapter = (MultiTypeAdapter) recyclerView.getAdapter();
                // The adapter gets the same Items instance again, so the rows it holds match the
                // list just changed.
                itemsAdapter.setItems(items);

                if (!loadMore) {
                    itemsAdapter.notifyDataSetChanged();
                } else {
                    // The new rows sit at the end. With 20 rows shown and 10 received, the size is
                    // 30, so the insert starts at 30 − 10 = 20 and counts 10. An empty page gives
                    // a count of 0.
                    itemsAdapter.notifyItemRangeInserted(mItemsByTabIndex.get(0).size() - res.getList().size(), res.getList().size());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                promoteReq.setPageNum(mItemsByTabIndex.get(0).isEmpty() ? 0 : prevPageNum);

                // finish(false) ends the animation as a failure. The page number was already
                // rolled back above.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    //带货佣金列表
    private void loadProductRebates(boolean loadMore) {
        // Same flow as loadRebates, with tab 1, type 2 and an ArticleBean response whose getList
        // supplies the rows.
        PromoteReq promoteReq = mPromoteRequests.get(1);
        int prevPageNum = promoteReq.getPageNum();
        promoteReq.setType(2);
        if (loadMore) {
            promoteReq.setPageNum(promoteReq.getPageNum() + 1);
        } else {
            promoteReq.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/league/queryProductRebateList", JsonUtil.toJson(promoteReq), new BaseJsonCallback<ArticleBean>() {
            @Override
            public void onData(ArticleBean res) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (res == null || res.getList() == null) {
                    promoteReq.setPageNum(mItemsByTabIndex.get(1).isEmpty() ? 0 : prevPageNum);
                    return;
                }
                Items items = mItemsByTabIndex.get(1);
                if (!loadMore) {
                    items.clear();
                    if (res.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(res.getList());
                    }
                } else {
                    if (res.getList().isEmpty()) {
                        promoteReq.setPageNum(promoteReq.getPageNum() - 1);
                    } else {
                        items.addAll(res.getList());
                    }
                }
                RecyclerView recyclerView = mRecyclerViews.get(1);
                MultiTypeAdapter itemsAdapter = (MultiTypeAdapter) recyclerView.getAdapter();
                itemsAdapter.setItems(items);

                if (!loadMore) {
                    itemsAdapter.notifyDataSetChanged();
                } else {
                    // Same offset as tab 0: the new size minus the number of rows received.
                    itemsAdapter.notifyItemRangeInserted(mItemsByTabIndex.get(1).size() - res.getList().size(), res.getList().size());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                promoteReq.setPageNum(mItemsByTabIndex.get(1).isEmpty() ? 0 : prevPageNum);

                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    //我的打赏列表
    private void loadRewards(boolean loadMore) {
        // Same flow as loadRebates, with tab 2, type 3 and an ArticleBean response.
        PromoteReq promoteReq = mPromoteRequests.get(2);
        int prevPageNum = promoteReq.getPageNum();
        promoteReq.setType(3);
        if (loadMore) {
            promoteReq.setPageNum(promoteReq.getPageNum() + 1);
        } else {
            promoteReq.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/league/queryRewardList", JsonUtil.toJson(promoteReq), new BaseJsonCallback<ArticleBean>() {
            @Override
            public void onData(ArticleBean res) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (res == null || res.getList() == null) {
                    promoteReq.setPageNum(mItemsByTabIndex.get(2).isEmpty() ? 0 : prevPageNum);
                    return;
                }
                Items items = mItemsByTabIndex.get(2);
                if (!loadMore) {
                    items.clear();
                    if (res.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(res.getList());
                    }
                } else {
                    if (res.getList().isEmpty()) {
                        promoteReq.setPageNum(promoteReq.getPageNum() - 1);
                    } else {
                        items.addAll(res.getList());
                    }
                }
                RecyclerView recyclerView = mRecyclerViews.get(2);
                MultiTypeAdapter itemsAdapter = (MultiTypeAdapter) recyclerView.getAdapter();
                itemsAdapter.setItems(items);

                if (!loadMore) {
                    itemsAdapter.notifyDataSetChanged();
                } else {
                    itemsAdapter.notifyItemRangeInserted(mItemsByTabIndex.get(2).size() - res.getList().size(), res.getList().size());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // With no rows shown the page goes to 0, so the next load-more asks for page 1.
                promoteReq.setPageNum(mItemsByTabIndex.get(2).isEmpty() ? 0 : prevPageNum);

                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Builds one tab's RecyclerView and appends it to mRecyclerViews, so calls must come in tab
     * order. The adapter takes the tab's Items instance from mItemsByTabIndex, which the loaders
     * later change in place. It has two registered types: the tab's row class and HeadViewData for
     * the empty state.
     */
    private void addTabView(Class itemClazz, ItemViewBinder itemBinder, int tabIndex, String emptyText) {
        RecyclerView itemsRecyclerView = new RecyclerView(this);
        MultiTypeAdapter itemsAdapter = new MultiTypeAdapter();
        itemsAdapter.register(itemClazz, itemBinder);
        itemsAdapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                final UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                // emptyText is captured by the binder, so each tab shows its own text.
                emptyView.showNotData(emptyText);
            }
        });
        itemsAdapter.setItems(mItemsByTabIndex.get(tabIndex));
        itemsRecyclerView.setAdapter(itemsAdapter);
        // Tab 1 uses a two-column staggered grid with a 15dp left padding. clipToPadding false
        // lets rows scroll through that padding area.
        if (tabIndex == 1) {//瀑布流布局
            itemsRecyclerView.setClipToPadding(false);//才能看到内边距
            itemsRecyclerView.setPadding(QMUIDisplayHelper.dp2px(this, 15), 0, 0, 0);
            itemsRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            itemsRecyclerView.setPadding(0, 0, 0, 0);
            // The other tabs use a single-column linear layout with no padding.
            itemsRecyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        }
        mRecyclerViews.add(itemsRecyclerView);
    }


    /**
     * Opens the screen with no extras, so nothing is passed in through the intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FriendPromoteActivity.class));
    }

}
