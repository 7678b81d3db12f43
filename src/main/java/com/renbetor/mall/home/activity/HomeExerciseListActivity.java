/*
 * Shows a promotion product list. The first product fills a large header image, and the remaining
 * products are shown in a RecyclerView. The refresh layout drives loading: autoRefresh in initData
 * fires the listener from initListener, which calls loadRebateAmount. A non-null response is
 * stored in promoteRes and bound by bindProductList. The share menu icon and the share button both
 * share only when the user is logged in and otherwise start one-click login. Tapping the header
 * opens the first product's team details.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.home.viewbinder.HomeProductExercisePhotoViewBinder;
import com.renbetor.mall.widget.MyItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ShareHelper;
import app.util.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeExerciseListActivity extends BaseActivity {

    private static final String URL_AMOUNT = "https://api.shop.example/app/league/getNYRebateAmount";

    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_product_img)
    public AppCompatImageView ivProductImg;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;

    /**
     * Has a binder only for ProductBean, so the product list items must be ProductBean.
     */
    public MultiTypeAdapter multiTypeAdapter;

    /**
     * Seeded empty in initData and replaced only by a non-null response; the header click reads
     * the first product from it.
     */
    public PromoteRes promoteRes;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HomeExerciseListActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_exercise_list;
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRebateAmount();
        });
    }

    private void loadRebateAmount() {
        HttpUtil.postJson(this, URL_AMOUNT, JsonUtil.toJson(new BaseRequest()), new BaseJsonCallback<PromoteRes>() {

            @Override
            public void onFailure(int errorCode, String message) {
                smartRefreshLayout.finishRefresh(false);
                ToastUtils.showToast((CharSequence) message);
            }

            @Override
            public void onData(PromoteRes data) {
                smartRefreshLayout.finishRefresh(200);
                // A null payload stops the refresh indicator but keeps the previous promoteRes and
                // the bound views.
                if (data == null) return;
                promoteRes = data;
                bindProductList();
            }
        });
    }

    /**
     * Needs a non-null product list; unlike the click handler, this method does not check for
     * null.
     */
    private void bindProductList() {
        if (!promoteRes.getProductList().isEmpty()) {

            // The first product's hall image fills the header, with the same mipmap passed to both
            // of the option calls.
            Glide.with(this)
                    .load(promoteRes.getProductList().get(0).getHallImg())
                    .apply(new RequestOptions().placeholder(R.mipmap.ic_home_exercise_product_bg).error(R.mipmap.ic_home_exercise_product_bg))
                    .into(ivProductImg);

            if (promoteRes.getProductList().size() > 1) {
                rvList.setVisibility(View.VISIBLE);
                // Example: with 4 products, index 0 fills the header and subList(1, 4) gives items
                // 1 to 3 to the adapter, as a view over the response's list.
                multiTypeAdapter.setItems(promoteRes.getProductList().subList(1, promoteRes.getProductList().size()));
                multiTypeAdapter.notifyDataSetChanged();
            } else {
                // With exactly one product, only the header shows it.
                rvList.setVisibility(View.GONE);
            }
        } else {
            // With no products the list is hidden, and the header keeps whatever image it already
            // had.
            rvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setTitleBar(new BackButton("2人拼单", R.mipmap.ic_back_black));
        promoteRes = new PromoteRes();

        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ProductBean.class, new HomeProductExercisePhotoViewBinder(this));


        // Spaces the items by dp_size_15 with a transparent color.
        rvList.addItemDecoration(new MyItemDecoration(this, R.dimen.dp_size_15, R.color.transparent));
        rvList.setAdapter(multiTypeAdapter);

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        // Load-more is off, and the content is disabled while a refresh runs.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reuses the menu_save item as a share button by clearing its title and setting a share
        // icon.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_save);
        menuItem.setTitle("");
        menuItem.setIcon(R.mipmap.ic_share_black);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            if (isLogin()) {
                ShareHelper.shareNhdyd2022(this);
            } else {
                BaseApplication.getInstance().startOneClickLogin(this);
            }
        }
        // Calls super even after handling the share tap, so the result comes from the base
        // implementation.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.btn_share_award, R.id.iv_product_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_share_award:
                if (isLogin()) {
                    ShareHelper.shareNhdyd2022(this);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
            case R.id.iv_product_img:
                // Ignores taps until a load has produced a non-empty list. The ids come from
                // element 0, the same product shown in the header.
                if (promoteRes.getProductList() == null || promoteRes.getProductList().isEmpty())
                    return;
                ProductTeamDetailsActivity.open(this, promoteRes.getProductList().get(0).getProductId(),
                        promoteRes.getProductList().get(0).getEventId());
                break;
        }
    }
}
