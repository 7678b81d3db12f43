/*
 * Shows a paged list of products under a price line, with a header that collapses as you scroll
 * and a search/share menu. initView sets up the adapter and calls autoRefresh with a 200 ms delay.
 * That fires the refresh listener registered in initListener, which fetches the price, resets
 * pageNum to 1 and requests page one; load-more increments pageNum and requests the next page. The
 * list callback replaces or appends items and switches between the list, the empty view and the
 * error view. The scroll listener fades the app bar and flips titleShown, which
 * onCreateOptionsMenu reads after invalidateOptionsMenu to choose the menu icons.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ClickThrottle;
import app.util.ShareHelper;
import app.util.ToastUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ProductExerciseListActivity extends BaseActivity {

    @BindView(R.id.scroll_view)
    public NestedScrollView scrollView;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.btn_search)
    public QMUIRoundButton btnSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.ui_tip_view)
    public UIEmptyView emptyView;
    @BindView(R.id.iv_top)
    public AppCompatImageView ivTop;
    @BindView(R.id.tv_gold_price)
    public AppCompatTextView tvGoldPrice;

    /**
     * Starts this screen from any activity; it takes no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ProductExerciseListActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_product_exercise_list;
    }
    /**
     * items is the single list the adapter shows; both refresh and load-more change it in place.
     */
    public MultiTypeAdapter adapter;
    public Items items;
    /**
     * 1-based page number of the most recent list request. The response callback also reads it to
     * decide whether to replace or append.
     */
    public int pageNum = 1;

    @Override
    public void initView() {
        setTitleBar(new BackButton("", R.mipmap.ic_back_white));
        items = new Items();
        adapter = new MultiTypeAdapter();
        // Rows of ProductBean are drawn by HomeProductViewBinder.
        adapter.register(ProductBean.class, new HomeProductViewBinder(this));
        rvList.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Blocks touches on the content while a refresh or load is running, so the list can't be
        // used while items is being cleared or extended.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Triggers the refresh listener, which performs the first load.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestGoldPrice();
            // Resets pageNum before the request, because both the request body and the callback's
            // replace-or-append choice read it.
            pageNum = 1;
            requestProductList();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; onFailure decrements it again so the failed page is
            // retried next time.
            pageNum++;
            requestProductList();
        });
        // The retry button on the empty/error view restarts from page one through the refresh
        // listener.
        emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
        scrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Scroll events can still arrive after unbinding has nulled the views.
                    if (toolbar == null) {
                        return;
                    }
                    // mutate keeps the alpha change from affecting other views that share the same
                    // background drawable.
                    Drawable b = appBarLayout.getBackground().mutate();
                    // h is the scroll distance at which the bar becomes opaque: header height
                    // minus bar height minus 40dp. For example, 600 - 150 - 120 (40dp at 3x
                    // density) = 330. When h <= 0 the else branch always runs, so the division
                    // below never sees zero.
                    int h = llHead.getMeasuredHeight() - appBarLayout.getMeasuredHeight() - QMUIDisplayHelper.dp2px(this, 40);
                    if (scrollY < h) {
                        // Multiplies before dividing to keep integer precision: scrollY 165 with h
                        // 330 gives alpha 127.
                        int alpha = 255 * scrollY / h;
                        b.setAlpha(alpha);
                        QMUIStatusBarHelper.setStatusBarDarkMode(this);
                        // Restores the transparent look only once, on the transition back below h.
                        if (titleShown) {
                            titleShown = false;
                            toolbar.setNavigationIcon(R.mipmap.ic_back_white);
                            tvTitle.setVisibility(View.GONE);
                            btnSearch.setVisibility(View.VISIBLE);
                            ivTop.setVisibility(View.GONE);
                        }
                        invalidateOptionsMenu();
                    } else {
                        // Switches to the solid look once per crossing of h; titleShown prevents
                        // repeating it on every scroll event.
                        if (!titleShown) {
                            titleShown = true;
                            appBarLayout.setBackgroundColor(getResources().getColor(R.color.white, null));
                            b.setAlpha(255);
                            QMUIStatusBarHelper.setStatusBarLightMode(this);
                            toolbar.setNavigationIcon(R.mipmap.ic_back_black);
                            tvTitle.setVisibility(View.VISIBLE);
                            btnSearch.setVisibility(View.GONE);
                            ivTop.setVisibility(View.VISIBLE);
                            invalidateOptionsMenu();
                        }
                    }
                });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载menu布局文件
        getMenuInflater().inflate(R.menu.menu_search_share, menu);
        MenuItem itemSearch = menu.findItem(R.id.menu_search);
        MenuItem itemShare = menu.findItem(R.id.menu_share);
        // Chooses icons from the state the scroll listener set: in the collapsed look, dark share
        // icon and visible search; otherwise, white share icon and hidden search.
        if (titleShown) {
            itemShare.setIcon(R.mipmap.ic_share_black);
            itemSearch.setVisible(true);
        } else {
            itemShare.setIcon(R.mipmap.ic_share_white);
            itemSearch.setVisible(false);
        }
        //菜单点击事件，需要在Activity重写onOptionsItemSelected方法。
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_search:
                // Ignores a tap that comes too soon after a previous one, so the search screen is
                // not opened twice.
                if (!ClickThrottle.isWithinShortInterval()) {
                    HomeProductByCategoryListActivity.start(this, 0);
                }
                break;
            case R.id.menu_share:
                // Sharing requires a logged-in user; otherwise the login flow starts instead.
                if (isLogin()) {
                    ShareHelper.shareDpthbt(this);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void requestGoldPrice() {
        // The callback is used without a type argument, so the response data is cast to String and
        // shown as the gold price text.
        HttpUtil.postJson(this, "https://api.shop.example/app/getGoldPrice", JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback() {
            @Override
            public void onData(Object data) {
                showGoldPrice((String) data);
            }

            public void showGoldPrice(String data) {
                tvGoldPrice.setText(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast((CharSequence) msg);
            }
        });
    }
    private void requestProductList() {
        BasePagerRequest request = new BasePagerRequest();
        // Only the page number is set; the page size comes from BasePagerRequest's default and is
        // compared with the result size below.
        request.setPageNum(pageNum);
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getDPProductList", JsonUtil.toJson(request), new BaseJsonCallback<HomeRes>() {
            @Override
            public void onFailure(int code, String msg) {
                // Finishes both states because the callback cannot tell whether a refresh or a
                // load-more started the request.
                smartRefreshLayout.finishLoadMore(false);
                smartRefreshLayout.finishRefresh(false);
                if (pageNum != 1) {
                    pageNum--;
                }
                ToastUtils.showToast(msg);
                // Any failure, including one on a later page, hides the whole list behind the
                // error view.
                emptyView.showError();
                rvList.setVisibility(View.GONE);
            }

            @Override
            public void onData(HomeRes data) {
                smartRefreshLayout.finishLoadMore(200);
                smartRefreshLayout.finishRefresh(200);
                // A null result stops both animations and leaves the list and page number
                // unchanged.
                if (data == null) {
                    return;
                }

                // Page one replaces the list; later pages append to it.
                if (pageNum == 1) {
                    items.clear();
                }
                if (data.getList() != null && !data.getList().isEmpty()) {
                    // A short page means the end was reached. For example, with a page size of 20,
                    // a page of 7 results turns off further loading.
                    if (data.getList().size() < request.getPageSize()) {
                        smartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        smartRefreshLayout.setNoMoreData(false);
                    }
                    items.addAll(data.getList());
                } else {
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                }
                // The empty-or-list choice uses the accumulated items, so an empty later page
                // still shows the earlier results.
                if (items.isEmpty()) {
                    emptyView.showNotData();
                    rvList.setVisibility(View.GONE);
                } else {
                    emptyView.hide();
                    rvList.setVisibility(View.VISIBLE);
                    // The same list object is passed each time, so a full redraw is requested
                    // after every change.
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }
    /**
     * Shared between the scroll listener, which sets it, and onCreateOptionsMenu, which reads it.
     */
    public boolean titleShown = false;
    @OnClick({R.id.btn_search, R.id.iv_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                if (!ClickThrottle.isWithinShortInterval()) {
                    HomeProductByCategoryListActivity.start(this, 0);
                }
                break;
            case R.id.iv_top:
                // Scrolling back to the top also runs the scroll listener, which restores the
                // transparent header.
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            default:
                break;
        }
    }
}
