/*
 * Shows a paged list of messages of one type, loaded from the server into a pull-to-refresh list.
 * initView reads the type, sets the title and adapter, and starts a refresh; the refresh listener
 * resets to page 1 and load-more advances the page, and both call loadData. Its callback adjusts
 * pageNum and hasMore, replaces or appends items, and shows the list, the no-data view or the
 * error view. The static accessors let that anonymous callback reach the activity's state.
 */
package com.renbetor.mall.message.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.request.MessageReq;
import com.renbetor.mall.bean.response.MessageRes;
import com.renbetor.mall.event.RefreshMessageEvent;
import com.renbetor.mall.message.viewbinder.MessageContentViewBinder;
import com.renbetor.mall.widget.MyItemDecoration;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    public MultiTypeAdapter adapter;
    public Items items;

    /**
     * Opens the list for one message type; initView reads the type back from the extra.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, MessageListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    /**
     * Message type sent with each query; types 1 to 4 get a title of their own.
     */
    public int type;
    /**
     * 1-based page that loadData requests; it is changed before each call.
     */
    public int pageNum = 1;
    /**
     * Turns false once a page comes back short or empty; load-more then stops asking the server
     * until a page-1 load resets it.
     */
    public boolean hasMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type",1);
        switch (type) {
            case 1:
                setTitleBar(new BackButton("公告通知"));
                break;
            case 2:
                setTitleBar(new BackButton("订单消息"));
                break;
            case 3:
                setTitleBar(new BackButton("互动消息"));
                break;
            case 4:
                setTitleBar(new BackButton("审核消息"));
                break;
            default:
                setTitleBar(new BackButton("消息"));
        }


        items = new Items();
        adapter = new MultiTypeAdapter();
        adapter.register(MessageRes.class, new MessageContentViewBinder(this));
        rvList.addItemDecoration(new MyItemDecoration(this));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        // Load-more fires on its own near the end of the list, but not while the items don't fill
        // the screen; the list ignores touches during refresh and loading.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        // The first refresh starts after a 200 ms delay and runs through the refresh listener.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down always restarts from page 1, so the page-1 branch in onData replaces the
            // list.
            setPageNum(1);
            loadData();
        });

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (hasMore) {
                incrementPageNum();
                loadData();
            } else {
                // With no pages left, the load-more spinner is closed without sending a request.
                smartRefreshLayout.finishLoadMore();
            }
        });

        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
    }

    private void loadData() {
        MessageReq request = new MessageReq();
        request.setPageNum(pageNum);
        request.setType(type);
        // A first-page load re-enables the paging that an earlier short page turned off.
        if (pageNum == 1) hasMore = true;

        HttpUtil.postJson(this, "https://api.shop.example/app/notice/queryNoticeList", JsonUtil.toJson(request), new BaseJsonCallback<MessageRes>(){
            @Override
            public void onFailure(int code, String message) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Stepping back undoes the increment made before this request, so the next
                // load-more asks for the same page again: after a failed page 3, pageNum is 2 and
                // the next load-more requests 3.
                if (getPageNum(MessageListActivity.this) != 1) decrementPageNum(MessageListActivity.this);
                ToastUtils.showToast(message);
                // The error view is shown only while no earlier page is in the list.
                if (getItems(MessageListActivity.this).isEmpty()) emptyView.showError();
            }

            @Override
            public void onData(MessageRes data) {
                // The spinners close after 200 ms whether or not any rows arrived.
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                if (getPageNum(MessageListActivity.this) == 1) {
                    // Page 1 replaces the list and posts a RefreshMessageEvent to other
                    // subscribers.
                    getItems(MessageListActivity.this).clear();
                    EventBus.getDefault().post(new RefreshMessageEvent(true));
                }
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // A page shorter than the request's page size is the last one: with a size of
                    // 10, 7 rows set hasMore to false, while 10 rows keep paging on.
                    if (data.getList().size() < request.getPageSize()) {
                        setHasMore(MessageListActivity.this, false);
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }

                    getItems(MessageListActivity.this).addAll(data.getList());
                } else {
                    // A null or empty page also ends paging.
                    setHasMore(MessageListActivity.this, false);
                }

                // The same items object is passed back to the adapter and fully redrawn; an empty
                // list shows the no-data view instead.
                if (getItems(MessageListActivity.this)!=null && !getItems(MessageListActivity.this).isEmpty()) {
                    emptyView.hide();
                    getAdapter(MessageListActivity.this).setItems(getItems(MessageListActivity.this));
                    getAdapter(MessageListActivity.this).notifyDataSetChanged();
                } else {
                    getAdapter(MessageListActivity.this).notifyDataSetChanged();
                    emptyView.showNotData();
                }
            }
        });
    }

    public static int getPageNum(MessageListActivity activity) {
        return activity.pageNum;
    }

    public void incrementPageNum() {
        this.pageNum++;
    }

    public static int decrementPageNum(MessageListActivity activity) {
        return activity.pageNum--;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public static boolean setHasMore(MessageListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static Items getItems(MessageListActivity activity) {
        return activity.items;
    }

    public static MultiTypeAdapter getAdapter(MessageListActivity activity) {
        return activity.adapter;
    }
}
