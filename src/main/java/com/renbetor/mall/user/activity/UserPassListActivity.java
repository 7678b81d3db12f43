/*
 * Lists the user's team entries page by page with pull-to-refresh and load-more. Refresh resets
 * pageNum to 1, while load-more increments it; both call requestTeamList, which fills teamList and
 * updates the adapter, the empty view and the no-more-data state. initData creates teamList and
 * the adapter that these callbacks use, and ends with autoRefresh to trigger the first load.
 * Tapping a row either offers to cancel the team through a confirm dialog and cancelTeam, or opens
 * a share for its product, depending on businessType.
 */
package com.renbetor.mall.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.TeamBean;
import com.renbetor.mall.bean.request.BasePagerRequest;
import com.renbetor.mall.bean.response.ProductTeamPageRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.user.viewbinder.UserTeamViewBinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ShareHelper;
import app.util.ToastUtils;
import app.ui.BackButton;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * <b>Description:</b> 我的接龙<br>
 */
public class UserPassListActivity extends BaseActivity {


  @BindView(R.id.rv_list)
  public RecyclerView rvList;
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.ui_tip_view)
  public UIEmptyView emptyView;

  /**
   * pageNum is the 1-based page to request. hasMoreData turns false after a short page and blocks
   * further load-more until a page-1 request sets it back to true.
   */
  public int pageNum = 1;
  public boolean hasMoreData = true;
  public List<TeamBean> teamList;
  public MultiTypeAdapter adapter;


  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, UserPassListActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_user_pass_list;
  }


  @Override
  public void initListener() {
    // A refresh always restarts from page 1, so requestTeamList will replace the list rather than
    // append to it.
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      setPageNum(1);
      requestTeamList();
    });
    smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Once the last page has been seen, load-more only ends the loading state without sending a
      // request.
      if (hasMoreData) {
        incrementPageNum();
        requestTeamList();
      } else {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      }

    });
    // The empty view's button retries by starting a full refresh.
    emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));
  }

  private void incrementPageNum() {
    pageNum++;
  }

  private void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }


  private void requestTeamList() {
    BasePagerRequest request = new BasePagerRequest();
    request.setPageNum(pageNum);
    // A new first page resets hasMoreData, so a refresh re-enables paging after the last page was
    // reached.
    if (pageNum == 1) {
      hasMoreData = true;
    }
    HttpUtil.postJson(this, "https://api.shop.example/app/my/queryMyTeam", JsonUtil.toJson(request), new BaseJsonCallback<ProductTeamPageRes>() {
      @Override
      public void onData(ProductTeamPageRes bean) {
        smartRefreshLayout.finishLoadMore(200);
        smartRefreshLayout.finishRefresh(200);
        // The list is cleared only when page 1 arrives, so old rows stay visible until they are
        // replaced; later pages append.
        if (pageNum == 1) {
          teamList.clear();
        }
        if (bean != null && bean.getList() != null) {
          //有数据
          if (!bean.getList().isEmpty()) {
            //是否还有下一页
            if (bean.getList().size() < request.getPageSize()) {
              hasMoreData = false;
              smartRefreshLayout.finishRefreshWithNoMoreData();
            } else smartRefreshLayout.setNoMoreData(false);
            teamList.addAll(bean.getList());
          } else if (pageNum != 1) {
            hasMoreData = false;
            smartRefreshLayout.finishLoadMoreWithNoMoreData();
          }
        }
        //刷新数据
        if (teamList == null || teamList.isEmpty()) {
          rvList.setVisibility(View.GONE);
          emptyView.showNotData();
        } else {
          rvList.setVisibility(View.VISIBLE);
          emptyView.hide();
          adapter.setItems(teamList);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onFailure(int code, String message) {
        smartRefreshLayout.finishLoadMore(false);
        smartRefreshLayout.finishRefresh(false);
        // The page increment is rolled back on failure: if page 3 fails, pageNum returns to 2, so
        // the next load-more asks for page 3 again.
        if (pageNum != 1) {
          pageNum--;
        }
        ToastUtils.showToast(message);
        emptyView.showError();
      }
    });
  }


  @Override
  public void initData() {
    setTitleBar(new BackButton("我的接龙"));
    teamList = new ArrayList<>();
    adapter = new MultiTypeAdapter();
    // The callback receives the adapter position, which indexes teamList directly because the
    // adapter shows that same list.
    adapter.register(TeamBean.class, new UserTeamViewBinder(this, position -> {
      TeamBean bean = teamList.get(position);
      //1：取消开团  2：查看商品
      switch (bean.getBusinessType()) {
        case 1:
          // The dialog is given cancelTeam(position) as its callback, so the cancel request is
          // sent from the dialog rather than directly on tap.
          new CommonDialog(UserPassListActivity.this, () -> cancelTeam(position)).setTitleText("开团取消后，数据不可恢复").getDialog().show();
          break;
        case 2:
          openProductDetail(bean);
          break;
      }
    }));

    rvList.setLayoutManager(new WrapperLinearLayoutManager(this));
    rvList.setAdapter(adapter);

    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    smartRefreshLayout.setDisableContentWhenRefresh(true);
    smartRefreshLayout.setDisableContentWhenLoading(true);
    smartRefreshLayout.autoRefresh(200);
  }

  private void openProductDetail(TeamBean bean) {
    // Rows without product data are ignored, since every field copied below comes from
    // getProduct().
    if (bean == null || bean.getProduct() == null) {
      return;
    }
    // Builds a minimal ProductBean holding just id, event id, name and thumb, which is passed to
    // ShareHelper together with the row's businessId.
    ProductBean productBean = new ProductBean();
    productBean.setProductId(bean.getProduct().getProductId());
    productBean.setEventId(bean.getProduct().getEventId());
    productBean.setProductName(bean.getProduct().getProductName());
    productBean.setThumb(bean.getProduct().getThumb());
    ShareHelper.sharePassonGoods(this, productBean, bean.getBusinessId());
  }


  //取消开团
  private void cancelTeam(int position) {
    showLoading("取消中...");
    // The request body carries only the teamId of the chosen row.
    TeamBean bean = new TeamBean();
    bean.setTeamId(teamList.get(position).getTeamId());
    HttpUtil.postJson(this, "https://api.shop.example/app/my/cancelTeam", JsonUtil.toJson(bean), new BaseJsonCallback<String>() {
      @Override
      public void onData(String o) {
        hideLoading();
        ToastUtils.showToast("取消开团成功！");
        // The row is removed at the position captured when it was tapped, and notifyItemRemoved
        // updates only that row.
        teamList.remove(position);
        adapter.notifyItemRemoved(position);
        // Removing the last row switches to the same empty state that requestTeamList uses.
        if (teamList.isEmpty()) {
          rvList.setVisibility(View.GONE);
          emptyView.showNotData();
        }
      }

      @Override
      public void onFailure(int i, String s) {
        hideLoading();
        ToastUtils.showToast(s);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The UMShareAPI instance for this activity is released after the base class finishes its own
    // teardown.
    UMShareAPI.get(this).release();
  }
}
