/*
 * Shows a dialog with a paged, pull-to-refresh list of team users for one product and optional
 * event, loaded from the piece-list endpoint. pageNum, hasMore and userList hold the paging state
 * shared by the refresh and load-more listeners and the request callback: a refresh sets pageNum
 * to 1, and load-more advances it by one. Each page either replaces the list (page 1) or is
 * appended to it. Tapping a user closes the dialog and passes that user's piece id to the
 * PieceSelectListener given at construction.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.request.ProductDetailReq;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.home.viewbinder.HomeBannerTeamUserViewBinder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ProductTeamUserDialog extends Dialog {
  @BindView(R.id.refresh_layout)
  public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.rv_list)
  public RecyclerView rvList;

  public MultiTypeAdapter adapter;
  public HomeBannerTeamUserViewBinder bannerViewBinder;
  public PieceSelectListener pieceSelectListener;
  /**
   * 1 stands for the first page; a response for page 1 replaces userList instead of appending to
   * it.
   */
  public int pageNum = 1;
  /**
   * Cleared when a page comes back shorter than the page size; set to true again whenever page 1
   * is requested.
   */
  public boolean hasMore = true;
  public List<UserInfo> userList;
  public Activity activity;
  public String eventId;
  public int productId;

  public ProductTeamUserDialog(Activity activity, int productId, String eventId, PieceSelectListener pieceSelectListener) {
    super(activity, R.style.dialog);
    this.activity = activity;
    this.pieceSelectListener = pieceSelectListener;
    this.productId = productId;
    this.eventId = eventId;
    View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_product_team_user, null);
    setContentView(contentView);
    ButterKnife.bind(this, contentView);
    initView();
    bindRefreshListeners();
  }
  /**
   * 绑定列表刷新监听器
   */
  private void bindRefreshListeners(){
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      // Pull-to-refresh always starts again from page 1, which also makes the response clear the
      // current list.
      setPageNum(1);
      requestPieceList();
    });
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // For example, with pageNum at 2, load-more asks for page 3; once hasMore is false, no
      // request is sent and the footer shows the no-more-data state.
      if (hasMore) {
        increasePageNum();
        requestPieceList();
      } else {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      }
    });
  }
  @OnClick({R.id.iv_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
    }
  }
  /**
   * 拼团列表
   */
  private void requestPieceList() {
    ProductDetailReq request = new ProductDetailReq();
    request.setProductId(productId);
    // A non-empty eventId must be decimal text, or Integer.valueOf throws NumberFormatException;
    // an empty or null eventId leaves the event out of the request.
    if (!TextUtils.isEmpty(eventId)) {
      request.setEventId(Integer.valueOf(eventId));
    }
    request.setPageNum(pageNum);
    // A new first page assumes more pages exist until a short page proves otherwise.
    if (pageNum == 1) {
      hasMore = true;
    }
    HttpUtil.postJson(
      this,
      "https://api.shop.example/app/index/queryPieceList",
      JsonUtil.toJson(request),

      new BaseJsonCallback<ProductDetailRes>() {

        @Override
        public void onFailure(int s,String msg) {
          // Both indicators are finished with false, since the failed request may have come from
          // either a refresh or a load-more.
          smartRefreshLayout.finishLoadMore(false);
          smartRefreshLayout.finishRefresh(false);
          // Undoes the increment from load-more: if page 3 fails, pageNum returns to 2 so that the
          // next load-more asks for page 3 again.
          if (pageNum != 1) {
            pageNum--;
          }
          ToastUtils.showToast(msg);
        }

        @Override
        public void onData(ProductDetailRes data) {
          // Both indicators close after 200 ms, whichever one started the request.
          smartRefreshLayout.finishRefresh(200);
          smartRefreshLayout.finishLoadMore(200);
          // A null body or list leaves the current rows unchanged.
          if(data==null||data.getList()==null){
            return;
          }
          if (pageNum == 1) {
            userList.clear();
          }
          if (data.getList()==null||data.getList().isEmpty()) {
            smartRefreshLayout.finishRefreshWithNoMoreData();
          } else {
            // With a page size of 10, a page of 7 rows means it was the last page: hasMore becomes
            // false and the no-more-data state is set.
            if (data.getList().size() < request.getPageSize()) {
              hasMore = false;
              smartRefreshLayout.finishRefreshWithNoMoreData();
            } else {
              // 不重置无更多数据时，设置监听无法继续触发
              smartRefreshLayout.setNoMoreData(false);
            }
            userList.addAll(data.getList());
          }
          // The adapter gets the same userList instance each time, then redraws fully.
          adapter.setItems(userList);
          adapter.notifyDataSetChanged();
        }
      }
    );
  }
  private void initView() {
    userList = new ArrayList<>();
    adapter = new MultiTypeAdapter();
    // The binder's first callback argument is not used; the dialog closes before the selected
    // piece id is reported.
    bannerViewBinder = new HomeBannerTeamUserViewBinder(activity, false,(i,userInfo)->{
      dismiss();
      pieceSelectListener.onPieceSelected(userInfo.getPieceId());
    });
    adapter.register(UserInfo.class, bannerViewBinder);
    rvList.setAdapter(adapter);
    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    // Content is disabled during refresh and load so that rows cannot be tapped while the list is
    // being replaced or extended.
    smartRefreshLayout.setDisableContentWhenRefresh(true);
    smartRefreshLayout.setDisableContentWhenLoading(true);
    // Starts the refresh animation, which is how the first page gets requested.
    smartRefreshLayout.autoRefresh();
  }
  /**
   *
   * 选择的哪个拼团 里面的哪个人
   */
  public interface PieceSelectListener {
    void onPieceSelected(int pieceId);
  }

  private void increasePageNum(){
    pageNum++;
  }

  private void setPageNum(int pageNum){
    this.pageNum=pageNum;
  }
  /**
   * Hides the dialog if it is showing, otherwise shows it.
   */
  public void toggleVisibility() {
    if (isShowing()) {
      dismiss();
    } else {
      show();
    }
  }
}
