/*
 * Shows the user's points balance and the products that can be exchanged for points, fetched in
 * one request on each pull-to-refresh. The activity registers with EventBus in initView and
 * unregisters in onDestroy, and a successful PayEvent in between reloads the data. A scroll
 * listener fades the app bar in over the header image. Past a threshold it switches the toolbar to
 * a solid white style with a dark back icon and a title, using titleVisible so each switch runs
 * once per crossing. The bottom bar hands off to MainActivity.launchPage.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.activity.MainActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.ScoreBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.home.viewbinder.HomeProductScoreViewBinder;
import com.renbetor.mall.widget.MyItemDecoration;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductScoreListActivity extends BaseActivity {
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_score)
    public AppCompatTextView tvScore;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;

    /**
     * True while the solid toolbar with its title is showing. It lets the scroll listener apply
     * each style change only when the threshold is crossed, not on every scroll event.
     */
    public boolean titleVisible = false;
    public MultiTypeAdapter adapter;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ProductScoreListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_score_list;
    }

    @Override
    public void initView() {
        // The empty title and white back icon suit the transparent bar over the header image. The
        // scroll listener swaps both once the threshold is passed.
        setTitleBar(new BackButton("", R.mipmap.ic_back_white));
        // Registered here and unregistered in onDestroy, so PayEvent delivery is limited to that
        // span.
        EventBus.getDefault().register(this);

        adapter = new MultiTypeAdapter();
        adapter.register(ProductBean.class, new HomeProductScoreViewBinder(this));
        rvList.addItemDecoration(new MyItemDecoration(this));
        rvList.setAdapter(adapter);

        // SmartRefreshLayout
        smartRefreshLayout.setEnableLoadMore(false);       // 禁用加载更多
        smartRefreshLayout.setEnableAutoLoadMore(false);   // 滑到底部不自动加载更多
        smartRefreshLayout.setDisableContentWhenRefresh(true); // 刷新时禁止内容操作
        smartRefreshLayout.setDisableContentWhenLoading(true);  // 加载更多时禁止内容操作
        // Fires the refresh listener after 200 ms, and that listener performs the initial load.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Skips the update when the toolbar field is null, for example once bindings have been
            // cleared.
            if (toolbar == null) {
                return;
            }
            // mutate() gives this bar its own drawable state, so changing the alpha does not
            // affect other views that share the same background drawable.
            Drawable mDrawable = appBarLayout.getBackground().mutate();
            // The fade range is the header height minus the bar height minus 150 dp. Example: a
            // 900 px header, a 150 px bar and 150 dp equal to 450 px give bottom = 300.
            int bottom = ivHead.getMeasuredHeight() - appBarLayout.getMeasuredHeight() - QMUIDisplayHelper.dp2px(this, 150);
            if (scrollY < bottom) {
                // Alpha grows linearly with scroll in integer math. With bottom = 300, scrollY =
                // 150 gives 255*150/300 = 127.
                mDrawable.setAlpha(255 * scrollY / bottom);
                QMUIStatusBarHelper.setStatusBarDarkMode(this);
                // Reverts to the transparent look only when the user scrolls back above the
                // threshold.
                if (titleVisible) {
                    toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                    tvTitle.setVisibility(View.GONE);
                    titleVisible = false;
                }
                // Asks for the options menu to be rebuilt so it can match the current bar style.
                invalidateOptionsMenu();
            } else {
                // Past the threshold, the bar becomes solid white with a dark back icon and a
                // visible title, once per crossing.
                if (!titleVisible) {
                    appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                    mDrawable.setAlpha(255);
                    QMUIStatusBarHelper.setStatusBarLightMode(this);
                    toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("积分兑换");
                    tvTitle.setSelected(true);
                    titleVisible = true;
                    invalidateOptionsMenu();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent event) {
        // Only a successful payment triggers a reload of the balance and the list.
        if (event.isSuccess) {
            loadData();
        }
    }


    private void loadData() {
        // Sends an empty BaseRequest. One response carries both the balance and the whole product
        // list, so there is no paging.
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryScoreProduct", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<ScoreBean>() {
            @Override
            public void onFailure(int code, String error) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast(error);
                emptyView.showError();
                // Hides the list so only the error view and its retry button show.
                rvList.setVisibility(View.GONE);
            }

            @Override
            public void onData(ScoreBean result) {
                smartRefreshLayout.finishRefresh(200);
                // A null result stops the spinner but leaves the balance and list as they were.
                if (result == null) {
                    return;
                }
                tvScore.setText(String.valueOf(result.getMyScore()));
                // An empty product list shows the empty view in place of the list.
                if (result.getProductList().isEmpty()) {
                    emptyView.showNotData();
                    rvList.setVisibility(View.GONE);
                } else {
                    emptyView.hide();
                    rvList.setVisibility(View.VISIBLE);
                    getAdapter().setItems(result.getProductList());
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    /**
     * Bound by annotation. The switch has one case, so any other id is ignored.
     */
    @OnClick(R.id.ll_bottom)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bottom:
                MainActivity.launchPage(this, 0);
                break;
        }
    }
}
