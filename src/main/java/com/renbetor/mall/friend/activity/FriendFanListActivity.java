/*
 * Shows two tabbed user lists, each a RecyclerView page inside one pager under a shared
 * pull-to-refresh layout, and lets each row switch its follow state. State for each tab is kept in
 * parallel sparse arrays keyed by tab index: requests holds that tab's paging request and
 * itemsByPage the list its adapter displays. initData builds both pages and loads each once; after
 * that, refresh and load-more act only on the tab that is currently visible. Tab 0 also carries a
 * search row whose text sets nickName, which is sent with the next tab-0 request. A follow switch
 * updates its row in place and then posts RefreshFansEvent.
 */
package com.renbetor.mall.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ArticleReq;
import com.renbetor.mall.bean.response.FanRes;
import com.renbetor.mall.event.RefreshFansEvent;
import com.renbetor.mall.friend.viewbinder.FriendFanSearchViewBinder;
import com.renbetor.mall.friend.viewbinder.FriendFansViewBinder;
import com.renbetor.mall.user.activity.UserAddFriendActivity;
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

import org.greenrobot.eventbus.EventBus;

public class FriendFanListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;

    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    public CommonViewsPagerAdapter pagerAdapter;

    /**
     * One request per tab, reused on every load, so each tab keeps its own page number between
     * calls.
     */
    public SparseArray<ArticleReq> requests;
    /**
     * Holds the same Items object each tab's adapter got in addPage; loadData changes it in place
     * and then hands it back through setItems.
     */
    public SparseArray<Items> itemsByPage;
    /**
     * addPage appends in loop order, so index i here always belongs to tab i.
     */
    public List<RecyclerView> pageViews;

    public int userId;
    public String nickName;
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_fan_list;
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton());

        Intent intent = getIntent();
        // Falls back to the field's current value, which is 0 on first launch.
        userId = intent.getIntExtra("user_id", userId);
        position = intent.getIntExtra("position", 0);

        pageViews = new ArrayList<>();
        requests = new SparseArray<>();
        itemsByPage = new SparseArray<>();

        String[] mTitleList = new String[]{"关注", "粉丝"};
        // For each tab the request and item list are stored before addPage, because addPage reads
        // itemsByPage for that index.
        for (int i = 0; i < mTitleList.length; ++i) {
            requests.put(i, new ArticleReq());
            itemsByPage.put(i, new Items());
            addPage(UserInfo.class, new FriendFansViewBinder(this, (pos, userInfo) -> switchFollow(pos, userInfo)), i);
            // Each tab is loaded once without an indicator; the autoRefresh below then reloads
            // page 1 of the visible tab through the refresh listener.
            loadData(false, i);
        }
        pagerAdapter = new CommonViewsPagerAdapter(pageViews, mTitleList);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 30, 13, 15);
        // Opens on the tab passed to start, after the adapter is set so the index exists.
        mContentViewPager.setCurrentItem(position);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // Both listeners read the current tab when the gesture fires, so a tab's data is reloaded
        // only while it is visible.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadData(false, mContentViewPager.getCurrentItem()));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(true, mContentViewPager.getCurrentItem()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem item = menu.findItem(R.id.menu_save);
        // The save menu item is reused as an icon-only button that opens the add-friend screen.
        item.setTitle("");
        item.setIcon(R.mipmap.ic_add_friend);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            UserAddFriendActivity.start(this, false);
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity activity, int userId, int position) {
        Intent intent = new Intent(activity, FriendFanListActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * Builds one tab page: the adapter registers the row binder for clazz, a HeadViewData
     * placeholder for an empty list and, on tab 0 only, a String row for the search field.
     */
    private void addPage(Class clazz, ItemViewBinder binder, int position) {
        RecyclerView recyclerView = new RecyclerView(this);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Because only tab 0 registers String, the "搜索" row that loadData inserts must stay
        // limited to tab 0.
        if (position == 0) {
            adapter.register(String.class, new FriendFanSearchViewBinder(this, this::onNickNameChanged));
        }
        adapter.register(clazz, binder);
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                // The placeholder text depends on the captured tab index, giving each tab its own
                // empty message.
                holder.itemView.<UIEmptyView>findViewById(R.id.empty_view)
                        .showNotData(position == 0 ? "赶快去关注感兴趣的小伙伴吧～" : "暂无粉丝～", R.mipmap.ic_no_follow);
            }
        });
        adapter.setItems(itemsByPage.get(position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        pageViews.add(recyclerView);
    }


    /**
     * Stores the search text only; nothing is reloaded until the next tab-0 request picks it up.
     */
    public void onNickNameChanged(Object value) {
        this.nickName = value.toString();
    }

    private void loadData(boolean isLoadMore, int pos) {
        ArticleReq req = requests.get(pos);
        int prevPageNum = req.getPageNum();
        req.setUserId(userId);
        if (pos == 0) {
            req.setNickName(nickName);
        }
        if (isLoadMore) {
            // Load-more asks for the next page and refresh goes back to page 1; failure, a null
            // body or an empty later page undo the step.
            req.setPageNum(req.getPageNum() + 1);
        } else {
            req.setPageNum(1);
        }
        // The tab index chooses which endpoint is called; both share the same request and reply
        // types.
        HttpUtil.postJson(this, pos == 0 ? "https://api.shop.example/app/queryFollowMeUserList" : "https://api.shop.example/app/queryMyFollowUserList", JsonUtil.toJson(req), new BaseJsonCallback<FanRes>() {

            @Override
            public void onFailure(int code, String msg) {
                // A failed refresh over shown rows restores the page number they were loaded to.
                req.setPageNum(isLoadMore || itemsByPage.get(pos).isEmpty() ? req.getPageNum() - 1 : prevPageNum);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(FanRes res) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A null reply or list counts as a failure for paging but leaves the visible items
                // unchanged.
                if (res == null || res.getList() == null) {
                    req.setPageNum(isLoadMore || itemsByPage.get(pos).isEmpty() ? req.getPageNum() - 1 : prevPageNum);
                    return;
                }
                Items items = itemsByPage.get(pos);
                // A refresh rebuilds the list: an empty reply becomes a single HeadViewData
                // placeholder, and a non-empty reply on tab 0 starts with the search row ahead of
                // the users.
                if (!isLoadMore) {
                    items.clear();
                    if (res.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        if (pos == 0) {
                            items.add("搜索");
                        }
                        items.addAll(res.getList());
                    }
                } else {
                    // An empty later page undoes the step, so the next load-more asks for the same
                    // page again.
                    if (res.getList().isEmpty()) {
                        req.setPageNum(req.getPageNum() - 1);
                    } else {
                        items.addAll(res.getList());
                    }
                }
                MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(pos).getAdapter();
                if (adapter != null) {
                    adapter.setItems(items);
                    if (!isLoadMore) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The inserted range starts at the new size minus the rows added: with 21
                        // rows after adding 10, it starts at 11 and counts 10.
                        adapter.notifyItemRangeInserted(itemsByPage.get(pos).size() - res.getList().size(), res.getList().size());
                    }
                }
            }
        });
    }

    /**
     * Sends the whole row object and updates its isFollow code from the reply; pos is the adapter
     * index from the row binder, so on tab 0 it counts the search row.
     */
    private void switchFollow(int pos, UserInfo userInfo) {
        int page = mContentViewPager.getCurrentItem();
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFollow", JsonUtil.toJson(userInfo), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(Integer data) {
                ToastUtils.showToast(data == 1 ? "关注成功" : "已取消关注");
                // 根据接口返回结果更新关注状态
                switch (userInfo.getIsFollow()) {
                    case 0:
                        userInfo.setIsFollow(data == 1 ? 2 : 0);
                        break;
                    case 1:
                        userInfo.setIsFollow(data == 1 ? 3 : 1);
                        break;
                    case 2:
                        userInfo.setIsFollow(data == 2 ? 0 : 2);
                        break;
                    case 3:
                        userInfo.setIsFollow(data == 2 ? 1 : 3);
                        break;
                    default:
                        break;
                }
                // The row is replaced on the tab that was visible when the follow was tapped, then
                // only that position is rebound.
                itemsByPage.get(page).set(pos, userInfo);
                MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(page).getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(pos);
                }

                // Tells other subscribers the follow lists changed; this activity does not
                // register with EventBus itself.
                EventBus.getDefault().post(new RefreshFansEvent(true));
            }
        });
    }
}
