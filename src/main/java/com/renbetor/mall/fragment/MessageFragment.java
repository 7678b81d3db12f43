/*
 * Shows the user's notice list with pull to refresh. Each refresh fetches the list from the server
 * and either fills the adapter or shows a no-data or error state in the UIEmptyView. A refresh
 * runs at start, from the empty view's button, and when a successful login, logout or
 * message-refresh event arrives on the main thread. The fragment registers with EventBus in
 * initView and unregisters in onDestroy.
 */
package com.renbetor.mall.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.MessageRes;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.event.RefreshMessageEvent;
import com.renbetor.mall.message.viewbinder.MessageViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Each successful load replaces this list whole.
     */
    public List<MessageRes> messages;
    public MultiTypeAdapter adapter;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        messages = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        adapter.register(MessageRes.class, new MessageViewBinder(activity));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvList.setAdapter(adapter);

        // Load more is turned off, so the list is a single page and only pull to refresh reloads
        // it.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // The first fetch comes from this delayed auto refresh, which fires the refresh listener.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadMessages());
        // The empty view's button starts the same animated refresh rather than calling
        // loadMessages directly, so the header shows while loading.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }

    /**
     * Registration lasts until the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On failure the refresh is marked failed, a toast shows the server message and the empty view
     * shows its error state, while the adapter keeps its old items.
     */
    private void loadMessages() {
        BaseRequest baseRequest = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/notice/queryUnReadNoticCount", JsonUtil.toJson(baseRequest), new BaseJsonCallback<List<MessageRes>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(errMsg);
                emptyView.showError();
            }

            @Override
            public void onData(List<MessageRes> response) {
                smartRefreshLayout.finishRefresh(200);
                // A null or empty response clears the adapter's previous items and shows the
                // no-data state.
                if (response == null || response.isEmpty()) {
                    messages = new ArrayList<>();
                    adapter.setItems(messages);
                    adapter.notifyDataSetChanged();
                    emptyView.showNotData();
                    return;
                }
                // A non-empty response replaces the list, hides the empty view and redraws the
                // adapter.
                messages = response;
                emptyView.hide();
                adapter.setItems(messages);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each event type triggers a reload only when its flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent.isSuccess) {
            loadMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent.isLogout) {
            loadMessages();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshMessageEvent refreshMessageEvent) {
        if (refreshMessageEvent.isRefresh) {
            loadMessages();
        }
    }

}
