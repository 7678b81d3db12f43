/*
 * Shows a two-pane category screen: a left list of category titles, a right list of the same
 * categories, and a membership-rank banner. A pull-to-refresh, started automatically once, posts
 * two requests: one fills both adapters from a single shared categoryList, the other drives the
 * banner. Tapping a title marks it selected and scrolls the right list to the same position. Login
 * and logout events reload only the banner.
 */
package com.renbetor.mall.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.GradeBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.category.viewbinder.CategoryTitleViewBinder;
import com.renbetor.mall.category.viewbinder.CategoryViewBinder;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.renbetor.mall.user.activity.RebareDescriptionActivity;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.store.AppPreferences;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.drakeet.multitype.MultiTypeAdapter;

public class CategoryFragment extends BaseFragment {
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_category_list)
    public RecyclerView rvCategoryList;
    @BindView(R.id.rv_category_child_list)
    public RecyclerView rvCategoryChildList;
    @BindView(R.id.ll_rank)
    public LinearLayout llRank;
    @BindView(R.id.iv_rank)
    public AppCompatImageView ivRank;
    @BindView(R.id.tv_money)
    public AppCompatTextView tvMoney;


    public MultiTypeAdapter categoryTitleAdapter;
    public MultiTypeAdapter categoryChildAdapter;
    /**
     * Both adapters share this list after a load, so selection flags set on its beans show in both
     * lists. The title click handler reads the field at click time, so it always sees the latest
     * loaded list.
     */
    public List<ProductCategoryRes.CategoryBean> categoryList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }

    public static CategoryFragment newInstance() {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void loadCategories() {
        BaseRequest baseRequest = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getAllCategory", JsonUtil.toJson(baseRequest), new BaseJsonCallback<List<ProductCategoryRes.CategoryBean>>() {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Passing false marks the refresh as failed in the header before the error toast
                // is shown.
                smartRefreshLayout.finishRefresh(false);
                smartRefreshLayout.finishLoadMore(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onData(List<ProductCategoryRes.CategoryBean> categoryRspList) {
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.finishLoadMore(200);
                // A null or empty response keeps the list already shown. Only a non-empty list
                // replaces categoryList and has its first item selected.
                if (categoryRspList == null || categoryRspList.isEmpty()) {
                    return;
                }
                categoryList = categoryRspList;
                categoryList.get(0).setSelect(true);

                categoryTitleAdapter.setItems(categoryList);
                categoryTitleAdapter.notifyDataSetChanged();
                categoryChildAdapter.setItems(categoryList);
                categoryChildAdapter.notifyDataSetChanged();
            }

        });
    }

    private void loadUserGrade() {
        BaseRequest baseRequest = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getUserGrade", JsonUtil.toJson(baseRequest), new BaseJsonCallback<GradeBean>() {

            @Override
            public void onData(GradeBean data) {
                if (data == null) {
                    return;
                }
                // An isShow of 1 stores true; any other value stores false.
                AppPreferences.setShow(data.getIsShow() == 1);
                // The banner is hidden when no token is stored locally or the server reports the
                // user as not logged in, even if a grade is present.
                if (!hasToken() || data.getIsLogin() == 0) {
                    llRank.setVisibility(View.GONE);
                } else {
                    llRank.setVisibility(View.VISIBLE);
                    // Grades 1 and 2 show how much more is needed for the next tier. For example,
                    // diff 50 on grade 1 renders ¥50 in red and names silver as the next tier.
                    // Grade 3 is the top tier and shows a fixed message. Any other grade leaves
                    // the icon and text from the previous response.
                    switch (data.getUserGrade()) {
                        case 1:
                            ivRank.setImageResource(R.mipmap.ic_cuprum_flag);
                            tvMoney.setText(Html.fromHtml("差<font color='#f21553'>¥" + data.getDiff() + "</font>即可达到白银会员，享更多佣金"));
                            break;
                        case 2:
                            ivRank.setImageResource(R.mipmap.ic_silver_flag);
                            tvMoney.setText(Html.fromHtml("差<font color='#f21553'>¥" + data.getDiff() + "</font>即可达到黄金会员，享更多佣金"));
                            break;
                        case 3:
                            ivRank.setImageResource(R.mipmap.ic_gold_flag);
                            tvMoney.setText("您已成为尊贵的黄金会员！可享最高佣金分成!");
                            break;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

        });
    }

    @Override
    public void initView() {
        // The guard is needed because initView runs on every view creation while unregistering
        // happens in onDestroyView. EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        categoryList = new ArrayList<>();
        categoryTitleAdapter = new MultiTypeAdapter();
        categoryTitleAdapter.register(ProductCategoryRes.CategoryBean.class, new CategoryTitleViewBinder(activity, position -> {
            // scrollToPosition 只能将 item 置于可见区域边缘，scrollToPositionWithOffset 可将其置顶
            rvCategoryChildList.scrollToPosition(position);
            // This cast requires the right list's layout manager, set below, to stay a
            // WrapperLinearLayoutManager.
            LinearLayoutManager layoutManager = (WrapperLinearLayoutManager) rvCategoryChildList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
            // Exactly one bean is selected afterwards. Both adapters are refreshed because they
            // display the same beans.
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).setSelect(i == position);
            }
            categoryTitleAdapter.notifyDataSetChanged();
            categoryChildAdapter.notifyDataSetChanged();
        }));
        rvCategoryList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvCategoryList.setAdapter(categoryTitleAdapter);

        categoryChildAdapter = new MultiTypeAdapter();
        categoryChildAdapter.register(ProductCategoryRes.CategoryBean.class, new CategoryViewBinder(activity));
        rvCategoryChildList.setLayoutManager(new WrapperLinearLayoutManager(activity));
        rvCategoryChildList.setAdapter(categoryChildAdapter);

        // Only pull-to-refresh is used, and content cannot be touched while a refresh runs.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts a refresh after 200 ms. The listener it fires is attached in initListeners, which
        // runs right after initView.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Both requests run independently, and only the category request ends the refresh
            // animation.
            loadUserGrade();
            loadCategories();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Only a successful login or a confirmed logout reloads the banner; the category list is
        // left as it is.
        if (loginEvent.isSuccess) {
            loadUserGrade();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent.isLogout) {
            loadUserGrade();
        }
    }

    @OnClick({R.id.btn_search, R.id.tv_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                HomeProductByCategoryListActivity.start(activity, 0);
                break;
            case R.id.tv_money:
                RebareDescriptionActivity.start(activity);
                break;
        }
    }
}
