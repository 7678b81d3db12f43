/*
 * A bottom sheet showing the paged list of users who rewarded an article, loaded by auto-refresh
 * once the sheet is built. A refresh resets page to 1, and a load more bumps page while hasMore is
 * true. Each response replaces users on page one or appends to it, then redraws the whole list. A
 * failure or null answer rolls page back so the next pull asks for the same page, and a short or
 * empty page clears hasMore to stop further requests.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.friend.viewbinder.FriendRewardUserViewBinder;
import com.renbetor.mall.widget.MyItemDecoration;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.HttpUtil;
import app.net.JsonUtil;
import app.net.BaseJsonCallback;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FriendRewardDialog extends BottomSheetDialog {

    public Activity activity;
    public int articleId;
    /**
     * One-based number of the last page asked for; it never drops below 1.
     */
    public int page = 1;
    /**
     * Reset on every page-one request; cleared when a page holds fewer rows than the page size or
     * a later page comes back empty.
     */
    public boolean hasMore = true;

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    public MultiTypeAdapter adapter;
    public List<UserInfo> users;


    public FriendRewardDialog(Activity context, int articleId) {
        super(context, R.style.BottomSheetDialog);
        activity = context;
        this.articleId = articleId;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_reward, null);
        setContentView(view);

        BottomSheetBehavior behavior = getBehavior();
        behavior.setHideable(false);

        ButterKnife.bind(this, view);

        initViews();
        bindListeners();
    }

    private void bindListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadUsers();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once hasMore is false, no request is sent and the footer just shows no more data.
            if (hasMore) {
                page++;
                loadUsers();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void loadUsers() {
        final FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        req.setPageNum(page);
        // A fresh refresh re-enables paging before the request goes out.
        if (page == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/article/queryArticleRewardList", JsonUtil.toJson(req), new BaseJsonCallback<ProductDetailRes>() {
            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                if (page != 1) {
                    page --;
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(ProductDetailRes data) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // On null data the page number is rolled back, so the next load more asks for the
                // same page again.
                if (data == null || data.getList() == null) {
                    if (page != 1) {
                        page --;
                    }
                    return;
                }
                // Old rows are cleared only after a page-one answer arrives, so a failed refresh
                // keeps the old list on screen.
                if (page == 1) {
                    users.clear();
                }
                if (data.getList() != null && !data.getList().isEmpty()) {
                    // The page size comes from FriendReq, since it is never set here. If it is 10
                    // and 7 rows arrive, hasMore becomes false.
                    if (data.getList().size() < req.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // A full page resets the no-more-data state so pull-up loading works
                        // again.
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    users.addAll(data.getList());
                } else if (page != 1) {
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.setItems(users);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The adapter is wired before autoRefresh so the first answer has somewhere to go; the
     * constructor sets the listeners after this call.
     */
    private void initViews() {
        users = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        adapter.register(UserInfo.class, new FriendRewardUserViewBinder(activity));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvList.addItemDecoration(new MyItemDecoration(activity));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh();
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
