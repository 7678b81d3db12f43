/*
 * Shows a paged list of the users the current user follows, inside a pull-to-refresh layout, and
 * lets each row toggle its follow state. The refresh and load-more listeners set pageNum and call
 * loadFriends. Its callback then updates userList, hasMore and the empty view, so pageNum and
 * hasMore are shared between the listeners and the network callbacks. A row action from the view
 * binder calls switchFollow, which removes that row on success and posts an EventBus event. The
 * header buttons open promotion, copy and QR code dialogs or the scanner screen.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.activity.QRCodeActivity;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.FriendReq;
import com.renbetor.mall.bean.response.FanRes;
import com.renbetor.mall.dialog.CopyDialog;
import com.renbetor.mall.dialog.PromoteDialog;
import com.renbetor.mall.dialog.QRCodeDialog;
import com.renbetor.mall.event.RefreshFansEvent;
import com.renbetor.mall.user.viewbinder.UserAddFriendViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClickThrottle;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserAddFriendActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    /**
     * One-based page being requested; on a failed load of a later page it is stepped back, so the
     * next load-more asks for the same page again.
     */
    public int pageNum = 1;//页码
    /**
     * Backing list handed to the adapter; switchFollow indexes into it with adapter positions.
     */
    public List<UserInfo> userList;
    public MultiTypeAdapter adapter;
    /**
     * Becomes false after a short or empty page and is set back to true whenever page 1 is
     * requested.
     */
    public boolean hasMore=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_add_friend;
    }

    /**
     * In the code shown, the promote flag only chooses the title text in initView.
     */
    public static void start(Activity context,boolean promote) {
        Intent intent = new Intent(context,UserAddFriendActivity.class);
        intent.putExtra("data",promote);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        boolean promote = getIntent().getBooleanExtra("data", false);
        setTitleBar(new BackButton(promote?"推广":"添加朋友"));
        userList = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // The binder gets switchFollow as its row callback, which takes the row's position in
        // userList.
        adapter.register(UserInfo.class, new UserAddFriendViewBinder(this, this::switchFollow));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // With this off, a list shorter than the screen never triggers load-more by itself.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // Content is disabled during both refresh and load-more.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // The first load comes from here: after a 200 ms delay the refresh listener fires, which
        // sets page 1 and calls loadFriends.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadFriends();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once hasMore is false, a load-more gesture sends no request and only shows the
            // no-more-data footer.
            if(hasMore){
                incrementPageNum();
                loadFriends();
            }else{
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }


    private void loadFriends() {
        FriendReq req = new FriendReq();
        req.setType(2);//查询关注的人
        req.setPageNum(pageNum);
        // Resetting here lets a refresh after reaching the end page forward again.
        if (pageNum == 1)
            hasMore=true;
        HttpUtil.postJson(this, "https://api.shop.example/app/queryMyFollowUserList", JsonUtil.toJson(req), new BaseJsonCallback<FanRes>() {
            @Override
            public void onFailure(int code, String error) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Example: if page 3 fails, pageNum drops back to 2 and the next load-more
                // requests 3 again. A failure on page 1 shows the error view, whose button reruns
                // the refresh.
                if(pageNum!=1)
                    pageNum--;
                else
                    emptyView.showError();
                ToastUtils.showToast(error);
            }

            @Override
            public void onData(FanRes data) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // Clearing only on page 1 makes a refresh replace the list, while later pages
                // append to it.
                if(pageNum==1)
                    userList.clear();
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // A page shorter than the request's page size is taken as the last one. For
                    // example, with a page size of 10, receiving 7 rows sets hasMore false.
                    if(data.getList().size()<req.getPageSize()){
                        hasMore=false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    }else
                        smartRefreshLayout.setNoMoreData(false);
                    userList.addAll(data.getList());
                } else if(pageNum!=1) {
                    hasMore=false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Checks the merged list, so the empty view appears only when no rows are held at
                // all.
                if (userList == null || userList.isEmpty()) {
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData("暂无好友",R.mipmap.ic_no_follow);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    // The same list instance is handed over each time and the whole adapter is
                    // redrawn.
                    adapter.setItems(userList);
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }

    @OnClick({R.id.tv_promote, R.id.tv_renbetor,R.id.tv_qr_code,R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_promote:
                new PromoteDialog(this).toggleVisibility();
                break;
            case R.id.tv_renbetor:
                new CopyDialog(this).toggleDialog();
                break;
            case R.id.tv_qr_code:
                new QRCodeDialog(this).toggleVisibility();
                break;
            case R.id.tv_scan:
                // Taps that come too soon after an earlier one return early, so the scanner screen
                // is not started twice.
                if (ClickThrottle.isWithinShortInterval())
                    return;
                QRCodeActivity.start(this);

                break;
            default:
        }
    }



    ///切换用户关注状态
    private void switchFollow(int position) {
        // Posts the whole UserInfo at that position. When the response arrives, the row at the
        // same position is removed.
        HttpUtil.postJson(this, "https://api.shop.example/app/article/switchFollow", JsonUtil.toJson(userList.get(position)), new BaseJsonCallback<Integer>() {
            @Override
            public void onFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void onData(Integer data) {
                // The toast message depends on whether the result is 1, but the row is removed for
                // any result.
                ToastUtils.showToast(data == 1 ? "关注成功" : "已取消关注");
                userList.remove(position);
                adapter.notifyItemRemoved(position);
                if (userList.isEmpty()) {
                    rvList.setVisibility(View.GONE);
                    emptyView.showNotData();
                }

                // Lets EventBus subscribers know the follow list changed.
                EventBus.getDefault().post(new RefreshFansEvent(true));
            }
        });
    }


    private void incrementPageNum() {
        this.pageNum++;
    }

    private void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
