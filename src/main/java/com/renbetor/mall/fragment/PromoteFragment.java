/*
 * Drives a promotion screen: a header with the user's reward summary and a withdraw button, a
 * vertical banner, and two tabbed, paged lists of invite records. Each tab index (0 and 1) keys
 * its own entry in recyclerViews, requests and items, and the ViewPager page at the same position
 * shows it, so all four must stay in the same order. initView builds both pages, starts their
 * first loads and fetches the summary. Pull-to-refresh, load-more and the login, logout and
 * user-info EventBus events all reload the summary and the visible tab. Each network callback
 * writes back into the shared per-tab state before it updates the adapter.
 */
package com.renbetor.mall.fragment;

import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.dialog.PromoteShareDialog;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.home.viewbinder.HomeProductExerciseUserViewBinder;
import com.renbetor.mall.promote.adapter.PromoteBannerJoinUserAdapter;
import com.renbetor.mall.user.activity.RebareDescriptionActivity;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen built from the fragment_promote layout; its views are bound by
 * PromoteFragment_ViewBinding before initView runs.
 */
public class PromoteFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.ll_rank)
    public LinearLayout llRank;
    @BindView(R.id.iv_rank)
    public AppCompatImageView ivRank;
    @BindView(R.id.tv_money_diff)
    public AppCompatTextView tvMoneyDiff;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.tv_total_award)
    public AppCompatTextView tvTotalAward;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;
    /**
     * Rows come from the summary's scroll list in updateView, not from the invite lists.
     */
    @BindView(R.id.banner_view)
    public BannerViewPager<UserInfo> bannerViewPager;

    /**
     * One list per tab, appended by createPage in tab order, so index i is both the ViewPager page
     * and the tab passed to loadRebateList.
     */
    public List<RecyclerView> recyclerViews;
    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * Per-tab paging state that outlives single calls; loadRebateList changes pageNum in place and
     * restores it when a page fails or comes back empty.
     */
    public SparseArray<PromoteReq> requests;
    /**
     * Per-tab rows; the same Items object is handed to that tab's adapter, so clearing or
     * appending here changes what is shown.
     */
    public SparseArray<Items> items;
    /**
     * Last summary that arrived with data; a null response leaves the previous one in place.
     */
    public PromoteRes promoteRes;

    /**
     * Arguments are an empty Bundle, so the fragment reads no launch parameters.
     */
    public static PromoteFragment newInstance() {
        Bundle args = new Bundle();
        PromoteFragment fragment = new PromoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promote;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerViews = new ArrayList<>();
        requests = new SparseArray<>();
        items = new SparseArray<>();
        promoteRes = new PromoteRes();
        final String[] strings = {"直邀用户", "间邀收益"};
        for (int i = 0; i < strings.length; i++) {
            // The request and items entries must exist before createPage and loadRebateList, which
            // both read them by index.
            requests.put(i, new PromoteReq());
            items.put(i, new Items());
            final HomeProductExerciseUserViewBinder viewBinder = new HomeProductExerciseUserViewBinder(activity, i);
            String empty = "";
            if (i == 0) {
                empty = "暂无直邀用户";
            } else {
                empty = "暂无间邀收益";
            }
            // Tab 0 gets the first empty message and tab 1 the second; the message shows only in
            // the placeholder row.
            createPage(UserInfo.class, viewBinder, i, empty);
            // Safe to call here because createPage has just added the RecyclerView at this index,
            // which the callback looks up.
            loadRebateList(false, i);
        }
        // Built after the loop so that it receives both pages with the matching titles.
        pagerAdapter = new CommonViewsPagerAdapter(recyclerViews, strings);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 50, 13, 15);
        // Vertical, endlessly looping ticker that advances every 3000 ms with swiping disabled; it
        // is tied to the fragment lifecycle.
        bannerViewPager.setAutoPlay(true).setCanLoop(true).setScrollDuration(500).setUserInputEnabled(false)
                .stopLoopWhenDetachedFromWindow(false).setLifecycleRegistry(getLifecycle())
                .disallowParentInterceptDownEvent(true).setIndicatorVisibility(View.GONE).setOrientation(ViewPager2.ORIENTATION_VERTICAL)
                .setInterval(3000).setAdapter(new PromoteBannerJoinUserAdapter(activity)).create();
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // The lists ignore touches while a refresh or load is in progress.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        fetchRebateAmount();
    }

    @Override
    public void initListeners() {
        // Refresh reloads the summary but only the visible tab; the other tab keeps its rows until
        // it is refreshed while shown.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            fetchRebateAmount();
            loadRebateList(false, mContentViewPager.getCurrentItem());
        });
        // Appends the next page to whichever tab is visible when the gesture fires.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadRebateList(true, mContentViewPager.getCurrentItem());
        });
    }

    /**
     * Builds one tab page: a RecyclerView whose adapter draws rows of clazz with viewBinder and
     * draws a HeadViewData row as an empty view showing the given text.
     */
    private void createPage(Class clazz, ItemViewBinder viewBinder, int index, final String empty) {
        final RecyclerView recyclerView = new RecyclerView(activity);
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(clazz, viewBinder);
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder commonHeadViewHolder, @NonNull HeadViewData messageListHead) {
                final View itemView = commonHeadViewHolder.itemView;
                final UIEmptyView uiEmptyView = itemView.findViewById(R.id.empty_view);
                uiEmptyView.showNotData(empty);
            }
        });
        // Shares the tab's Items instance so later changes through items.get(index) reach this
        // adapter.
        adapter.setItems(items.get(index));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView so that events stop arriving once the views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * autoRefresh runs the refresh listener, so a successful login reloads the summary and the
     * visible tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event.isSuccess) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Posts an empty BaseRequest for the reward summary; on data it stores the response and
     * redraws the header, and on failure it only shows the message.
     */
    private void fetchRebateAmount() {
        final BaseRequest request = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/league/getNYRebateAmount", JsonUtil.toJson(request), new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onFailure(int errorCode, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(PromoteRes promoteRes) {
                if (promoteRes == null) return;
                PromoteFragment.this.promoteRes = promoteRes;
                updateView();
            }
        });
    }

    /**
     * Fills the header from promoteRes. The rank row is shown only when a token exists: grades 1
     * and 2 show the amount still needed to reach the next tier, with the amount in color, and
     * grade 3 shows fixed text. Any other grade leaves the icon and text as they were.
     */
    private void updateView() {
        bannerViewPager.refreshData(promoteRes.getScollList());
        ImageLoader.loadCircleImage(activity, promoteRes.getHeadImg(), ivHead);
        tvName.setText(promoteRes.getNickName());
        if (hasToken()) {
            llRank.setVisibility(View.VISIBLE);
            switch (promoteRes.getUserGrade()) {
                case 1:
                    ivRank.setImageResource(R.mipmap.ic_cuprum_new);
                    tvMoneyDiff.setText(Html.fromHtml("差<font color='#f21553'>¥" + promoteRes.getDiff() + "</font>即可达到白银会员，享更多佣金"));
                    break;
                case 2:
                    ivRank.setImageResource(R.mipmap.ic_silver_new);
                    tvMoneyDiff.setText(Html.fromHtml("差<font color='#f21553'>¥" + promoteRes.getDiff() + "</font>即可达到黄金会员，享更多佣金"));
                    break;
                case 3:
                    ivRank.setImageResource(R.mipmap.ic_gold_new);
                    tvMoneyDiff.setText("您已成为尊贵的黄金会员！可享最高佣金分成!");
                    break;
            }
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the header layout does not
            // shift on logout.
            llRank.setVisibility(View.INVISIBLE);
        }
        tvTotalAward.setText(promoteRes.getExtendAmount());
        // The withdraw button is selectable only when there is an uncashed amount; at 0 it shows
        // "0", ignores taps and uses the color_white_40 background.
        if (promoteRes.getUnCashAmount() > 0) {
            tvMoney.setText(String.valueOf(promoteRes.getUnCashAmount()));
            btnSubmit.setSelected(true);
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            tvMoney.setText("0");
            btnSubmit.setSelected(false);
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_white_40));
        }
    }

    /**
     * Loads one page for a tab. Refresh asks for page 1 and replaces the rows; load-more asks for
     * the next page and appends it. For example, with pages 1 and 2 loaded pageNum is 2 and
     * load-more asks for 3. An empty answer steps back to 2. A failure restores 2, or 0 if the tab
     * has no rows.
     */
    private void loadRebateList(boolean loadMore, final int position) {
        final PromoteReq promoteReq = requests.get(position);
        final int previousPageNum = promoteReq.getPageNum();
        // type is 1-based: 1 = direct invites tab, 2 = indirect invites tab
        promoteReq.setType(position + 1);
        if (loadMore) {
            promoteReq.setPageNum(promoteReq.getPageNum() + 1);
        } else {
            promoteReq.setPageNum(1);
        }
        // Every request asks for 5 rows.
        promoteReq.setPageSize(5);
        // The callback captures promoteReq and position, so a late response still goes to the tab
        // that asked, even if the user has switched tabs.
        HttpUtil.postJson(this, "https://api.shop.example/app/league/getNYRebateList", JsonUtil.toJson(promoteReq), new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onFailure(int errorCode, String message) {
                // roll the page back so the next request asks for it again
                promoteReq.setPageNum(items.get(position).isEmpty() ? 0 : previousPageNum);
                // Both are finished because the callback does not know whether a refresh or a
                // load-more started it.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(PromoteRes promoteRes) {
                // Closes whichever indicator is running after 200 ms, before the data is checked.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A missing list is treated like a failure and the page number is restored to its
                // value before this request, matching the rows still shown (0 when none are).
                if (promoteRes == null || promoteRes.getList() == null) {
                    promoteReq.setPageNum(items.get(position).isEmpty() ? 0 : previousPageNum);
                    return;
                }
                final Items tabItems = items.get(position);
                if (!loadMore) {
                    // A first page replaces all rows; an empty one becomes a single placeholder
                    // row, so the empty view appears instead of a blank list.
                    tabItems.clear();
                    if (promoteRes.getList().isEmpty()) {
                        tabItems.add(new HeadViewData());
                    } else {
                        tabItems.addAll(promoteRes.getList());
                    }
                } else {
                    if (promoteRes.getList().isEmpty()) {
                        // Undoes the increment from the request so that the next load-more asks
                        // for the same page again.
                        promoteReq.setPageNum(promoteReq.getPageNum() - 1);
                    } else {
                        tabItems.addAll(promoteRes.getList());
                    }
                }
                final RecyclerView recyclerView = recyclerViews.get(position);
                final MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                adapter.setItems(tabItems);
                if (!loadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    // The insert starts at the old size. For example, 5 rows plus 5 new ones gives
                    // a size of 10, so 5 items are inserted from index 5. An empty page inserts 0.
                    adapter.notifyItemRangeInserted(items.get(position).size() - promoteRes.getList().size(), promoteRes.getList().size());
                }
            }
        });
    }

    /**
     * One handler for the rule, share and withdraw buttons, chosen by view id.
     */
    @OnClick({R.id.btn_rule, R.id.btn_share, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rule:
                RebareDescriptionActivity.start(activity);
                break;
            case R.id.btn_share:
                // Sharing needs a login; without a token it starts the one-click login flow
                // instead.
                if (hasToken()) {
                    new PromoteShareDialog(activity).toggleVisibility();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.btn_submit:
                // A second guard on top of the binding's debounce, so rapid repeated taps do not
                // send more than one withdraw request.
                if (ClickThrottle.isWithinShortInterval()) return;
                extractAmount();
                break;
        }
    }

    /**
     * Requests withdrawal of the uncashed amount while a loading dialog is shown; both outcomes
     * dismiss it, and success fetches the summary again so the amount and button update.
     */
    private void extractAmount() {
        showLoading("领取中...");
        final BaseRequest request = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/league/extractNYAmount", JsonUtil.toJson(request), new BaseJsonCallback<String>() {
            @Override
            public void onData(String s) {
                dismissLoading();
                ToastUtils.showToast("钱包内查看");
                fetchRebateAmount();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                dismissLoading();
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * A logout reloads through autoRefresh so that the header drops the user's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent event) {
        if (event.isLogout) {
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Only events flagged isRefresh trigger the reload; the others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        if (event.isRefresh) {
            smartRefreshLayout.autoRefresh();
        }
    }
}
