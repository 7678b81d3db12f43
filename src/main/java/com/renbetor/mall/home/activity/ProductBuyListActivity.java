/*
 * Shows one user's profile summary and order history. The user id comes in through the start
 * intent, and a pull-to-refresh, started automatically in initData, posts it to the order-history
 * endpoint. The returned UserInfo replaces the stored one, and then populateViews fills the
 * avatar, name, grade badge, totals and order list. Only refresh is enabled, and there is no
 * paging.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ProductReserveReq;
import com.renbetor.mall.home.viewbinder.ProductBuyViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ImageLoader;
import app.util.ToastUtils;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProductBuyListActivity extends BaseActivity {
  @BindView(R.id.iv_head) public AppCompatImageView ivHead;
  @BindView(R.id.iv_rank) public AppCompatImageView ivRank;
  @BindView(R.id.tv_name) public AppCompatTextView tvName;
  @BindView(R.id.tv_total_money) public AppCompatTextView tvTotalMoney;
  @BindView(R.id.tv_award_money) public AppCompatTextView tvAwardMoney;
  @BindView(R.id.rv_list) public RecyclerView rvList;
  @BindView(R.id.refresh_layout) public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.ui_tip_view) public UIEmptyView emptyView;

  /**
   * Read from the "user_id" extra that start puts; it is 0 when the extra is absent.
   */
  public int userId;

  /**
   * Starts as an empty instance and is replaced by each successful response.
   */
  public UserInfo userInfo;
  public MultiTypeAdapter orderAdapter;

  private void loadOrderHistory() {
    ProductReserveReq req = new ProductReserveReq();
    req.setUserId(userId);

    HttpUtil.postJson(this, "https://api.shop.example/app/index/queryUserHistoryOrder", JsonUtil.toJson(req),
        new BaseJsonCallback<UserInfo>() {
          // On failure the empty view switches to its error state, and the list keeps whatever it
          // showed before.
          @Override public void onFailure(int statusCode, String s) {
            smartRefreshLayout.finishRefresh(false);
            ToastUtils.showToast(s);

            emptyView.showError();
          }

          @Override public void onData(UserInfo data) {
            smartRefreshLayout.finishRefresh(200);

            // populateViews reads from this field rather than from data, so this assignment must
            // come first.
            userInfo = data;
            populateViews();
          }
        });
  }

  private void populateViews() {
    ImageLoader.loadCircleImage(this, userInfo.getHeadImg(), ivHead);
    tvName.setText(userInfo.getNickName());
    // Grades 1 to 3 each pick a badge. Any other value leaves ivRank with whatever image it
    // already had.
    switch (userInfo.getUserGrade()) {
      case 1:
        ivRank.setImageResource(R.mipmap.ic_cuprum_flag);
        break;
      case 2:
        ivRank.setImageResource(R.mipmap.ic_silver_flag);
        break;
      case 3:
        ivRank.setImageResource(R.mipmap.ic_gold_flag);
        break;
    }
    tvTotalMoney.setText(userInfo.getTotal());
    tvAwardMoney.setText(userInfo.getRebate());

    // A null and an empty order list both count as no data: the list is hidden and the empty view
    // is shown. Otherwise the adapter receives the order list and redraws.
    if (userInfo.getOrderList() == null || userInfo.getOrderList().isEmpty()) {
      emptyView.showNotData();
      rvList.setVisibility(View.GONE);
    } else {
      emptyView.hide();
      rvList.setVisibility(View.VISIBLE);
      orderAdapter.setItems(userInfo.getOrderList());
      orderAdapter.notifyDataSetChanged();
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_product_buy_list;
  }

  @Override public void initData() {
    setTitleBar(new BackButton("下单记录"));
    userId = getIntent().getIntExtra("user_id", 0);

    userInfo = new UserInfo();
    orderAdapter = new MultiTypeAdapter();
    orderAdapter.register(ProductBean.class, new ProductBuyViewBinder(this));
    rvList.setAdapter(orderAdapter);

    // Only pull-to-refresh triggers loadOrderHistory, and no load-more listener is set.
    smartRefreshLayout.setEnableLoadMore(false);
    smartRefreshLayout.setEnableAutoLoadMore(false);
    smartRefreshLayout.setDisableContentWhenRefresh(true);
    smartRefreshLayout.setDisableContentWhenLoading(true);
    smartRefreshLayout.autoRefresh(200);
  }

  @Override public void initListener() {
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadOrderHistory());
    // The empty view's button reruns the refresh, so it serves as the retry after a failure.
    emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
  }

  /**
   * Passes the user id under the same "user_id" key that initData reads.
   */
  public static void start(Activity from, int userId) {
    Intent intent = new Intent(from, ProductBuyListActivity.class);
    intent.putExtra("user_id", userId);
    from.startActivity(intent);
  }
}
