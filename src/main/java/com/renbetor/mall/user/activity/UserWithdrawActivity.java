/*
 * Shows the user's wallet: a balance with a withdraw button, and five tabbed bill lists in a view
 * pager that share one pull-to-refresh layout. initView builds one RecyclerView page, one request
 * object and one item list per tab, all indexed by tab position. It then starts a bill load for
 * every tab and one balance load. Pull-to-refresh reloads the balance and the first page of the
 * visible tab, while load-more fetches the next page of the visible tab only. The withdraw button
 * opens a bottom sheet prefilled from the last balance response and posts a cash-out request,
 * after which the balance is reloaded.
 */
package com.renbetor.mall.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.adapter.CommonViewsPagerAdapter;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.PromoteReq;
import com.renbetor.mall.bean.response.WithdrawRes;
import com.renbetor.mall.event.UserInfoEvent;
import com.renbetor.mall.user.viewbinder.UserWithdrawViewBinder;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.CommonTabView;
import com.renbetor.mall.widget.NoScrollViewPager;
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

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Description: 提现
 */
public class UserWithdrawActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;
    @BindView(R.id.btn_withdraw)
    public QMUIRoundButton btnWithdraw;
    @BindView(R.id.tab_view)
    public CommonTabView commonTabView;
    @BindView(R.id.view_pager)
    public NoScrollViewPager mContentViewPager;

    public CommonViewsPagerAdapter pagerAdapter;
    public List<RecyclerView> pageViews;
    /**
     * Keyed by tab index 0 to 4, parallel to pageViews; each tab keeps its own page counter and
     * item list, so paging on one tab never disturbs another.
     */
    public SparseArray<PromoteReq> promoteRequests;
    public SparseArray<Items> itemsByTab;
    /**
     * Last balance response, set only by loadBalance and read by showWithdrawDialog to prefill the
     * sheet.
     */
    public UserInfo userInfo;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, UserWithdrawActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_withdraw;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton("钱包"));

        pageViews = new ArrayList<>();
        promoteRequests = new SparseArray<>();
        itemsByTab = new SparseArray<>();
        String[] tabs = new String[]{"全部", "收入", "支出", "退款","提现"};

        // Per tab, the order matters: the request and list must exist before addPage hands that
        // list to the adapter, and the page must exist before loadBillList, whose callback looks
        // it up by the same index.
        for (int i = 0; i < tabs.length; i++) {
            promoteRequests.put(i, new PromoteReq());
            itemsByTab.put(i, new Items());

            addPage(WithdrawRes.class, new UserWithdrawViewBinder(this), i);
            loadBillList(false, i);
        }

        pagerAdapter = new CommonViewsPagerAdapter(pageViews, tabs);
        mContentViewPager.setAdapter(pagerAdapter);
        mContentViewPager.setScroll(true);
        commonTabView.setupWithViewPager(mContentViewPager, 20, 13, 15);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // The list content ignores interaction while a refresh or load-more is running.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);

        loadBalance();
    }

    @Override
    public void initListener() {
        // Two requests are fired here, and both of their callbacks call finishRefresh.
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            loadBalance();
            loadBillList(false, mContentViewPager.getCurrentItem());
        });

        // Load-more always targets whichever tab is on screen when it triggers.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadBillList(true, mContentViewPager.getCurrentItem()));
    }

    @OnClick({R.id.btn_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_withdraw:
                showWithdrawDialog();
                break;
        }
    }

    /**
     * Fetches one page of bills for the tab at currentItem and merges it into that tab's shared
     * item list. A refresh resets the page to 1 and replaces the list; load-more advances the page
     * and appends. The page number is bumped before the request and stepped back on failure, on a
     * null list, or on an empty load-more page, so the next load-more asks for the same page
     * again. For example, on page 2 load-more sets 3, gets an empty list, and returns to 2.
     */
    private void loadBillList(boolean isLoadMore, int currentItem) {
        final PromoteReq promoteReq = promoteRequests.get(currentItem);
        // tab index -> bill type sent to the server (tabs 2 and 3 are swapped)
        int type = 0;
        switch (currentItem) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 3;
                break;
            case 3:
                type = 2;
                break;
            case 4:
                type = 4;
                break;
        }

        promoteReq.setType(type);
        final int previousPage = promoteReq.getPageNum();
        if (isLoadMore) {
            promoteReq.setPageNum(promoteReq.getPageNum() + 1);
        } else {
            promoteReq.setPageNum(1);
        }

        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryMyBillList", JsonUtil.toJson(promoteReq), new BaseJsonCallback<WithdrawRes>() {
            @Override
            public void onFailure(int code, String msg) {
                promoteReq.setPageNum(itemsByTab.get(currentItem).isEmpty() ? promoteReq.getPageNum() - 1 : previousPage);
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(WithdrawRes withdrawRes) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                if (withdrawRes == null || withdrawRes.getList() == null) {
                    promoteReq.setPageNum(itemsByTab.get(currentItem).isEmpty() ? promoteReq.getPageNum() - 1 : previousPage);
                    return;
                }

                // This is the same Items instance that addPage gave to the adapter, so clearing or
                // adding here changes what the page shows.
                Items items = itemsByTab.get(currentItem);
                if (!isLoadMore) {
                    items.clear();
                    if (withdrawRes.getList().isEmpty()) {
                        // An empty first page becomes a single HeadViewData row, which the binder
                        // registered in addPage renders as the no-data view.
                        items.add(new HeadViewData());
                    } else {
                        items.addAll(withdrawRes.getList());
                    }
                } else {
                    if (withdrawRes.getList().isEmpty()) {
                        promoteReq.setPageNum(promoteReq.getPageNum() - 1);
                    } else {
                        items.addAll(withdrawRes.getList());
                    }
                }

                MultiTypeAdapter adapter = (MultiTypeAdapter) pageViews.get(currentItem).getAdapter();
                adapter.setItems(items);
                if (!isLoadMore) {
                    adapter.notifyDataSetChanged();
                } else {
                    // The appended rows are the last ones in the list. With 30 items after
                    // appending 10, the insert starts at 20 and covers 10 rows.
                    int startNum = itemsByTab.get(currentItem).size() - withdrawRes.getList().size();
                    adapter.notifyItemRangeInserted(startNum, withdrawRes.getList().size());
                }
            }
        });
    }

    /**
     * Builds the RecyclerView for one tab. Its adapter maps clazz rows to itemViewBinder and
     * HeadViewData rows to a binder that shows the empty view, and it takes this tab's list from
     * itemsByTab, so that list must already exist. Pages are appended to pageViews, so calls must
     * come in tab order for the list index to match currentItem.
     */
    private void addPage(Class clazz, ItemViewBinder itemViewBinder, int currentItem) {
        RecyclerView recyclerView = new RecyclerView(this);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(clazz, itemViewBinder);
        adapter.register(HeadViewData.class, new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder commonHeadViewHolder, @NonNull HeadViewData headViewData) {
                UIEmptyView uiEmptyView = (UIEmptyView) commonHeadViewHolder.itemView.findViewById(R.id.empty_view);
                uiEmptyView.showNotData();
            }
        });
        adapter.setItems(itemsByTab.get(currentItem));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        pageViews.add(recyclerView);
    }

    /**
     * Fetches the balance, keeps it in userInfo and shows the amount. The withdraw button is
     * enabled, with the full background color, only when the amount parses above zero. An empty
     * amount shows "0" and disables it, "0.00" disables it, and "12.5" enables it.
     */
    private void loadBalance() {
        HttpUtil.postJson(this, "https://api.shop.example/app/my/queryUserBalance", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<UserInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(msg);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onData(UserInfo data) {
                smartRefreshLayout.finishRefresh();
                userInfo = data;
                if (TextUtils.isEmpty(data.getAmount())) {
                    tvMoney.setText("0");
                    btnWithdraw.setSelected(false);
                    btnWithdraw.setEnabled(false);
                    btnWithdraw.setBackgroundColor(ContextCompat.getColor(UserWithdrawActivity.this, R.color.color_a6430c_40));
                } else {
                    tvMoney.setText(data.getAmount());
                    if (Double.parseDouble(data.getAmount()) > 0) {
                        btnWithdraw.setSelected(true);
                        btnWithdraw.setEnabled(true);
                        btnWithdraw.setBackgroundColor(ContextCompat.getColor(UserWithdrawActivity.this, R.color.color_a6430c));
                    } else {
                        btnWithdraw.setSelected(false);
                        btnWithdraw.setEnabled(false);
                        btnWithdraw.setBackgroundColor(ContextCompat.getColor(UserWithdrawActivity.this, R.color.color_a6430c_40));
                    }

                }
            }
        });
    }


    /**
     * Posts a cash-out request whose body is a new UserInfo carrying only the entered name and
     * account. The loading indicator is hidden on both outcomes. On success the balance is
     * reloaded, so the label and button reflect the new amount.
     */
    private void applyCashOut(String name, String account) {
        showLoading("提现中...");
        UserInfo userInfo = new UserInfo();
        userInfo.setAlipayName(name);
        userInfo.setAlipayAccount(account);

        HttpUtil.postJson(this, "https://api.shop.example/app/my/applyCashOut", JsonUtil.toJson(userInfo), new BaseJsonCallback<String>() {
            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onData(String str) {
                hideLoading();
                ToastUtils.showToast("提现成功");
                EventBus.getDefault().post(new UserInfoEvent(true));
                loadBalance();
            }
        });
    }


    /**
     * Prefills the amount, name and account from userInfo. The button that opens this sheet is
     * enabled only after loadBalance has stored a response with a positive amount.
     */
    private void showWithdrawDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dialog_withdraw, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        AppCompatTextView tvMoney = contentView.findViewById(R.id.tv_money);
        AppCompatEditText etName = contentView.findViewById(R.id.et_name);
        AppCompatEditText etAccount = contentView.findViewById(R.id.et_account);
        tvMoney.setText(userInfo.getAmount());
        etName.setText(userInfo.getAlipayName());
        etAccount.setText(userInfo.getAlipayAccount());
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(v -> dialog.dismiss());
        contentView.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String name = etName.getText().toString();
            String account = etAccount.getText().toString();
            // An empty name or account shows a toast and leaves the sheet open. Only when both are
            // filled is the request sent, and the sheet closes at once without waiting for the
            // response.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请先输入姓名!");
                return;
            }
            if (TextUtils.isEmpty(account)) {
                ToastUtils.showToast("请先输入支付宝账号!");
                return;
            }
            applyCashOut(name, account);
            dialog.dismiss();
        });

        dialog.show();
    }
}
