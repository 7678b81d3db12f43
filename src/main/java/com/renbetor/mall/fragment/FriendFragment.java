/*
 * Shows two article feeds in a pager, one RecyclerView per page, each backed by a MultiTypeAdapter
 * that shares an Items list stored in items under the page index. Each index also has a FriendReq
 * in requests that holds its page number. Pull-to-refresh and load-more call requestArticles for
 * the current page, and its callback rewrites that Items list and notifies the adapter. Like and
 * favourite taps post a toggle and update the ArticleBean in place. EventBus events trigger
 * reloads; the fragment subscribes in initView and unsubscribes in onDestroyView.
 */
package com.renbetor.mall.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.event.RefreshArticlePrivacyEvent;
import com.renbetor.mall.friend.activity.CreatePhotoArticleActivity;
import com.renbetor.mall.friend.viewbinder.FriendFansPhotoViewBinder;
import com.renbetor.mall.friend.viewbinder.FriendHeadSearchViewBinder;
import com.renbetor.mall.friend.viewbinder.FriendRecommendViewBinder;
import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import app.util.ImageLoader;
import app.util.ToastUtils;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFragment extends BaseFragment {

    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;
    @BindView(R.id.iv_photo)
    public AppCompatImageView ivPhoto;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    public CommonViewsPagerAdapter pagerAdapter;
    public List<RecyclerView> recyclerViews;
    /**
     * Keyed by page index: 0 is the feed from the follow-list endpoint and 1 is the general
     * article-list feed. Both maps must be filled before addTab reads items.
     */
    public SparseArray<FriendReq> requests;
    public SparseArray<Items> items;
    /**
     * 关注页是否已加载过
     */
    public boolean pageSelected;

    public static FriendFragment newInstance() {
        FriendFragment fragment = new FriendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerViews = new ArrayList<>();
        requests = new SparseArray<>();
        items = new SparseArray<>();
        requests.put(0, new FriendReq());
        requests.put(1, new FriendReq());
        items.put(0, new Items());
        items.put(1, new Items());
        // Action 1 toggles a like and 2 toggles a favourite; any other action code is ignored.
        addTab(ArticleBean.class, new FriendFansPhotoViewBinder(activity, this, (article, position, action) -> {
            switch (action) {
                case 1:
                    toggleLike(article, position);
                    break;
                case 2:
                    toggleFav(position);
                    break;
            }
        }), 0, "还没有关注的人呢");
        addTab(ArticleBean.class, new FriendRecommendViewBinder(activity, (article, position) -> {
            toggleLike(article, position);
        }), 1, "暂无内容");
        pagerAdapter = new CommonViewsPagerAdapter(recyclerViews, new String[]{"关注", "推荐"});
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 20, 15, 20);
        mContentViewPager.setCurrentItem(1);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh also reloads the user's avatar from the stored image URL.
            ImageLoader.loadCircleImage(activity, AppPreferences.getImageUrl(), ivImg);
            requestArticles(false, mContentViewPager.getCurrentItem());
        });
        smartRefreshLayout.setOnLoadMoreListener(loadMoreLayout ->
                requestArticles(true, mContentViewPager.getCurrentItem()));
        mContentViewPager.addOnPageChangeListener(pageChangeListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mContentViewPager != null) {
            mContentViewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only a successful login reloads the current page.
        if (event.isSuccess) {
            smartRefreshLayout.autoRefresh();
        }
    }


    @OnClick({R.id.iv_img, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                // Both images open their screen only with a token; otherwise one-click login
                // starts instead.
                if (hasToken()) {
                    UserInfoDetailsActivity.start(activity, AppPreferences.getUserId());
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            case R.id.iv_photo:
                if (hasToken()) {
                    // 发布动态
                    CreatePhotoArticleActivity.start(activity, new ArticleBean());
                } else {
                    BaseApplication.getInstance().startOneClickLogin(activity);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticleEvent event) {
        // Only type 2 is handled: both feeds reload from page 1. Other types are ignored.
        if (event.type == 2) {
            requestArticles(false, 0);
            requestArticles(false, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticlePrivacyEvent event) {
        // Only the index 1 feed is reloaded.
        if (event.isRefresh) {
            requestArticles(false, 1);
        }
    }

    /**
     * 添加Tab视图
     */
    private void addTab(Class cls, ItemViewBinder viewBinder, int type, String emptyText) {
        // Registers three item types on each list: a String row becomes the search header, cls
        // uses the given binder, and HeadViewData shows an empty view with emptyText. Type 1 gets
        // a two-column staggered grid with 10dp left padding that the content can scroll under;
        // any other type gets a single-column list. The adapter is given the same Items instance
        // held in the items map, so changes made in requestArticles show once the adapter is
        // notified.
        RecyclerView recyclerView = new RecyclerView(activity);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(String.class, new FriendHeadSearchViewBinder(activity));
        adapter.register(cls, viewBinder);
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @androidx.annotation.NonNull HeadViewData headViewData) {
                UIEmptyView emptyView = holder.itemView.findViewById(R.id.empty_view);
                emptyView.showNotData(emptyText);
            }
        });
        if (type == 1) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(QMUIDisplayHelper.dp2px(activity, 10), 0, 0, 0);
        } else {
            recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
            recyclerView.setPadding(0, 0, 0, 0);
        }
        recyclerView.setAdapter(adapter);
        Items items = this.items.get(type);
        adapter.setItems(items);
        recyclerViews.add(recyclerView);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Loads page 0 only on its first selection; page 1 is loaded by the initial
            // autoRefresh.
            if (!pageSelected && position == 0) {
                pageSelected = true;
                requestArticles(false, position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 加载帖子数据
     */
    private void requestArticles(boolean isLoadMore, int index) {
        // Sends index + 1 as the type, so index 0 sends 1 and index 1 sends 2. Load-more advances
        // the page number and refresh resets it to 1. prevPageNum keeps the old value so a failed
        // or empty refresh can roll back. For example, if three pages are loaded and the refresh
        // fails, the number returns to 3.
        FriendReq req = requests.get(index);
        req.setType(index + 1);
        int prevPageNum = req.getPageNum();
        if (isLoadMore) {
            req.setPageNum(req.getPageNum() + 1);
        } else {
            req.setPageNum(1);
        }
        // Index 1 posts to the article-list endpoint and index 0 posts to the follow-list
        // endpoint. The callback captures req, isLoadMore and index.
        HttpUtil.postJson(this, index == 1 ?
                "https://api.shop.example/app/article/queryArticleList"
                : "https://api.shop.example/app/article/queryFollowArticleList", JsonUtil.toJson(req), new
                BaseJsonCallback<ArticleBean>() {

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A failed refresh over shown items restores the page number they were
                        // loaded to.
                        req.setPageNum(isLoadMore || FriendFragment.this.items.get(index).isEmpty() ? req.getPageNum() - 1 : prevPageNum);
                        // Both are finished because this request may have come from either a
                        // refresh or a load-more.
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(msg);

                    }

                    @Override
                    public void onData(ArticleBean articleBean) {
                        smartRefreshLayout.finishRefresh(200);
                        smartRefreshLayout.finishLoadMore(200);

                        // A null body or null list is treated like a failure: the page number
                        // rolls back and the shown items stay unchanged.
                        if (articleBean == null || articleBean.getList() == null) {
                            req.setPageNum(isLoadMore || FriendFragment.this.items.get(index).isEmpty() ? req.getPageNum() - 1 : prevPageNum);
                            return;
                        }
                        Items items = FriendFragment.this.items.get(index);
                        // A refresh rebuilds the list with the search header at position 0,
                        // followed by either the empty placeholder or the articles. As a result,
                        // article positions start at 1 in both the adapter and Items.
                        if (!isLoadMore) {
                            items.clear();
                            if (articleBean.getList().isEmpty()) {
                                items.add("搜索");
                                items.add(new HeadViewData());
                            } else {
                                items.add("搜索");
                                items.addAll(articleBean.getList());
                            }
                        } else if (articleBean.getList().isEmpty()) { // 判断是否还有更多
                            // An empty load-more page means there is no more data. The number
                            // steps back so the next load-more asks for the same page again.
                            req.setPageNum(req.getPageNum() - 1);
                        } else {
                            items.addAll(articleBean.getList());
                        }
                        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerViews.get(index).getAdapter();
                        adapter.setItems(items);
                        if (!isLoadMore) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // New rows start at the old size. For example, a header plus 10
                            // articles is 11 items; after 10 more are added the size is 21, so the
                            // range starts at 21 - 10 = 11 with a count of 10.
                            adapter.notifyItemRangeInserted(FriendFragment.this.items.get(index).size() - articleBean.getList().size(), articleBean.getList().size());
                        }
                    }
                });
    }

    private void toggleLike(ArticleBean article, int position) {
        // The tab is read when the like is tapped, not when the response arrives. position is the
        // adapter position.
        int tab = mContentViewPager.getCurrentItem();
        FriendReq req = new FriendReq();
        req.setArticleId(article.getArticleId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchLike", JsonUtil.toJson(req), new
                BaseJsonCallback<Integer>() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        ToastUtils.showToast((CharSequence) msg);
                    }

                    @Override
                    public void onData(Integer flag) {
                        ToastUtils.showToast((CharSequence) (flag == 1 ? "点赞成功" : "取消点赞成功"));
                        // The adapter comes from the tab that was current when the like was
                        // tapped. The article itself is updated, because it is held by
                        // reference.
                        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerViews.get(tab).getAdapter();
                        // A flag of 1 means the article is now liked. Any other value means
                        // unliked, and the count drops by one but never below 0.
                        article.setLikeNum(flag == 1 ? article.getLikeNum() + 1 : (article.getLikeNum() == 0 ? 0 : article.getLikeNum() - 1));
                        article.setIsLike(flag == 1 ? 1 : 0);
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    /**
     * 收藏
     */
    private void toggleFav(int position) {
        int tab = mContentViewPager.getCurrentItem();
        // The adapter position maps directly into Items, because the header occupies index 0 in
        // both, so the row at position 2 is items.get(tab).get(2). The cast assumes the tapped row
        // is an article.
        ArticleBean articleBean = (ArticleBean) items.get(tab).get(position);
        FriendReq req = new FriendReq();
        req.setArticleId(articleBean.getArticleId());
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFav", JsonUtil.toJson(req), new
                BaseJsonCallback<Integer>() {
                    @Override
                    public void onFailure(int errCode, String msg) {
                        ToastUtils.showToast((CharSequence) msg);
                    }

                    @Override
                    public void onData(Integer flag) {
                        ToastUtils.showToast((CharSequence) (flag == 1 ? "收藏成功" : "取消收藏成功"));
                        MultiTypeAdapter adapter = (MultiTypeAdapter) recyclerViews.get(tab).getAdapter();
                        // Same rule as likes: flag 1 adds a favourite, and any other value removes
                        // one without going below 0.
                        articleBean.setFavNum(flag == 1 ? articleBean.getFavNum() + 1 : (articleBean.getFavNum() == 0 ? 0 : articleBean.getFavNum() - 1));
                        articleBean.setIsFav(flag == 1 ? 1 : 0);
                        if (adapter != null) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend;
    }
}
