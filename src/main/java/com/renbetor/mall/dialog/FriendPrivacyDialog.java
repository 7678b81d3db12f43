/*
 * A bottom sheet where the user picks which friends are blocked from one article, spread over
 * three paged tabs that each load users from their own endpoint. Opening it starts a refresh: the
 * article's current block list is fetched into selectedUsers, then page one of every tab is
 * loaded. Pull-up loads the next page of the visible tab, and the search key reloads that tab
 * filtered by nickname. Every tab's row binder is handed the same selectedUsers set, and a toggle
 * in one tab redraws the other two so their check marks match. Submit posts the whole set and
 * closes the sheet.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ArticleReq;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.bean.response.FanRes;
import com.renbetor.mall.friend.viewbinder.FriendPrivacyUserViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.HttpUtil;
import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FriendPrivacyDialog extends BottomSheetDialog {

    public Activity activity;
    public int articleId;

    @BindView(R.id.et_search)
    public ClearEditTextWithIcon etSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_view)
    public CommonTabView  commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager  mContentViewPager;
    /**
     * The length of this array sets how many tabs are built and how many requests, item lists and
     * binders go with them; tab indexes 0, 1 and 2 also choose the endpoint in loadPage and the
     * redraw cases in addTab.
     */
    public String[] tabTitles = {"全部", "关注", "粉丝"};
    public CommonViewsPagerAdapter pagerAdapter;
    /**
     * Insertion-ordered set of the users marked for blocking, so submitBlacklist posts them in the
     * order they were picked. Whether two rows count as one user depends on UserInfo's equals and
     * hashCode.
     */
    public LinkedHashSet<UserInfo> selectedUsers;
    /**
     * tabRecyclerViews, userBinders, requests and itemsByTab are parallel by tab index, because
     * initViews fills all of them in one loop over the same index.
     */
    public List<RecyclerView> tabRecyclerViews;
    public List<FriendPrivacyUserViewBinder> userBinders;
    /**
     * One request object per tab keeps that tab's page number and nickname between calls, so a
     * load more continues where the tab stopped.
     */
    public SparseArray<ArticleReq> requests;
    /**
     * Each tab's adapter holds the Items object stored here, and loadPage clears and fills it in
     * place.
     */
    public SparseArray<Items> itemsByTab;

    /**
     * The sheet closes as soon as the request is sent, so the success or failure toast appears
     * after it is gone.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            submitBlacklist();
            dismiss();
        }
    }

    public FriendPrivacyDialog(Activity context, int articleId) {
        super(context, R.style.BottomSheetDialog);
        activity = context;
        this.articleId = articleId;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_privacy, null);
        setContentView(view);

        BottomSheetBehavior behavior = getBehavior();
        // Without this, a downward swipe could hide the sheet.
        behavior.setHideable(false);

        // Binding has to follow setContentView so the ids resolve in the inflated layout, and it
        // has to precede initViews, which uses the bound fields.
        ButterKnife.bind(this, view);

        initViews();
        bindListeners();
    }

    private void initViews() {
        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);
        selectedUsers = new LinkedHashSet<>();
        tabRecyclerViews = new ArrayList<>();
        userBinders = new ArrayList<>();
        requests = new SparseArray<>();
        itemsByTab = new SparseArray<>();
        // Building every per-tab structure in one index-ordered pass keeps index i pointing to the
        // same tab in all four collections.
        for (int i = 0; i < tabTitles.length; i++) {
            requests.put(i, new ArticleReq());
            itemsByTab.put(i, new Items());
            addTab(UserInfo.class, i);
        }
        // The pager gets the view list after the loop, so it holds all three tabs.
        pagerAdapter = new CommonViewsPagerAdapter(tabRecyclerViews, tabTitles);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 25, 15, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // These block taps on rows while a refresh or page load is in flight.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // Nothing is fetched until this refresh fires the refresh listener, which loads the block
        // list and then the tabs.
        smartRefreshLayout.autoRefresh();
    }

    private void bindListeners() {
        // A refresh reloads the block list and all three tabs, not only the visible one.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadBlackList());
        // Load more only advances the tab on screen, using that tab's own request state.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadPage(true, mContentViewPager.getCurrentItem()));

        // Only the keyboard's search action is handled, and returning true consumes it. The search
        // reloads just the visible tab from page one with the box text; other tabs keep their old
        // filter until they reload.
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(view);
                loadPage(false, mContentViewPager.getCurrentItem());
                return true;
            }
            return false;
        });
    }

    /**
     * Sends the article id with every selected user from all tabs; an empty selection sends an
     * empty list. On success a fixed toast is shown, and on failure the server's message.
     */
    private void submitBlacklist() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        req.setUserList(new ArrayList<>(selectedUsers));
        HttpUtil.postJson(activity, "https://api.shop.example/app/article/saveArticleBlack", JsonUtil.toJson(req), new BaseJsonCallback() {
            @Override
            public void onData(Object data) {
                showSuccess((String) data);
            }

            public void showSuccess(String result) {
                ToastUtils.showToast((CharSequence) "设置成功");
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast((CharSequence) message);
            }
        });
    }

    /**
     * The block list is fetched before any tab so rows render with existing blocks already
     * checked. On failure the refresh ends as failed and no tab is loaded.
     */
    private void loadBlackList() {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(activity, "https://api.shop.example/app/article/queryArticleBlackList", JsonUtil.toJson(req), new BaseJsonCallback<List<UserInfo>>() {
            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast((CharSequence) message);
            }

            @Override
            public void onData(List<UserInfo> data) {
                if (data != null) {
                    // A null result keeps the previous set. A new set replaces the field, and the
                    // loop below then gives that same reference to every binder, so the toggle
                    // callback and the binders use one set.
                    selectedUsers = new LinkedHashSet<>(data);
                }
                // Each pass gives one binder the set and starts page one of that tab; the three
                // requests run side by side and each one ends the refresh animation.
                for (int i = 0; i < tabTitles.length; i++) {
                    userBinders.get(i).setSelectedUsers(selectedUsers);
                    loadPage(false, i);
                }
            }
        });
    }

    /**
     * Builds one tab's list, registering itemClass for user rows and HeadViewData for the
     * empty-state row, then appends the view and binder so their index matches the tab index.
     */
    private void addTab(Class itemClass, final int index) {
        final RecyclerView recyclerView = new RecyclerView(activity);

        MultiTypeAdapter adapter = new MultiTypeAdapter();

        // Adds or removes the tapped user according to its isSelect flag. It reads the
        // tabRecyclerViews entries at 0, 1 and 2 when it runs, so it depends on all three tabs
        // having been added by then.
        FriendPrivacyUserViewBinder userViewBinder = new FriendPrivacyUserViewBinder(activity, (position, item) -> {
            if (item.isSelect()) {
                selectedUsers.add(item);
            } else {
                selectedUsers.remove(item);
            }
            // refresh the other tabs so their selection state stays in sync
            MultiTypeAdapter adapter1 = (MultiTypeAdapter) tabRecyclerViews.get(0).getAdapter();
            MultiTypeAdapter adapter2 = (MultiTypeAdapter) tabRecyclerViews.get(1).getAdapter();
            MultiTypeAdapter adapter3 = (MultiTypeAdapter) tabRecyclerViews.get(2).getAdapter();
            // The visible tab is where the tap happened, so only the other two are told to redraw.
            switch (mContentViewPager.getCurrentItem()) {
                case 0:
                    adapter2.notifyDataSetChanged();
                    adapter3.notifyDataSetChanged();
                    break;
                case 1:
                    adapter1.notifyDataSetChanged();
                    adapter3.notifyDataSetChanged();
                    break;
                case 2:
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    break;
            }
        });
        adapter.register(itemClass, userViewBinder);
        // This row shows the no-data state when a tab's first page comes back empty.
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData hub) {
                UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                emptyView.showNotData();
            }
        });
        // The adapter shares this Items object with itemsByTab, so filling it in loadPage changes
        // what the adapter shows.
        adapter.setItems(itemsByTab.get(index));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        tabRecyclerViews.add(recyclerView);
        userBinders.add(userViewBinder);
    }

    /**
     * Shows the sheet when hidden and dismisses it when shown.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * currentTab is captured by the callback, so results land in the tab that asked even if the
     * user has swiped to another tab meanwhile.
     */
    private void loadPage(boolean isLoadMore, int currentTab) {
        final ArticleReq articleReq = requests.get(currentTab);
        // Type is always 0 and the nickname is taken from the search box on a first-page request;
        // load more keeps the text the tab was loaded with.
        articleReq.setType(0);
        if (!isLoadMore) {
            articleReq.setNickName(etSearch.getText().toString());
        }
        if (isLoadMore) {
            // Bumped before the call; every failure or empty path of a load more below steps it
            // back down, so a retry asks for the same page again.
            articleReq.setPageNum(articleReq.getPageNum() + 1);
        } else {
            articleReq.setPageNum(1);
        }

        // pick the list endpoint for the tab
        String url = "https://api.shop.example/app/queryAllFriendList";
        // Tab 0 keeps the default URL.
        switch (currentTab) {
            case 1:
                url = "https://api.shop.example/app/queryFollowMeUserList";
                break;
            case 2:
                url = "https://api.shop.example/app/queryMyFollowUserList";
                break;
        }

        HttpUtil.postJson(this, url, JsonUtil.toJson(articleReq), new BaseJsonCallback<FanRes>() {
            @Override
            public void onData(FanRes data) {
                // Both finish calls run on every success because one layout serves refresh and
                // load more; 200 is the delay in milliseconds.
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A missing list counts as no result: on a first-page load the tab keeps its
                // previous rows.
                if (data != null && data.getList() != null) {
                    Items items = itemsByTab.get(currentTab);
                    if (!isLoadMore) {
                        items.clear();
                        // An empty first page shows the single placeholder row in place of users.
                        if (data.getList().isEmpty()) {
                            // put head view
                            items.add(new HeadViewData());
                        } else {
                            items.addAll(data.getList());
                        }
                    } else {
                        if (data.getList().isEmpty()) {
                            // Example: a tab on page 2 pulls up and asks for page 3; an empty
                            // answer sets it back to 2, so the next pull asks for page 3 again.
                            articleReq.setPageNum(articleReq.getPageNum() - 1);
                        } else {
                            items.addAll(data.getList());
                        }
                    }

                    RecyclerView recyclerView = tabRecyclerViews.get(currentTab);
                    MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerView.getAdapter();
                    // The same Items object goes back to the adapter, so this does not swap lists.
                    adapter.setItems(items);
                    if (!isLoadMore) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // The start is counted after the append: 20 rows plus 10 new ones gives
                        // size 30, start 30 minus 10 = 20, count 10. An empty page inserts
                        // nothing.
                        adapter.notifyItemRangeInserted(itemsByTab.get(currentTab).size() - data.getList().size(), data.getList().size());
                    }
                } else if (isLoadMore) {
                    articleReq.setPageNum(articleReq.getPageNum() - 1);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (isLoadMore) {
                    articleReq.setPageNum(articleReq.getPageNum() - 1);
                }
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(message);
            }
        });
    }
}
