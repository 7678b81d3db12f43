/*
 * Runs the home tab, where a list of category titles chooses what fills frame_content: index 0
 * shows one HomeMainFragment that is kept and reused, and any other index builds a new
 * HomeProductCategoryFragment for that category. A pull to refresh, or a successful login, payment
 * or logout event, reloads the category list and the main fragment's index data. At start it also
 * asks the server whether a coupon is available and shows a CouponDialog. Coupon events that
 * arrive while no dialog is showing are stored and shown when the fragment becomes visible again.
 */
package com.renbetor.mall.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.CouponBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.dialog.CouponDialog;
import com.renbetor.mall.event.CouponEvent;
import com.renbetor.mall.event.LoginEvent;
import com.renbetor.mall.event.LogoutEvent;
import com.renbetor.mall.event.PayEvent;
import com.renbetor.mall.event.TopEvent;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;
import com.renbetor.mall.home.fragment.HomeMainFragment;
import com.renbetor.mall.home.fragment.HomeProductCategoryFragment;
import com.renbetor.mall.home.viewbinder.ProductCategoryTitleViewBinder;
import com.renbetor.mall.user.activity.UserLeaderBoardListActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.iv_leader_board)
    public AppCompatImageView ivLeaderBoard;
    @BindView(R.id.iv_top)
    public AppCompatImageView ivTop;

    /**
     * These cached children are looked up again by the tags "main" and "category" in showTab, so
     * fragments that the child manager restored are reused rather than added twice.
     */
    public HomeMainFragment mainFragment;
    public HomeProductCategoryFragment categoryFragment;

    /**
     * This list backs the title adapter and is replaced whole by each server response; each item's
     * select flag marks the current tab.
     */
    public List<ProductCategoryRes.CategoryBean> categories;
    public MultiTypeAdapter adapter;
    /**
     * This is the index of the selected category, and 0 means the main tab; the iv_top click reads
     * it to choose which child scrolls.
     */
    public int position;

    public CouponDialog couponDialog;

    public boolean pendingCoupon;                      // 是否需要显示待领取的优惠券弹窗
    public CouponBean pendingCouponBean;               // 待领取的优惠券

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //优惠券获取
        checkCoupon();

        ImageLoader.loadLeaderBoardImage(activity, R.mipmap.ic_leader_board, ivLeaderBoard);

        categories = new ArrayList<>();
        adapter = new MultiTypeAdapter();
        // Tapping title i records it, allows pull to refresh only on the main tab and re-marks the
        // selection so exactly one item is selected. For example, tapping index 2 of 4 gives flags
        // false, false, true, false, turns refresh off and builds a category fragment for
        // categories[2].
        adapter.register(ProductCategoryRes.CategoryBean.class, new ProductCategoryTitleViewBinder(activity, position -> {
            this.position = position;
            smartRefreshLayout.setEnableRefresh(position == 0);

            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setSelect(i == position);
            }
            adapter.setItems(categories);
            adapter.notifyDataSetChanged();

            showTab(position);
        }));
        rvList.setAdapter(adapter);

        // Paging is off, and the content ignores touches while a refresh runs. autoRefresh(200)
        // starts a refresh after 200 ms, and the refresh listener set in initListeners then does
        // the first category load.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListeners() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> reload());
    }

    /**
     * Unregistering here stops TopEvent from touching ivTop after the views are gone; a dialog
     * that is still showing is closed so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (couponDialog != null && couponDialog.isShowing()) {
            couponDialog.dismiss();
            couponDialog = null;
        }
    }

    /**
     * Before showTab(0) first runs, mainFragment is null and only the categories load; the
     * category callback then creates the main fragment.
     */
    private void reload() {
        loadCategories();
        if (mainFragment != null) {
            mainFragment.loadHomeIndex();
        }
    }

    /**
     * On failure the refresh is marked failed and a toast is shown. On success refresh is enabled
     * again, because events can reload while a category tab has it disabled. A null or empty list
     * keeps the old categories and child. Otherwise the selection resets to tab 0, the first item
     * is marked and the main tab is shown.
     */
    private void loadCategories() {
        BaseRequest baseRequest = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getIndexCategory", JsonUtil.toJson(baseRequest), new BaseJsonCallback<List<ProductCategoryRes.CategoryBean>>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast((CharSequence) errMsg);
            }

            @Override
            public void onData(List<ProductCategoryRes.CategoryBean> response) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                smartRefreshLayout.setEnableRefresh(true);
                if (response == null || response.isEmpty()) {
                    return;
                }
                position = 0;
                categories = response;
                categories.get(position).setSelect(true);
                adapter.setItems(categories);
                adapter.notifyDataSetChanged();

                showTab(position);
            }
        });
    }

    /**
     * The search button opens the product list with argument 0. The top button scrolls whichever
     * child matches position, and does nothing until the main fragment exists.
     */
    @OnClick({R.id.btn_search, R.id.iv_leader_board, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                HomeProductByCategoryListActivity.start(activity, 0);
                break;
            case R.id.iv_leader_board:
                UserLeaderBoardListActivity.start(activity);
                break;
            case R.id.iv_top:
                if (mainFragment == null) {
                    return;
                }
                if (position == 0) {
                    mainFragment.scrollToTop();
                } else {
                    categoryFragment.scrollToTop();
                }
                break;
        }
    }

    /**
     * Cached fields are resolved from the tags first, then both children are hidden in one
     * transaction. Position 0 shows the main fragment, or adds it if none exists. Any other
     * position always removes the old category fragment and adds a new one, so at most one exists.
     * For example, going from tab 3 to tab 1 hides main, removes the tab-3 fragment and adds one
     * for categories[1].getCategoryId().
     */
    private void showTab(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (mainFragment == null) mainFragment = (HomeMainFragment) getChildFragmentManager().findFragmentByTag("main");
        if (categoryFragment == null) categoryFragment = (HomeProductCategoryFragment) getChildFragmentManager().findFragmentByTag("category");
        hideFragments(fragmentTransaction);
        if (position == 0) {
            if (mainFragment == null) {
                mainFragment = HomeMainFragment.newInstance();
                fragmentTransaction.add(R.id.frame_content, mainFragment, "main");
            } else {
                fragmentTransaction.show(mainFragment);
            }
        } else {
            if (categoryFragment != null) {
                fragmentTransaction.remove(categoryFragment);
            }
            categoryFragment = HomeProductCategoryFragment.newInstance(categories.get(position).getCategoryId());
            fragmentTransaction.add(R.id.frame_content, categoryFragment, "category");
        }
        // commitAllowingStateLoss lets a switch that a network callback starts still commit after
        // the state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
        // The top button is hidden on every switch; only a TopEvent with isHide false shows it
        // again.
        ivTop.setVisibility(View.INVISIBLE);
    }

    //隐藏各个页面
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (mainFragment != null) {
            fragmentTransaction.hide(mainFragment);
        }
        if (categoryFragment != null) {
            fragmentTransaction.hide(categoryFragment);
        }
    }

    /**
     * All the subscribers run on the main thread because they touch views or start requests that
     * update them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent.isSuccess) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PayEvent payEvent) {
        if (payEvent.isSuccess) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LogoutEvent logoutEvent) {
        if (logoutEvent.isLogout) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TopEvent topEvent) {
        // INVISIBLE, not GONE, keeps the button's space in the layout.
        ivTop.setVisibility(topEvent.isHide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Events with isSuccess false are ignored. If a dialog is showing, isCoupon == 1 calls
     * markLoggedIn and any other value closes it. Otherwise the coupon is stored for
     * onHiddenChanged, and any value other than 1 clears a stored one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent couponEvent) {
        if (couponEvent.isSuccess) {
            if (couponDialog != null && couponDialog.isShowing()) {
                if (couponEvent.couponBean.getIsCoupon() == 1) {
                    couponDialog.markLoggedIn();
                } else {
                    couponDialog.dismiss();
                }
            } else {
                if (couponEvent.couponBean.getIsCoupon() == 1) {
                    pendingCoupon = true;
                    pendingCouponBean = couponEvent.couponBean;
                } else {
                    pendingCoupon = false;
                    pendingCouponBean = null;
                }
            }
        }
    }

    /**
     * The dialog opens only when isCoupon == 1; a failed check is silent.
     */
    private void checkCoupon() {
        BaseRequest baseRequest = new BaseRequest();
        HttpUtil.postJson(this, "https://api.shop.example/app/index/checkCoupon", JsonUtil.toJson(baseRequest), new BaseJsonCallback<CouponBean>() {
            @Override
            public void onData(CouponBean response) {
                if (response.getIsCoupon() == 1) {
                    couponDialog = new CouponDialog(activity, response);
                    couponDialog.toggleDialog();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        });
    }

    /**
     * When the fragment is shown again with a pending coupon, a new dialog opens unless one is
     * already showing. In that case pendingCoupon stays true and the coupon is tried on the next
     * show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && pendingCoupon) {
            if (couponDialog == null || !couponDialog.isShowing()) {
                couponDialog = new CouponDialog(activity, pendingCouponBean);
                couponDialog.toggleDialog();

                pendingCoupon = false;
            }
        }
    }

}
