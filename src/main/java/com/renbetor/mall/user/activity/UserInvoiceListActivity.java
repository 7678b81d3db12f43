/*
 * Shows the user's invoice titles in a paged, pull-to-refresh list, lets the user pick one, and
 * applies for an invoice on the order whose id was passed to start. initView builds the adapter
 * and triggers a delayed refresh, which runs the refresh listener from initListener and loads page
 * 1 through loadInvoices; load-more then asks for the next pages. pageNum, hasMore, invoices and
 * selectedPosition are shared by the paging callbacks, the row-click handler and applyInvoice. The
 * screen registers on EventBus in initView, unregisters in onDestroy, and reloads when the title
 * edit screen posts a type-1 RefreshInvoiceEvent.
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
import com.renbetor.mall.bean.InvoiceBean;
import com.renbetor.mall.bean.request.InvoiceReq;
import com.renbetor.mall.bean.request.ServiceReq;
import com.renbetor.mall.event.RefreshInvoiceEvent;
import com.renbetor.mall.user.viewbinder.UserInvoiceViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserInvoiceListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.btn_open)
    public QMUIRoundButton btnOpen;
    /**
     * One-based page index sent with each request; it is raised before a load-more and lowered
     * again if that load fails.
     */
    public int pageNum = 1;
    /**
     * Cleared when a page comes back shorter than the page size, or empty after page 1; set back
     * to true whenever page 1 is requested.
     */
    public boolean hasMore = true;
    /**
     * Backing list shared with the adapter; emptied only when a page-1 response arrives, otherwise
     * pages are appended.
     */
    public List<InvoiceBean> invoices;
    public MultiTypeAdapter adapter;
    /**
     * Index into invoices of the row marked selected; applyInvoice reads the title id from this
     * row.
     */
    public int selectedPosition;
    /**
     * Order id read from the "id" extra in initView, 0 if the extra is missing.
     */
    public int orderId;

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, UserInvoiceListActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_invoice_list;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("发票中心"));
        EventBus.getDefault().register(this);
        orderId = getIntent().getIntExtra("id", 0);
        invoices = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Row-click callback: sets the select flag on the tapped row only and clears it on every
        // other row, then rebinds the whole list; tapping position 2 of 4 rows leaves rows 0, 1
        // and 3 unselected.
        adapter.register(InvoiceBean.class, new UserInvoiceViewBinder(this, position -> {
            selectedPosition = position;
            for (int i = 0; i < invoices.size(); i++) {
                invoices.get(i).setSelect(i == position);
            }
            adapter.setItems(invoices);
            adapter.notifyDataSetChanged();
        }));
        rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Content is blocked while a refresh or load-more runs, so rows can't be tapped while
        // invoices is being replaced.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts the first load after 200 ms by firing the refresh listener, which resets to page
        // 1.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        // A pull-to-refresh always restarts from the first page.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            setPageNum(1);
            loadInvoices();
        });
        // 禁止不够一页时自动加载更多
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Once hasMore is false no request is sent; the footer only switches to its
            // no-more-data state.
            if (hasMore) {
                incrementPageNum();
                loadInvoices();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        // The retry button on the empty or error view reruns the page-1 refresh.
        emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
    }

    /**
     * Posts the current pageNum and merges the reply into invoices. The page size comes from
     * ServiceReq and is compared with the row count to decide whether more pages exist.
     */
    public void loadInvoices() {
        final ServiceReq request = new ServiceReq();
        request.setPageNum(pageNum);
        if (pageNum == 1) {
            hasMore = true;
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/order/queryUserInvoiceTitle", JsonUtil.toJson(request), new BaseJsonCallback<InvoiceBean>() {
            @Override
            public void onFailure(int code, String message) {
                // One callback serves both refresh and load-more, so both indicators are closed.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                // Rolls back the raised page number: if a load-more moved pageNum from 2 to 3 and
                // failed, it returns to 2 and the next load-more asks for page 3 again.
                if (pageNum != 1) {
                    pageNum--;
                } else {
                    // The error view is shown only when page 1 fails; a failed later page keeps
                    // the loaded rows.
                    emptyView.showError();
                }
                ToastUtils.showToast(message);
            }

            @Override
            public void onData(InvoiceBean data) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);

                // Page 1 replaces the list; later pages append to it.
                if (pageNum == 1) {
                    invoices.clear();
                }
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // A short page ends paging: with a page size of 10, a reply of 7 rows sets
                    // hasMore to false.
                    if (data.getList().size() < request.getPageSize()) {
                        hasMore = false;
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        // A full page clears any earlier no-more-data state so load-more works
                        // again.
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    invoices.addAll(data.getList());
                } else if (pageNum != 1) {
                    hasMore = false;
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }

                // No titles: the apply button is hidden and the no-data message shown.
                if (invoices == null || invoices.isEmpty()) {
                    btnOpen.setVisibility(View.GONE);
                    adapter.setItems(invoices);
                    adapter.notifyDataSetChanged();
                    emptyView.showNotData("您还没有发票抬头哦！");
                } else {
                    // On page 1 the first title is preselected; appended pages keep the current
                    // selection.
                    if (pageNum == 1) {
                        selectedPosition = 0;
                        invoices.get(0).setSelect(true);
                    }
                    btnOpen.setVisibility(View.VISIBLE);
                    emptyView.hide();
                    adapter.setItems(invoices);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only type-1 events, which the edit screen posts after a save, reload the list; the type-2
     * event posted by applyInvoice is ignored here.
     */
    @Subscribe
    public void onEvent(RefreshInvoiceEvent event) {
        if (event.isRefresh) {
            if (event.type == 1) {
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    private void incrementPageNum() {
        pageNum = pageNum + 1;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_add, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                //新增发票抬头
                UserInvoiceUpdateActivity.start(this, new InvoiceBean());
                break;
            case R.id.btn_open:
                //开票
                applyInvoice();
                break;
        }
    }

    /**
     * Sends orderId with the title id of the selected row. On success it posts a type-2
     * RefreshInvoiceEvent and closes the screen; on failure it only shows the server message.
     */
    private void applyInvoice() {
        InvoiceReq invoiceReq = new InvoiceReq();
        invoiceReq.setOrderId(orderId);
        invoiceReq.setInvoiceTitleId(invoices.get(selectedPosition).getTitleId());
        HttpUtil.postJson(this, "https://api.shop.example/app/order/applyOrderInvoice", JsonUtil.toJson(invoiceReq), new BaseJsonCallback() {
            @Override
            public void onData(Object data) {
                // The callback's data is cast to String before it is handed on.
                onApplySuccess((String) data);
            }

            public void onApplySuccess(String message) {
                ToastUtils.showToast((CharSequence) "申请成功");
                EventBus.getDefault().post(new RefreshInvoiceEvent(true, 2));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
