/*
 * Shows one user's drafts in a two-column staggered grid that pages through the pull-to-refresh
 * layout, and lets any draft be deleted from a popup. initData reads the UserInfo from the intent
 * and builds the adapter over the shared articles list. It then calls autoRefresh, which fires the
 * refresh listener: that listener resets pageNum to 1 and calls loadDrafts, while load-more first
 * advances pageNum. loadDrafts replaces or extends articles and switches between the grid and the
 * empty view, and deleteDraft removes one item locally once the server accepts. The activity is
 * registered with EventBus from initData until onDestroy, and refreshes when it gets
 * RefreshArticleEvents of other types.
 */
package com.renbetor.mall.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ArticleReq;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.event.RefreshArticleEvent;
import com.renbetor.mall.friend.viewbinder.FriendDraftArticleViewBinder;
import com.renbetor.mall.widget.CommonPopup;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendDraftListActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;

    /**
     * Taken from the intent in initData and used without a null check, so a launch without the
     * "data" extra fails at once; deleteDraft lowers its draft count in place.
     */
    public UserInfo userInfo;
    /**
     * The single list handed to the adapter through setItems; cleared for page 1, appended for
     * later pages and shrunk by deletes, so its indices always equal adapter positions.
     */
    public List<ArticleBean> articles;
    public MultiTypeAdapter adapter;
    /**
     * One-based page sent to the server; load-more raises it before the request, and a failed
     * later page steps it back so the next attempt asks for the same page.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_draft_list;
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy; onEvent only receives events posted between the
        // two calls.
        EventBus.getDefault().register(this);
        // The key "data" matches the one start writes; the label on the next lines reads this
        // object directly.
        userInfo = (UserInfo) getIntent().getSerializableExtra("data");

        setTitleBar(new BackButton(userInfo.getNickName()));

        // Shows the count carried by the passed UserInfo until the first successful load replaces
        // it with the server total.
        tvNum.setText(String.format("%s篇草稿", userInfo.getDraftCount()));
        articles = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The binder's callback supplies the clicked bean and its position; the bean's article id
        // locates the draft in articles when the delete succeeds.
        adapter.register(ArticleBean.class, new FriendDraftArticleViewBinder(this,
                (bean, pos) -> {
                    List<CommonPopup.PopupType> popupTypeList = new ArrayList<>();

                    popupTypeList.add(CommonPopup.PopupType.DRAFT_DELETE);

                    CommonPopup popup = new CommonPopup(this);
                    popup.setSelectListener((type) -> {
                        switch (type) {
                            case DRAFT_DELETE:
                                popup.dismiss();
                                deleteDraft(bean.getArticleId());
                                break;
                        }
                    });
                    // The popup offers a single DRAFT_DELETE entry; choosing it dismisses the
                    // popup and then starts the delete request.
                    popup.toggle(getWindow().getDecorView(), popupTypeList);
                }
        ));
        rvList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Content is blocked while a refresh or load is running, and load-more is not offered when
        // the first page does not fill the screen.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Triggers the refresh listener set in initListener after 200 ms, which performs the first
        // load of page 1.
        smartRefreshLayout.autoRefresh(200);
    }

    private void deleteDraft(int articleId) {
        FriendReq req = new FriendReq();
        req.setArticleId(articleId);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/deleteArticle", JsonUtil.toJson(req), new BaseJsonCallback<String>() {
            @Override
            public void onData(String data) {
                ToastUtils.showToast("删除成功");
                // Removes the draft wherever it now sits in the list and notifies only that slot,
                // so the grid animates the removal instead of rebinding every item.
                for (int i = 0; i < articles.size(); i++) {
                    if (articles.get(i).getArticleId() == articleId) {
                        articles.remove(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
                // Clamped so the count never goes below zero: 3 becomes 2, while 0 stays 0.
                userInfo.setDraftCount(userInfo.getDraftCount() == 0 ? 0 : userInfo.getDraftCount() - 1);
                tvNum.setText(String.format("%s篇草稿", userInfo.getDraftCount()));
                // Deleting the last draft switches to the same empty state an empty load would
                // show.
                if (articles.isEmpty()) {
                    tvNum.setVisibility(View.INVISIBLE);
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData();
                }

                // Type 3 is ignored by this activity's own onEvent, so other subscribers are told
                // about the delete without this list reloading itself.
                EventBus.getDefault().post(new RefreshArticleEvent(3));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes loadDrafts clear articles before adding the response.
            setPageNum(1);
            loadDrafts();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The increment happens before the request; onFailure undoes it for any page above 1.
            nextPage();
            loadDrafts();
        });

        // The empty view's button retries through the same refresh path as a pull gesture.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }

    public void nextPage() {
        pageNum++;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Requests type 5 for this user at the current pageNum; the callback reads pageNum when the
     * reply arrives, not when it was sent.
     */
    private void loadDrafts() {
        ArticleReq req = new ArticleReq();
        req.setType(5);
        req.setUserId(userInfo.getUserId());
        req.setPageNum(pageNum);
        HttpUtil.postJson(this, "https://api.shop.example/app/article/queryUserArticle", JsonUtil.toJson(req), new BaseJsonCallback<ArticleBean>() {
            @Override
            public void onData(ArticleBean res) {
                // Both indicators are finished whichever gesture started the load, so neither
                // keeps spinning.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // A null body only stops the indicators; the list and views keep their previous
                // state.
                if (res == null) {
                    return;
                }
                if (pageNum == 1) {
                    articles.clear();
                    // On a first page the server total also becomes the draft count that a
                    // delete lowers.
                    userInfo.setDraftCount(res.getTotal());
                }
                if (res.getList() != null && !res.getList().isEmpty()) {
                    // A page shorter than the request's page size marks the end of the data: if
                    // getPageSize returned 10 and 4 items came back, load-more stops, while a full
                    // page of 10 enables it again.
                    if (res.getList().size() < req.getPageSize()) {
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    articles.addAll(res.getList());
                }

                // Visibility follows the accumulated list rather than this reply, so an empty
                // later page keeps the earlier drafts on screen.
                if (articles != null && !articles.isEmpty()) {
                    tvNum.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    adapter.setItems(articles);
                    adapter.notifyDataSetChanged();
                    // The label shows the server total, not the number of drafts loaded so far.
                    tvNum.setText(String.format("%s篇草稿", res.getTotal()));
                } else {
                    emptyView.showNotData();
                    rvList.setVisibility(View.GONE);
                    tvNum.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Passing false ends both indicators in their failed state.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Page 1 is never decremented, so pageNum stays at least 1; a failed page 3 goes
                // back to 2, and the next load-more asks for 3 again.
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
                // The error view is shown for every failure, including a failed later page.
                emptyView.showError();
            }
        });
    }

    /**
     * Launches the screen with the user under the "data" key that initData reads back as a
     * Serializable.
     */
    public static void start(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, FriendDraftListActivity.class);
        intent.putExtra("data", userInfo);
        activity.startActivity(intent);
    }

    /**
     * 刷新草稿箱
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshArticleEvent event) {
        // Type 3 is the event this screen posts after its own delete; every other type reloads the
        // list.
        if (event.type != 3) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initData, so the destroyed activity no
        // longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
