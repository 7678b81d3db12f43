/*
 * Lists the products of one category in pages, filtered by the search text and ordered by the
 * selected sort header. Each change of page, keyword or sort sets pageNum and then calls
 * loadProducts, which builds the request from the current fields and posts it. The callback
 * replaces or extends productList, updates hasMore and the refresh layout's no-more-data state,
 * and redraws the adapter. requestSerial ties each callback to its request, and a failed or empty
 * later page undoes the pageNum increment made by the load-more listener.
 */
package com.renbetor.mall.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.ProductCategoryReq;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.home.viewbinder.HomeProductViewBinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.UIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeProductByCategoryListActivity extends BaseActivity {
  @BindView(R.id.et_search) public ClearEditTextWithIcon etSearch;
  @BindView(R.id.rv_list) public RecyclerView rvList;
  @BindView(R.id.refresh_layout) public SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.ui_tip_view) public UIEmptyView emptyView;
  @BindView(R.id.iv_indicator) public AppCompatImageView ivIndicator;
  @BindView(R.id.tv_name) public AppCompatTextView tvName;
  @BindView(R.id.iv_price_indicator) public AppCompatImageView ivPriceIndicator;
  @BindView(R.id.tv_price_name) public AppCompatTextView tvPriceName;
  @BindView(R.id.iv_price_flag) public AppCompatImageView ivPriceFlag;
  @BindView(R.id.iv_sale_indicator) public AppCompatImageView ivSaleIndicator;
  @BindView(R.id.tv_sale_name) public AppCompatTextView tvSaleName;

  /**
   * Read from the "id" intent extra and sent as the second-level category filter.
   */
  public int categoryId;
  /**
   * Sort code sent to the server, as set in onViewClicked: 0 for complex, 1 and 2 for the two
   * price directions, 3 for sales.
   */
  public int sortType;
  /**
   * Flips on every tap of the price header and chooses between sortType 1 and 2.
   */
  public boolean priceDescending;

  /**
   * One-based page to request. The listeners set or advance it before loadProducts reads it.
   */
  public int pageNum = 1;
  /**
   * Cleared when a page comes back short or empty, and reset to true whenever page 1 is requested.
   */
  public boolean hasMore = true;
  /**
   * Counts requests so that only the response to the latest one is applied.
   */
  private int requestSerial;

  public List<ProductBean> productList;
  public MultiTypeAdapter adapter;

  private void loadProducts() {
    ProductCategoryReq req = new ProductCategoryReq();
    req.setSecondCategoryId(categoryId);
    req.setAppointmentType(1);
    req.setSort(sortType);
    // The field's text at the moment of the call is sent with every request, load-more pages
    // included.
    req.setProductName(etSearch.getText().toString());
    req.setPageNum(pageNum);
    // Example: tapping the price header (serial 4) and then the sales header (serial 5) before the
    // first reply arrives makes the serial-4 callbacks return early, so the older sort cannot
    // overwrite the newer list.
    final int serial = ++requestSerial;
    if (pageNum == 1) {
      hasMore = true;
    }

    HttpUtil.postJson(this, "https://api.shop.example/app/index/queryProductListByCategoryId", JsonUtil.toJson(req),
        new BaseJsonCallback<HomeRes>() {
          @Override public void onFailure(int statusCode, String s) {
            if (serial != requestSerial) {
              return;
            }
            // Example: load-more moved pageNum from 2 to 3 and the request failed. Stepping back
            // to 2 makes the next load-more ask for page 3 again.
            if (pageNum != 1) {
              pageNum--;
            }
            smartRefreshLayout.finishRefresh(false);
            smartRefreshLayout.finishLoadMore(false);
            ToastUtils.showToast(s);
          }

          @Override public void onData(HomeRes data) {
            if (serial != requestSerial) {
              return;
            }
            // Both are finished because this request may have come from either a refresh or a
            // load-more.
            smartRefreshLayout.finishRefresh(200);
            smartRefreshLayout.finishLoadMore(200);

            // A missing list is treated like a failure for paging, but it shows no toast and
            // leaves the displayed list unchanged.
            if (data == null || data.getList() == null) {
              if (pageNum != 1) {
                pageNum--;
              }
              return;
            }

            // Page 1 replaces the list; later pages are appended to it.
            if (pageNum == 1) {
              productList.clear();
            }
            if (!data.getList().isEmpty()) {
              // Fewer items than the request's page size marks the last page, for example 7 items
              // when the page size is 10.
              if (data.getList().size() < req.getPageSize()) {
                hasMore = false;
                smartRefreshLayout.finishRefreshWithNoMoreData();
              } else {
                // A full page clears any no-more-data flag left by an earlier query, so load-more
                // works again after a new search or sort.
                smartRefreshLayout.setNoMoreData(false);
              }

              productList.addAll(data.getList());
            } else if (pageNum != 1) {
              // An empty later page means the previous page was the last. Stepping pageNum back
              // makes it name the last page that had data.
              pageNum--;
              hasMore = false;
              smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }

            // An empty result after page handling shows the empty view in place of the list.
            if (productList.isEmpty()) {
              emptyView.showNotData();
              adapter.notifyDataSetChanged();
            } else {
              emptyView.hide();

              adapter.setItems(productList);
              adapter.notifyDataSetChanged();
            }
          }
        });
  }

  public void setPageNum(int pageNum) {
    this.pageNum = pageNum;
  }

  @Override public int getLayoutId() {
    return R.layout.activity_home_product_by_category_list;
  }

  @Override public void initData() {
    // Defaults to 0 when the activity was not opened through start.
    categoryId = getIntent().getIntExtra("id", 0);

    etSearch.setDeleteImage(R.mipmap.ic_delete);
    etSearch.setIconResource(R.mipmap.ic_search_friend);

    productList = new ArrayList<>();
    adapter = new MultiTypeAdapter();
    adapter.register(ProductBean.class, new HomeProductViewBinder(this));
    rvList.setAdapter(adapter);

    smartRefreshLayout.setEnableLoadMore(true);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    // Load-more does not fire while the items do not fill the screen.
    smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    smartRefreshLayout.setDisableContentWhenRefresh(true);
    smartRefreshLayout.setDisableContentWhenLoading(true);
    // The first page is loaded through the refresh listener set in initListener, not by calling
    // loadProducts directly.
    smartRefreshLayout.autoRefresh(200);
  }

  @Override public void initListener() {
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      pageNum = 1;
      loadProducts();
    });
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Once hasMore is false, load-more only closes the footer and sends no request, until a
      // page-1 load resets the flag.
      if (hasMore) {
        pageNum++;
        loadProducts();
      } else {
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      }
    });
    emptyView.setBtnListener(view -> smartRefreshLayout.autoRefresh(200));

    // search by keywords
    etSearch.setOnEditorActionListener((view, actionId, event) -> {
      // Only the keyboard's search action starts a query. Returning true consumes it, and other
      // actions pass through.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        ToastUtils.hideKeyboard(view);

        pageNum = 1;
        loadProducts();

        return true;
      }
      return false;
    });
  }

  @OnClick({ R.id.rl_complex, R.id.rl_price, R.id.rl_sale, android.R.id.home })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_complex:
        // Tapping the complex header while it is already active does nothing, whereas the price
        // header toggles direction on every tap.
        if (sortType != 0) {
          sortType = 0;

          // The active header gets 15dp bold text and its indicator. The other two revert to 13dp
          // plain text with the indicator hidden, and the price arrow returns to its neutral icon.
          tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
          ivIndicator.setVisibility(View.VISIBLE);
          tvName.getPaint().setFakeBoldText(true);
          tvPriceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
          ivPriceIndicator.setVisibility(View.GONE);
          ivPriceFlag.setImageResource(R.mipmap.ic_price_flag);
          tvPriceName.getPaint().setFakeBoldText(false);
          tvSaleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
          ivSaleIndicator.setVisibility(View.GONE);
          tvSaleName.getPaint().setFakeBoldText(false);

          pageNum = 1;
          loadProducts();
        }
        break;
      case R.id.rl_price:
        // Example: starting from false, the first tap makes it true and sends sortType 1, and the
        // next tap sends 2.
        priceDescending = !priceDescending;

        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        ivIndicator.setVisibility(View.GONE);
        tvName.getPaint().setFakeBoldText(false);
        tvPriceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
        ivPriceIndicator.setVisibility(View.VISIBLE);
        if (priceDescending) {
          ivPriceFlag.setImageResource(R.mipmap.ic_price_up);

          sortType = 1;
        } else {
          ivPriceFlag.setImageResource(R.mipmap.ic_price_down);

          sortType = 2;
        }
        tvPriceName.getPaint().setFakeBoldText(true);
        tvSaleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        ivSaleIndicator.setVisibility(View.GONE);
        tvSaleName.getPaint().setFakeBoldText(false);

        // Every sort change restarts from page 1.
        pageNum = 1;
        loadProducts();
        break;
      case R.id.rl_sale:
        if (sortType != 3) {
          sortType = 3;

          tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
          ivIndicator.setVisibility(View.GONE);
          tvName.getPaint().setFakeBoldText(false);
          tvPriceName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
          ivPriceIndicator.setVisibility(View.GONE);
          ivPriceFlag.setImageResource(R.mipmap.ic_price_flag);
          tvPriceName.getPaint().setFakeBoldText(false);
          tvSaleName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
          ivSaleIndicator.setVisibility(View.VISIBLE);
          tvSaleName.getPaint().setFakeBoldText(true);

          pageNum = 1;
          loadProducts();
        }
        break;
      // The toolbar's home button leaves the screen the same way the back key does.
      case android.R.id.home:
        onBackPressed();
        break;
    }
  }

  /**
   * Passes the category id under the "id" key that initData reads.
   */
  public static void start(Activity from, int id) {
    Intent intent = new Intent(from, HomeProductByCategoryListActivity.class);
    intent.putExtra("id", id);
    from.startActivity(intent);
  }
}
