/*
 * Shows a paged ranking of users. The first three entries fill fixed podium views with avatar,
 * nickname, count and amount, and any further entries go to a RecyclerView below. Pull-to-refresh
 * resets pageNum to 1 and calls loadData, and reaching the end of the list advances pageNum while
 * hasMore is true. loadData posts the page number and a product id, then on success replaces or
 * extends userList and redraws both podium and list, and on failure rolls pageNum back. The
 * refresh listeners and the network callback share pageNum, hasMore and userList.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.user.viewbinder.UserLeaderBoardViewBinder;
import com.renbetor.mall.widget.MyItemDecoration;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserLeaderBoardListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_second_img)
    public AppCompatImageView ivSecondImg;
    @BindView(R.id.tv_second_name)
    public AppCompatTextView tvSecondName;
    @BindView(R.id.tv_second_money)
    public AppCompatTextView tvSecondMoney;
    @BindView(R.id.iv_first_img)
    public AppCompatImageView ivFirstImg;
    @BindView(R.id.tv_first_name)
    public AppCompatTextView tvFirstName;
    @BindView(R.id.tv_first_money)
    public AppCompatTextView tvFirstMoney;
    @BindView(R.id.iv_third_img)
    public AppCompatImageView ivThirdImg;
    @BindView(R.id.tv_third_name)
    public AppCompatTextView tvThirdName;
    @BindView(R.id.tv_third_money)
    public AppCompatTextView tvThirdMoney;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    /**
     * One-based page to request next. nextPage raises it before a load, and the failure callback
     * lowers it again so a retry asks for the same page.
     */
    public int pageNum = 1;
    /**
     * All entries loaded so far across pages, cleared when page 1 arrives. Indexes 0 to 2 are the
     * podium.
     */
    public List<UserInfo> userList;
    public MultiTypeAdapter adapter;
    /**
     * False once a page comes back short or empty. While false, load-more requests stop without a
     * network call.
     */
    public boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_leader_board_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields from views in the activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton());

        userList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Registers the row binder for UserInfo. Only list items from the fourth entry on ever
        // reach this adapter.
        adapter.register(UserInfo.class, new UserLeaderBoardViewBinder(this));
        rvList.addItemDecoration(new MyItemDecoration(this));
        rvList.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // No load-more while the rows do not fill the screen. The list is disabled during refresh
        // and loading so taps cannot hit rows that are being replaced.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        // Starts a refresh after a 200 ms delay. The refresh listener set in initListener does the
        // actual first load.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no more pages, the load-more spinner is closed at once instead of requesting a
            // page past the end.
            if (hasMore) {
                nextPage();
                loadData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The empty or error view's button retries by running the same refresh path as a pull.
        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
    }

    private void loadData() {
        ProductDetailReq req = new ProductDetailReq();
        req.setPageNum(pageNum);
        // The product id comes from the launching intent's "id" extra, or 0 if it is absent.
        req.setProductId(getIntent().getIntExtra("id", 0));

        // A fresh first page reopens paging, which an earlier short page may have closed.
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/league/getUserIndexRankList", JsonUtil.toJson(req), new BaseJsonCallback<PromoteRes>() {
            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);

                // A failed later page undoes the increment from nextPage. For example, a failed
                // page 3 leaves pageNum at 2, so the next load-more asks for 3 again. Only a
                // failed first page shows the error view.
                if (pageNum != 1) {
                    pageNum--;
                } else {
                    emptyView.showError();
                }
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(PromoteRes data) {
                // Both finish calls use a 200 ms delay. Only one of the two is in progress, so the
                // other has no effect.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    userList.clear();
                }
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // A page shorter than the request's page size is taken as the last one. For
                    // example, 7 rows when the page size is 10 set hasMore false and mark no more
                    // data.
                    if (data.getList().size() < req.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    userList.addAll(data.getList());
                } else {
                    hasMore = false;
                    smartRefreshLayout.setNoMoreData(true);
                }

                // Checks the whole accumulated list, not just this page, so an empty later page
                // keeps showing what was already loaded.
                if (userList == null || userList.isEmpty()) {
                    emptyView.showNotData();
                } else {
                    emptyView.hide();
                    // The first three entries fill the podium views; the rest go to the list.
                    ImageLoader.loadCircleImage(UserLeaderBoardListActivity.this, userList.get(0).getHeadImg(), ivFirstImg);
                    tvFirstName.setText(userList.get(0).getNickName());
                    // Shows the count and the amount on two lines. A count of 12 and an amount of
                    // 30.5 give "12次", then "￥30.5".
                    tvFirstMoney.setText(String.format("%s次\n￥%s", userList.get(0).getCount(), userList.get(0).getAmount()));
                    if (userList.size() >= 2) {
                        ImageLoader.loadCircleImage(UserLeaderBoardListActivity.this, userList.get(1).getHeadImg(), ivSecondImg);
                        tvSecondName.setText(userList.get(1).getNickName());
                        tvSecondMoney.setText(String.format("%s次\n￥%s", userList.get(1).getCount(), userList.get(1).getAmount()));
                    }
                    if (userList.size() >= 3) {
                        ImageLoader.loadCircleImage(UserLeaderBoardListActivity.this, userList.get(2).getHeadImg(), ivThirdImg);
                        tvThirdName.setText(userList.get(2).getNickName());
                        tvThirdMoney.setText(String.format("%s次\n￥%s", userList.get(2).getCount(), userList.get(2).getAmount()));
                    }

                    // Entries past the podium go to the list. For example, 5 entries give podium
                    // rows 0 to 2 and list rows 3 and 4. The list is rebuilt from a fresh subList
                    // view after every load.
                    if (userList.size() > 3) {
                        rvList.setVisibility(View.VISIBLE);
                        adapter.setItems(userList.subList(3, userList.size()));
                        adapter.notifyDataSetChanged();
                    } else {
                        rvList.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void nextPage() {
        pageNum++;
    }

    /**
     * Starts the screen without any extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserLeaderBoardListActivity.class);
        activity.startActivity(intent);
    }
}
