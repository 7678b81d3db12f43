/*
 * Shows two tabs of promoted users, each a RecyclerView page inside a ViewPager. Each tab has its
 * own request object and item list, held in SparseArrays under the same tab index. initView builds
 * both pages with addPage and then requests the first page of each, so a page's RecyclerView and
 * Items exist before its response arrives. Pull-to-refresh and load-more act only on the tab
 * currently shown, and each response either replaces or extends that tab's Items and notifies its
 * adapter. The count text shows the friend or circle total passed to start, and is hidden while a
 * tab holds only the empty placeholder.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.user.viewbinder.UserPromoteInfoViewBinder;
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
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Desc 我的好友 有效好友圈子用户列表
 */
public class UserPromoteFriendListActivity extends BaseActivity {

    /**
     * Set by the generated ViewBinding from these layout ids, and set back to null again on
     * unbind.
     */
    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;

    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * Keyed by tab position: pageViews.get(i), promoteReqs.get(i) and itemsArray.get(i) all belong
     * to tab i, and requestData relies on that.
     */
    public List<RecyclerView> pageViews;
    /**
     * Each tab's request keeps its page number between calls, so load-more continues from where
     * that tab stopped.
     */
    public SparseArray<PromoteReq> promoteReqs;
    /**
     * Each Items list is the same object handed to that tab's adapter, so a change to it shows
     * once the adapter is notified.
     */
    public SparseArray<Items> itemsArray;

    /**
     * Tab 0 shows validFriendSum in the count text and tab 1 shows validCircleSum.
     */
    public int validFriendSum;// 有效好友人数
    public int validCircleSum;// 有效圈子人数

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_promote_friend_list;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton());

        Intent intent = getIntent();
        // The keys match those written in start, and a missing extra leaves the count at 0.
        validFriendSum = intent.getIntExtra("validFriendSum", 0);
        validCircleSum = intent.getIntExtra("validCircleSum", 0);

        pageViews = new ArrayList<>();
        promoteReqs = new SparseArray<>();
        itemsArray = new SparseArray<>();

        pageViews = new ArrayList<>();
        promoteReqs = new SparseArray<>();
        itemsArray = new SparseArray<>();

        // The array length fixes the tab count, and the loop index i becomes the tab index for the
        // request, the list and the page.
        String[] mTitleDataList = new String[]{"我的好友", "好友圈子"};
        for (int i = 0; i < mTitleDataList.length; i++) {
            promoteReqs.put(i, new PromoteReq());
            itemsArray.put(i, new Items());

            // addPage appends to pageViews, so adding pages in ascending i keeps pageViews.get(i)
            // pointing at tab i.
            addPage(UserInfo.class, new UserPromoteInfoViewBinder(this), i);

            // Page 1 is loaded for every tab up front, not only for the visible one.
            requestData(false, i);
        }

        pagerAdapter = new CommonViewsPagerAdapter(pageViews, mTitleDataList);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 35, 13, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // While a refresh or a load-more is running, touches on the list content are blocked.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);


    }

    @Override
    public void initListener() {
        // A refresh reloads only the visible tab, and the other tab keeps its rows and its page
        // number.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            int index = mContentViewPager.getCurrentItem();
            requestData(false, index);
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            int index = mContentViewPager.getCurrentItem();
            requestData(true, index);
        });

        mContentViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 仅有空数据占位时隐藏人数
                if (itemsArray.get(position).size() == 1 && itemsArray.get(position).get(0) instanceof HeadViewData) {
                    tvNum.setVisibility(View.GONE);
                } else {
                    // This branch is also reached for a tab whose first response hasn't arrived,
                    // because its list then has size 0 rather than a single placeholder.
                    tvNum.setVisibility(View.VISIBLE);
                    // Position 0 shows the friend total and any other position the circle total;
                    // e.g. validFriendSum 12 gives 有效用户12人.
                    tvNum.setText(String.format("有效用户%s人", position == 0 ? validFriendSum : validCircleSum));
                }

            }
        });
    }

    /**
     * The two totals travel as intent extras that initView reads back.
     */
    public static void start(Activity context, int validFriendSum, int validCircleSum) {
        Intent intent = new Intent(context, UserPromoteFriendListActivity.class);
        intent.putExtra("validFriendSum", validFriendSum);
        intent.putExtra("validCircleSum", validCircleSum);
        context.startActivity(intent);
    }

    /**
     * 添加页面集合
     *
     * @param binderClass 列表数据类型
     * @param itemBinder  列表数据的绑定器
     * @param index       页面下标
     */
    private void addPage(Class binderClass, ItemViewBinder itemBinder, int index) {
        // Each page is a plain RecyclerView with its own MultiTypeAdapter, which draws binderClass
        // rows with itemBinder and a HeadViewData row as the empty-state view.
        RecyclerView pageView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(binderClass, itemBinder);
        // This binder draws the placeholder row that requestData adds when a first page comes back
        // empty.
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewbinder.CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                UIEmptyView viewById = holder.itemView.findViewById(R.id.empty_view);
                viewById.showNotData("暂无有效用户", R.mipmap.ic_no_follow);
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

        PromoteReq req = promoteReqs.get(index);

        // Tab 0 asks for type 1 and tab 1 for type 2.
        req.setType(index + 1);

        // This value is saved so that a failed call can return to the page still on screen; e.g.
        // with pages 1–3 shown, load-more asks for page 4, and a failure resets it to 3. A failed
        // refresh from page 3 also returns to 3.
        int lastPageNum = req.getPageNum();
        if (isLoadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            // A refresh restarts at page 1, whatever was loaded before.
            req.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/league/queryUserIndexRebateList", JsonUtil.toJson(req), new BaseJsonCallback<PromoteRes>() {

            @Override
            public void onFailure(int code, String msg) {
                // A failed request goes back to the last page still shown (none on an empty tab), so
                // the next load-more continues after the rows still shown.
                req.setPageNum(itemsArray.get(index).isEmpty() ? req.getPageNum() - 1 : lastPageNum);
                // Both indicators are finished because the callback doesn't know which gesture
                // started the request, and false marks the load as failed.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(PromoteRes data) {
                // Both indicators close after a 200 ms delay, whichever gesture started the call.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);

                if (data == null || data.getList() == null) {
                    // A missing body or list counts as a failed page, so the page number goes back
                    // just as on failure.
                    req.setPageNum(itemsArray.get(index).isEmpty() ? req.getPageNum() - 1 : lastPageNum);
                    return;
                }

                Items itemList = itemsArray.get(index);

                if (!isLoadMore) {
                    // A refresh replaces the tab's rows rather than adding to them.
                    itemList.clear();

                    if (data.getList().isEmpty()) {
                        // An empty first page becomes a single HeadViewData row, so the
                        // empty-state view shows instead of a blank list.
                        itemList.add(new HeadViewData());

                        // Both tabs share one count view, so only the visible tab's response may
                        // change it; the page-change listener updates it when the user switches
                        // tabs.
                        if (index == mContentViewPager.getCurrentItem()) {
                            tvNum.setVisibility(View.GONE);
                        }

                    } else {
                        itemList.addAll(data.getList());

                        if (index == mContentViewPager.getCurrentItem()) {
                            tvNum.setVisibility(View.VISIBLE);
                            tvNum.setText(String.format("有效用户%s人", index == 0 ? validFriendSum : validCircleSum));
                        }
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
                    // New rows sit at the end; e.g. 20 rows plus 10 new ones gives a size of 30,
                    // so the insertion starts at 20 with a count of 10. An empty load-more gives a
                    // count of 0.
                    int positionStart = itemsArray.get(index).size() - itemCount;
                    adapter.notifyItemRangeInserted(positionStart, itemCount);
                }
            }
        });
    }
}
