/*
 * Shows the user's after-sales items as a paged list controlled by a SmartRefreshLayout. A pull to
 * refresh resets pageNum to 1 and calls loadList. Load-more increments pageNum only while hasMore
 * is true, and otherwise marks the list as finished. The callback of each request clears
 * productList on page 1 or appends to it, updates hasMore from the size of the page, and switches
 * the empty view between error, no-data and hidden. pageNum, hasMore and productList are shared
 * between these listeners and the network callback.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.ServiceReq;
import com.renbetor.mall.bean.response.ProductPageRes;
import com.renbetor.mall.user.viewbinder.UserServiceViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserServiceListActivity extends BaseActivity {
  @BindView(R.id.rv_list)
  public RecyclerView rvList;

  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.ui_tip_view)
  public UIEmptyView emptyView;

  public MultiTypeAdapter adapter;

  public List<ProductBean> productList;

  /**
   * One-based page counter. It is advanced before a load-more request and moved back by one if
   * that request fails.
   */
  public int pageNum = 1;

  /**
   * Set to true whenever page 1 is requested, and set to false by an empty page after page 1 or by
   * any short page.
   */
  public boolean hasMore = true;

  private void incrementPageNum() {
    ++pageNum;
  }

  @Override
  public void initData() {
    setTitleBar(new BackButton("售后"));
    productList = new ArrayList<>();

    adapter = new MultiTypeAdapter();
    adapter.register(ProductBean.class, new UserServiceViewBinder(this));
    rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
    rvList.setAdapter(adapter);

    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    // Content is disabled while a refresh or load is running, so the list cannot be touched while
    // its data is being replaced.
    smartRefreshLayout.setDisableContentWhenRefresh(true);
    smartRefreshLayout.setDisableContentWhenLoading(true);
    // Starts a refresh after 200 ms. That runs the refresh listener, which loads page 1.
    smartRefreshLayout.autoRefresh(200);
  }

  @Override
  public void initListener() {
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      setPageNum(1);
      loadList();
    });

    // Load-more does not fire while the items do not yet fill the screen.
    smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Once hasMore is false, no request is sent and the layout is told there is no more data.
      if (hasMore) {
        incrementPageNum();
        loadList();
      } else {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      }
    });

    // The retry button on the empty or error view runs a full refresh from page 1.
    emptyView.setBtnListener(v -> smartRefreshLayout.autoRefresh(200));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_service_list;
  }

  public void loadList() {
    ServiceReq req = new ServiceReq();
    req.setPageNum(pageNum);

    // Starting from page 1 re-enables paging after an earlier request ended it.
    if (pageNum == 1) {
      hasMore = true;
    }

    HttpUtil.postJson(this, "https://api.shop.example/app/my/queryMyServiceList", JsonUtil.toJson(req), new BaseJsonCallback<ProductPageRes>(){
      @Override
      public void onFailure(int status, String msg) {
        smartRefreshLayout.finishLoadMore(false);
        smartRefreshLayout.finishRefresh(false);

        // Roll back the page that failed to load
        if (pageNum != 1) {
          --pageNum;
        }

        ToastUtils.showToast(msg);

        // Items already loaded stay on screen after a failed load-more. The error view appears
        // only when there is nothing to show.
        if (productList.isEmpty()) {
          emptyView.showError();
        }
      }
  
      @Override
      public void onData(ProductPageRes t) {
        smartRefreshLayout.finishLoadMore(200);
        smartRefreshLayout.finishRefresh(200);

        // Cleared only on page 1, so later pages are appended to the items already shown.
        if (pageNum == 1) {
          productList.clear();
        }

        // An empty or null page adds nothing; after page 1 it ends paging.
        if (t == null || t.getList() == null || t.getList().isEmpty()) {
          if (pageNum != 1) {
            hasMore = false;
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
          }
        } else {
          // A short page means there is nothing more to load
          if (t.getList().size() < req.getPageSize()) {
            hasMore = false;
            smartRefreshLayout.finishRefreshWithNoMoreData();
          } else {
            // A full page clears any earlier no-more-data state so that load-more can run again.
            smartRefreshLayout.setNoMoreData(false);
          }
          productList.addAll(t.getList());
        }

        // After page 1 comes back empty the list has been cleared, so the adapter is notified and
        // the no-data view is shown.
        if (productList == null || productList.isEmpty()) {
          adapter.notifyDataSetChanged();
          emptyView.showNotData();
        } else {
          emptyView.hide();

          adapter.setItems(productList);
          adapter.notifyDataSetChanged();
        }
      }
    });
  }

  /**
   * Used by the refresh listener to go back to page 1 before reloading.
   */
  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  /**
   * Starts the activity with no extras, because the list always begins at page 1.
   */
  public static void start(Activity context) {
    Intent intent = new Intent(context, UserServiceListActivity.class);
    context.startActivity(intent);
  }
}
