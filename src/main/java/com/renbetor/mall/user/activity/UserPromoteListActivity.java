/*
 * Shows the user's promotion earnings as a header with avatar, name, member grade and reward
 * amounts, above two tabs of users loaded page by page. Each tab index keys its RecyclerView,
 * request object and Items. initView builds each page before requesting it, and refresh or
 * load-more act only on the visible tab. The header comes from a separate request that runs at
 * start, on every refresh and after a successful claim, and bindPromoteInfo then redraws it from
 * promoteInfo. The claim button is enabled only while the unclaimed amount is above zero.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.dialog.PromoteShareDialog;
import com.renbetor.mall.home.viewbinder.HomeProductExerciseUserViewBinder;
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
import app.util.ClickThrottle;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class UserPromoteListActivity extends BaseActivity {

    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_rank)
    public AppCompatImageView ivRank;
    @BindView(R.id.tv_money_diff)
    public AppCompatTextView tvMoneyDiff;
    @BindView(R.id.tv_total_award)
    public AppCompatTextView tvTotalAward;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;

    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * Keyed by tab index: pageViews.get(i), promoteReqs.get(i) and itemsArray.get(i) all belong to
     * tab i.
     */
    public List<RecyclerView> pageViews;
    public SparseArray<PromoteReq> promoteReqs;
    public SparseArray<Items> itemsArray;

    /**
     * Holds the last header response; initView starts it as an empty PromoteRes, and only a
     * non-null response replaces it, so a failed or empty reload keeps the old values.
     */
    public PromoteRes promoteInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_promote_list;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("", R.mipmap.ic_back_white));

        pageViews = new ArrayList<>();
        promoteReqs = new SparseArray<>();
        itemsArray = new SparseArray<>();
        promoteInfo = new PromoteRes();

        // The two titles give two tabs, and the loop index is the tab index used for the request,
        // the list and the page.
        String[] mTitleDataList = new String[]{"直邀用户", "间邀收益"};
        for (int i = 0; i < mTitleDataList.length; i++) {
            promoteReqs.put(i, new PromoteReq());
            itemsArray.put(i, new Items());

            // Each tab gets its own row binder, built with that tab's index.
            HomeProductExerciseUserViewBinder viewBinder = new HomeProductExerciseUserViewBinder(this, i);
            // The placeholder binder created in addPage captures each tab's empty-state text.
            String emptyText = i == 0 ? "暂无直邀用户" : "暂无间邀收益";
            // addPage appends, so building pages in ascending i keeps pageViews.get(i) at tab i,
            // which the response handler in requestData relies on.
            addPage(UserInfo.class, viewBinder, i, emptyText);

            // Both tabs load their first page at once, not only the visible one.
            requestData(false, i);
        }

        pagerAdapter = new CommonViewsPagerAdapter(pageViews, mTitleDataList);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);

        commonTabView.setupWithViewPager(mContentViewPager, 50, 13, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        // While a refresh or a load-more is running, touches on the list content are blocked.
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // 加载邀请信息
        loadRebateAmount();
    }

    @Override
    public void initListener() {

        // A refresh reloads the header and the visible tab only, and the other tab keeps its rows
        // and its page number.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRebateAmount();
            int index = mContentViewPager.getCurrentItem();
            requestData(false, index);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            int index = mContentViewPager.getCurrentItem();
            requestData(true, index);
        });
    }

    @OnClick({R.id.btn_leader_board, R.id.btn_rule, R.id.btn_share, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_leader_board:
                UserLeaderBoardListActivity.start(this);
                break;
            case R.id.btn_rule:
                RebareDescriptionActivity.start(this);
                break;
            case R.id.btn_share:
                // Sharing needs a login; without one, the one-click login flow starts instead of
                // the dialog.
                if (isLogin()) {
                    new PromoteShareDialog(this).toggleVisibility();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.btn_submit:
                // When ClickThrottle reports a short interval since the last click, the tap does
                // nothing, so no claim request is sent.
                if (!ClickThrottle.isWithinShortInterval()) {
                    extractAmount();
                }
                break;

            default:
                break;
        }
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, UserPromoteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 添加页面集合
     *
     * @param binderClass 列表数据类型
     * @param itemBinder  列表数据的绑定器
     * @param index       页面下标
     * @param emptyText   无数据时的提示
     */
    private void addPage(Class binderClass, ItemViewBinder itemBinder, int index, String emptyText) {
        // Each page is a plain RecyclerView with its own MultiTypeAdapter, which draws binderClass
        // rows with itemBinder and a HeadViewData row as the empty-state view.
        RecyclerView pageView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(binderClass, itemBinder);
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                UIEmptyView viewById = holder.itemView.findViewById(R.id.empty_view);
                // emptyText is the value passed for this tab and is fixed when the page is built.
                viewById.showNotData(emptyText);
            }
        });
        // The adapter shares the tab's Items object, which requestData later clears and fills.
        adapter.setItems(itemsArray.get(index));
        pageView.setAdapter(adapter);
        pageView.setLayoutManager(new WrapperLinearLayoutManager(this));

        pageViews.add(pageView);
    }

    /**
     * 获取数据
     */
    private void requestData(boolean isLoadMore, int index) {

        // Request state persists per tab, so each tab's page number survives across calls.
        PromoteReq req = promoteReqs.get(index);

        // 1直邀、2间邀
        req.setType(index + 1);

        // This value is saved so that a failed call can return to the page still on screen; e.g.
        // with pages 1–2 shown, load-more asks for page 3, and a failure resets it to 2.
        int lastPageNum = req.getPageNum();
        if (isLoadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            // A refresh restarts at page 1, whatever was loaded before.
            req.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/league/getNYRebateList", JsonUtil.toJson(req), new BaseJsonCallback<PromoteRes>() {

            @Override
            public void onFailure(int code, String msg) {
                // On failure, an empty tab steps back one page (e.g. from 1 to 0), so the next
                // load asks for page 1 again. Otherwise the number returns to its value before
                // this call, which keeps the page count matched to the rows on screen.
                req.setPageNum(itemsArray.get(index).isEmpty() ? req.getPageNum() - 1 : lastPageNum);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(PromoteRes data) {
                // Both indicators close after a 200 ms delay, because the callback doesn't know
                // which gesture started it.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                // A missing body or list is treated like a failure when setting the page number.
                if (data == null || data.getList() == null) {
                    req.setPageNum(itemsArray.get(index).isEmpty() ? req.getPageNum() - 1 : lastPageNum);
                    return;
                }

                Items itemList = itemsArray.get(index);

                if (!isLoadMore) {
                    itemList.clear();

                    if (data.getList().isEmpty()) {
                        // An empty first page becomes a single HeadViewData row, so the tab's
                        // empty-state text shows instead of a blank list.
                        itemList.add(new HeadViewData());
                    } else {
                        itemList.addAll(data.getList());
                    }
                } else {
                    if (data.getList().isEmpty()) {
                        // No rows came back, so the page number steps back and the next load-more
                        // asks for the same page again.
                        req.setPageNum(req.getPageNum() - 1);
                    } else {
                        itemList.addAll(data.getList());
                    }
                }

                RecyclerView pageView = pageViews.get(index);
                MultiTypeAdapter adapter = (MultiTypeAdapter) pageView.getAdapter();

                // itemList is the object already given in addPage, so setting it again keeps the
                // adapter and the list in step.
                adapter.setItems(itemList);

                if (!isLoadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    int itemCount = data.getList().size();
                    // New rows sit at the end; e.g. 15 rows plus 5 new ones gives a size of 20, so
                    // the insertion starts at 15 with a count of 5.
                    int positionStart = itemsArray.get(index).size() - itemCount;
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        });
    }

    /**
     * 获取邀请数据
     */
    private void loadRebateAmount() {

        // Sends an empty BaseRequest; on failure only a toast is shown and the header stays as it
        // was.
        HttpUtil.postJson(this, "https://api.shop.example/app/league/getNYRebateAmount", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(PromoteRes data) {
                if (data == null) {
                    return;
                }
                // The field is replaced before the bind call because bindPromoteInfo reads
                // promoteInfo rather than taking an argument.
                promoteInfo = data;

                bindPromoteInfo();
            }
        });
    }

    /**
     * 领取赏金
     */
    private void extractAmount() {

        // The loading dialog is hidden in both the failure and the data callback.
        showLoading("领取中...");

        HttpUtil.postJson(this, "https://api.shop.example/app/league/extractNYAmount", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(String data) {
                hideLoading();
                ToastUtils.showToast("钱包内查看");

                // Reloading the header refreshes the amounts, and through bindPromoteInfo it
                // disables the button once nothing is left to claim.
                loadRebateAmount();
            }
        });
    }

    /**
     * 绑定邀请信息
     */
    private void bindPromoteInfo() {
        ImageLoader.loadCircleImage(UserPromoteListActivity.this, promoteInfo.getHeadImg(), ivHead);
        tvName.setText(promoteInfo.getNickName());
        // Grades 1 and 2 show the amount still needed to reach the next grade, and grade 3 shows a
        // message with no amount. Any other grade leaves the rank image and text unchanged.
        switch (promoteInfo.getUserGrade()) {
            case 1:
                ivRank.setImageResource(R.mipmap.ic_cuprum_new);
                // The amount is built into HTML so it can be coloured; e.g. a diff of 50 shows
                // 差¥50 in that colour.
                tvMoneyDiff.setText(Html.fromHtml("差<font color='#f21553'>¥" + promoteInfo.getDiff() + "</font>即可达到白银会员，享更多佣金"));
                break;
            case 2:
                ivRank.setImageResource(R.mipmap.ic_silver_new);
                tvMoneyDiff.setText(Html.fromHtml("差<font color='#f21553'>¥" + promoteInfo.getDiff() + "</font>即可达到黄金会员，享更多佣金"));
                break;
            case 3:
                ivRank.setImageResource(R.mipmap.ic_gold_new);
                tvMoneyDiff.setText("您已成为尊贵的黄金会员！可享最高佣金分成!");
                break;

            default:
                break;
        }

        tvTotalAward.setText(promoteInfo.getExtendAmount());

        // Only a positive unclaimed amount enables the button; e.g. 12.5 shows 12.5 and makes the
        // button clickable. An amount of 0 or less shows 0 and turns clickability off, so taps
        // stop reaching extractAmount.
        if (promoteInfo.getUnCashAmount() > 0.0) {
            tvMoney.setText(String.valueOf(promoteInfo.getUnCashAmount()));
            btnSubmit.setSelected(true);
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        } else {
            tvMoney.setText("0");
            btnSubmit.setSelected(false);
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white_40));
        }
    }
}
