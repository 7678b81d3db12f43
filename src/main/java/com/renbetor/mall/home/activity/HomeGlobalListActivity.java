/*
 * Runs a two-tab search, with users on tab 0 and products on tab 1. Each tab is a RecyclerView in
 * a view pager, and both share one refresh layout and one search box. Each tab has its own request
 * object in requests and its own Items list in itemsByTab, both keyed by tab index, and addPage
 * hands that list to the tab's adapter. A refresh or keyboard search reloads both tabs from page
 * 1, while load-more fetches only the visible tab's next page. The loaders roll back the request's
 * page number when a call fails or returns nothing, and an empty first page shows a single
 * placeholder row.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.bean.request.GlobalReq;
import com.renbetor.mall.bean.response.FanRes;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.event.RefreshFansEvent;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.user.viewbinder.UserGlobalSearchViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import org.greenrobot.eventbus.EventBus;

import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HomeGlobalListActivity extends BaseActivity {

    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.et_search)
    public ClearEditTextWithIcon etSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Tab index taken from the "position" extra that start puts in; it is 0 when the extra is
     * missing.
     */
    public int initialPosition;
    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * Element i is tab i's RecyclerView, because addPage appends in loop order; the loaders and
     * followUser read adapters by these indices.
     */
    public List<RecyclerView> pageViews;
    /**
     * Each request keeps its page number between calls, which is what load-more increments and the
     * callbacks roll back.
     */
    public SparseArray<GlobalReq> requests;
    /**
     * Each list is shared with its tab's adapter, so loaders change the adapter's data by editing
     * these lists.
     */
    public SparseArray<Items> itemsByTab;

    public static void start(Activity ctx, int position) {
        Intent intent = new Intent(ctx, HomeGlobalListActivity.class);
        intent.putExtra("position", position);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_global_list;
    }

    @Override
    public void initView() {
        initialPosition = getIntent().getIntExtra("position", 0);
        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);
        etSearch.setHint("输入关键字搜索");

        pageViews = new ArrayList<>();
        requests = new SparseArray<>();
        itemsByTab = new SparseArray<>();

        // The array order fixes the indices: 0 is users and 1 is products, which loadUsers,
        // loadProducts and addPage all rely on.
        String[] tabs = {"用户", "商品"};

        // A tab's request and Items must exist before addPage runs, since addPage reads
        // itemsByTab.get(page).
        for (int i = 0; i < tabs.length; i++) {
            requests.put(i, new GlobalReq());
            itemsByTab.put(i, new Items());
            addPage(i);
        }

        pagerAdapter = new CommonViewsPagerAdapter(pageViews, tabs);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        // 绑定TabLayout与ViewPager
        commonTabView.setupWithViewPager(mContentViewPager, 45, 13, 15);
        // 设置默认显示
        mContentViewPager.setCurrentItem(initialPosition);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // This delayed refresh triggers the refresh listener, which loads both tabs for the first
        // time.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // Both tabs reload, so switching tabs shows results for the same search text.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadUsers(false);
            loadProducts(false);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Only the visible tab pages forward, so the hidden tab's page number stays where it
            // was.
            int index = mContentViewPager.getCurrentItem();
            switch (index) {
                case 0:
                    loadUsers(true);
                    break;
                case 1:
                    loadProducts(true);
                    break;
            }
        });
        // The search action reloads both tabs from page 1 with the new text. Any other editor
        // action returns false so the system can handle it.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(v);
                loadUsers(false);
                loadProducts(false);
                return true;
            }
            return false;
        });
    }

    /**
     * Bound to the toolbar's home id and handled as a back press.
     */
    @OnClick(android.R.id.home)
    public void onViewClicked(View v) {
        if (v.getId() == android.R.id.home) {
            onBackPressed();
        }
    }

    /**
     * 获取商品
     */
    private void loadProducts(boolean loadMore) {
        // The search text goes into the productName field for both tabs' requests.
        GlobalReq req = requests.get(1);
        req.setProductName(etSearch.getText().toString());
        // A failed refresh puts back the page reached before it, or 0 while nothing has loaded.
        int previousPageNum = itemsByTab.get(1).isEmpty() ? 0 : req.getPageNum();
        // Load-more asks for one past the stored page, and a refresh always asks for page 1.
        if (loadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            req.setPageNum(1);
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/searchProduct", JsonUtil.toJson(req), new BaseJsonCallback<ProductPageRes>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failed load-more steps back one page, so page 4 failing returns to 3. A failed
                // refresh restores previousPageNum, for example 3 after three pages had loaded.
                req.setPageNum(loadMore ? req.getPageNum() - 1 : previousPageNum);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ProductPageRes list) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // An empty body is handled like a failure for the page number, but the header and
                // footer have already been closed above.
                if (list == null || list.getList() == null) {
                    req.setPageNum(loadMore ? req.getPageNum() - 1 : previousPageNum);
                    return;
                }
                final Items items = itemsByTab.get(1);
                // A refresh replaces the whole list. With no results, the list becomes one
                // HeadViewData row, which the adapter shows as the no-data view.
                if (!loadMore) {
                    items.clear();
                    if (list.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(list.getList());
                    }
                } else {
                    // An empty later page leaves the rows alone and steps the page back, so the
                    // next pull asks for that page again.
                    if (list.getList().isEmpty()) {
                        req.setPageNum(req.getPageNum() - 1);
                    } else {
                        items.addAll(list.getList());
                    }
                }
                // The adapter is read back from the tab's RecyclerView; a null adapter ends the
                // update after the list has already changed.
                final MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(1).getAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setItems(items);
                if (!loadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    // New rows sit at the end, so the start is the size after the append minus the
                    // count. For example, 20 rows plus 10 new gives size 30, which inserts from
                    // position 20 for 10 rows. An empty page inserts 0 rows.
                    adapter.notifyItemRangeInserted(itemsByTab.get(1).size() - list.getList().size(), list.getList().size());
                }
            }
        });
    }

    /**
     * 获取用户列表
     */
    private void loadUsers(boolean loadMore) {
        // Same flow as loadProducts, but for tab 0: the user search endpoint, a FanRes response,
        // and tab 0's request, list and adapter.
        GlobalReq req = requests.get(0);
        req.setProductName(etSearch.getText().toString());
        // Remembers the page to restore if a refresh fails; it is 0 while the tab is empty, so a
        // later load-more then asks for page 1.
        int previousPageNum = itemsByTab.get(0).isEmpty() ? 0 : req.getPageNum();
        if (loadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            req.setPageNum(1);
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/searchUser", JsonUtil.toJson(req), new BaseJsonCallback<FanRes>() {
            @Override
            public void onFailure(int code, String msg) {
                req.setPageNum(loadMore ? req.getPageNum() - 1 : previousPageNum);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(FanRes list) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                if (list == null || list.getList() == null) {
                    req.setPageNum(loadMore ? req.getPageNum() - 1 : previousPageNum);
                    return;
                }
                final Items items = itemsByTab.get(0);
                if (!loadMore) {
                    items.clear();
                    if (list.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(list.getList());
                    }
                } else {
                    if (list.getList().isEmpty()) {
                        req.setPageNum(req.getPageNum() - 1);
                    } else {
                        items.addAll(list.getList());
                    }
                }
                final MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(0).getAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setItems(items);
                if (!loadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(itemsByTab.get(0).size() - list.getList().size(), list.getList().size());
                }
            }
        });
    }

    private void addPage(int page) {
        // Builds one tab's RecyclerView; the layout and row binder are chosen by tab index.
        final RecyclerView recyclerView = new RecyclerView(this);
        final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();

        switch (page) {
            case 0:
                // User rows get followUser as their follow callback, so a tap updates the row
                // through tab 0's list.
                multiTypeAdapter.register(UserInfo.class, new UserGlobalSearchViewBinder(this, this::followUser));
                recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
                recyclerView.setPadding(0, 0, 0, 0);
                break;
            case 1:
                multiTypeAdapter.register(ProductBean.class, new HomeProductViewBinder(this));
                // Products use a two-column vertical staggered grid, with a 10 dp left padding
                // that children may draw into, since clipToPadding is off.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setClipToPadding(false);
                recyclerView.setPadding(QMUIDisplayHelper.dp2px(this, 10), 0, 0, 0);
                break;
        }

        // Both tabs register this placeholder type, so the HeadViewData row a loader adds for an
        // empty first page shows the empty view with its text.
        multiTypeAdapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData item) {
                UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                emptyView.showNotData("暂无数据");
            }
        });

        // The adapter gets the same Items object that the loaders fill later, which is why the
        // loaders can just edit the list and notify.
        multiTypeAdapter.setItems(itemsByTab.get(page));
        recyclerView.setAdapter(multiTypeAdapter);
        // Appending here keeps pageViews in tab order for the pager adapter that initView creates
        // after the loop.
        pageViews.add(recyclerView);
    }

    /**
     * 获取文章列表
     */
    private void loadArticles(boolean loadMore) {
        // Pages articles through tab 0's request and Items, in the same way as the other loaders.
        GlobalReq req = requests.get(0);
        req.setProductName(etSearch.getText().toString());
        if (loadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            req.setPageNum(1);
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/searchArticle", JsonUtil.toJson(req), new BaseJsonCallback<ArticleBean>() {
            @Override
            public void onFailure(int code, String msg) {
                // Any failure, including on a refresh, lowers the page by one; a failed refresh
                // from page 1 leaves 0, so the next load-more asks for page 1.
                req.setPageNum(req.getPageNum() - 1);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(ArticleBean list) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                if (list == null || list.getList() == null) {
                    req.setPageNum(req.getPageNum() - 1);
                    return;
                }
                // Articles are written into tab 0's list and adapter, the same ones the user rows
                // use.
                final Items items = itemsByTab.get(0);
                if (!loadMore) {
                    items.clear();
                    if (list.getList().isEmpty()) {
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(list.getList());
                    }
                } else {
                    if (list.getList().isEmpty()) {
                        req.setPageNum(req.getPageNum() - 1);
                    } else {
                        items.addAll(list.getList());
                    }
                }
                final MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(0).getAdapter();
                if (adapter == null) {
                    return;
                }
                adapter.setItems(items);
                if (!loadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(itemsByTab.get(0).size() - list.getList().size(), list.getList().size());
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void likeArticle(ArticleBean data, int position) {
        // Sends only the article id. A reply of 1 means liked, and any other reply is treated as
        // unliked.
        FriendReq req = new FriendReq();
        req.setArticleId(data.getArticleId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchLike", JsonUtil.toJson(req), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(Integer integer) {
                ToastUtils.showToast(integer == 1 ? "点赞成功" : "取消点赞成功");
                final MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(0).getAdapter();
                // Liking adds one; unliking subtracts one but not below zero. For example, a reply
                // of 0 with likeNum 0 keeps 0, and a reply of 1 with 5 gives 6.
                data.setLikeNum(integer == 1 ? data.getLikeNum() + 1 : data.getLikeNum() != 0 ? data.getLikeNum() - 1 : 0);
                data.setIsLike(integer == 1 ? 1 : 0);
                if (adapter != null) {
                    // Redraws the row at the position the caller gave, in tab 0's adapter.
                    adapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * 关注用户
     */
    private void followUser(int position, UserInfo user) {
        // Posts the whole UserInfo as the JSON body and expects an Integer reply.
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFollow", JsonUtil.toJson(user), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(Integer integer) {
                // A reply of 1 shows the follow message; every other reply shows the unfollow one.
                ToastUtils.showToast(integer == 1 ? "关注成功" : "已取消关注");
                // 根据当前关注状态和接口返回值更新关注状态
                switch (user.getIsFollow()) {
                    // A reply of 1 moves state 0 to 2 and state 1 to 3, and a reply of 2 moves
                    // state 2 to 0 and state 3 to 1. Any other pairing, or any state outside 0 to
                    // 3, leaves isFollow unchanged.
                    case 0:
                        user.setIsFollow(integer == 1 ? 2 : 0);
                        break;
                    case 1:
                        user.setIsFollow(integer == 1 ? 3 : 1);
                        break;
                    case 2:
                        user.setIsFollow(integer == 2 ? 0 : 2);
                        break;
                    case 3:
                        user.setIsFollow(integer == 2 ? 1 : 3);
                        break;
                }
                final Items items = itemsByTab.get(0);
                // The row is looked up again, since tab 0's list may have changed before the
                // response arrives.
                final int index = items.indexOf(user);
                // When indexOf finds no match, no row is redrawn, but the event below is still
                // posted.
                if (index >= 0) {
                    items.set(index, user);
                    final MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(0).getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemChanged(index);
                    }
                }

                // Posted after every successful reply, whether or not the user was found in the
                // list.
                EventBus.getDefault().post(new RefreshFansEvent(true));
            }
        });
    }
}
