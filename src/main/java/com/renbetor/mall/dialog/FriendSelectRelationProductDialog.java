/*
 * A bottom-sheet dialog for picking products from a categorised catalogue, working directly on the
 * caller's LinkedHashSet of selected products. Construction inflates and binds the layout, sets up
 * the adapters and schedules an automatic refresh; that refresh requests the categories. A
 * category response selects the first category and builds one pager page per second-level
 * category, and each page loads its own product list. Selecting a product on a page, or removing
 * one from the horizontal strip, updates the shared set, the strip and the count label. Load-more,
 * page changes and the search key reload or extend the current page, and both buttons call the
 * listener and close the dialog.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.request.ProductCategoryReq;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.category.viewbinder.CategoryTitleViewBinder;
import com.renbetor.mall.friend.adapter.FriendPrductByCategoryViewPagerAdapter;
import com.renbetor.mall.friend.viewbinder.FriendSelecProductPhotoViewBinder;
import com.renbetor.mall.widget.ClearEditTextWithIcon;
import com.renbetor.mall.widget.HomeTabView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FriendSelectRelationProductDialog extends BottomSheetDialog {

    /**
     * Notified by both the submit and the cancel button.
     */
    public SubmitListener listener;
    @BindView(R.id.et_search)
    public ClearEditTextWithIcon etSearch;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_category_list)
    public RecyclerView rvCategoryList;
    @BindView(R.id.tab_view)
    public HomeTabView homeTabView;
    @BindView(R.id.view_pager)
    public ViewPager mContentViewPager;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.view_line)
    public View viewLine;
    @BindView(R.id.tv_num)
    public AppCompatTextView tvNum;

    /**
     * Replaced as a whole by each non-empty category response; selectedCategoryIndex indexes into
     * it.
     */
    public List<ProductCategoryRes.CategoryBean> categories;
    public MultiTypeAdapter selectedProductAdapter;//选中的商品Adapter
    public MultiTypeAdapter categoryAdapter;//分类
    public FriendPrductByCategoryViewPagerAdapter categoryPagerAdapter;
    /**
     * One Items list per page of the selected category, keyed by page index; setupCategoryPager
     * replaces the whole map, and loadCategoryProducts compares map identity to drop responses
     * meant for an older pager.
     */
    public SparseArray<Items> categoryItems;
    /**
     * Per-page request objects that also hold each page's current page number; null until the
     * first categories arrive, which loadCategoryProducts checks for.
     */
    public SparseArray<ProductCategoryReq> categoryRequests;
    public Context context;
    /**
     * Held by reference and changed in place, so the caller sees every change when onSubmit runs;
     * insertion order decides the order of the strip.
     */
    public LinkedHashSet<ProductBean> selectedProducts;
    public int selectedCategoryIndex;

    public FriendSelectRelationProductDialog(Context context, LinkedHashSet<ProductBean> selectedProducts, SubmitListener listener) {
        super(context, R.style.BottomSheetDialog);
        this.context = context;
        this.listener = listener;
        this.selectedProducts = selectedProducts;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_friend_select_relation_product, null);
        setContentView(view);
        // Back presses, outside touches and dragging down cannot close the sheet, so the submit
        // and cancel buttons are the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getBehavior().setHideable(false);

        // Binding must come before initViews, which uses every bound field.
        ButterKnife.bind(this, view);

        // The delayed auto refresh started in initViews reaches requestCategories only through the
        // refresh listener set in bindListeners.
        initViews();
        bindListeners();
    }


    @OnClick({R.id.tv_submit, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel falls through to submit, so the listener is notified either way with whatever
            // the set holds at that moment.
            case R.id.iv_cancel:
            case R.id.tv_submit:
                listener.onSubmit();
                dismiss();
                break;
        }
    }

    private void initViews() {
        etSearch.setDeleteImage(R.mipmap.ic_delete);
        etSearch.setIconResource(R.mipmap.ic_search_friend);
        categories = new ArrayList<>();
        categoryAdapter = new MultiTypeAdapter();
        // Flags only the tapped category as selected and rebuilds the pager for it, which discards
        // the old page lists and starts fresh loads.
        categoryAdapter.register(ProductCategoryRes.CategoryBean.class, new CategoryTitleViewBinder((Activity) context, index -> {
            selectedCategoryIndex = index;
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setSelect(index == i);
            }
            categoryAdapter.notifyDataSetChanged();
            setupCategoryPager();
        }));
        rvCategoryList.setLayoutManager(new WrapperLinearLayoutManager(context));
        rvCategoryList.setAdapter(categoryAdapter);
        smartRefreshLayout.setEnableLoadMore(true);
        // Blocks touches on the content while a refresh or load is running; the auto refresh
        // starts after 200 ms.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        smartRefreshLayout.autoRefresh(200);

        selectedProductAdapter = new MultiTypeAdapter();
        // Removing from the strip updates the shared set, rebuilds the strip from a fresh copy of
        // it, and redraws the visible page so that page reflects the changed set.
        selectedProductAdapter.register(ProductBean.class, new FriendSelecProductPhotoViewBinder((Activity) context, item -> {
            ProductBean productBean = (ProductBean) item;
            selectedProducts.remove(productBean);
            selectedProductAdapter.setItems(new ArrayList(selectedProducts));
            selectedProductAdapter.notifyDataSetChanged();
            // The pager does not exist until the categories load, so there is nothing to refresh
            // before then.
            if (categoryPagerAdapter != null) {
                categoryPagerAdapter.getAdapter(mContentViewPager.getCurrentItem()).notifyDataSetChanged();
            }
            //更新选择数量
            tvNum.setText(String.format("已选（%s/9）件商品", selectedProducts.size()));
            if (selectedProducts.isEmpty()) {
                rvList.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
        }));
        rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvList.setAdapter(selectedProductAdapter);

        // Initial state comes from the set passed in; for example, two preselected products show
        // the strip and divider and a count of 2.
        selectedProductAdapter.setItems(new ArrayList(selectedProducts));
        selectedProductAdapter.notifyDataSetChanged();
        //更新选择数量
        tvNum.setText(String.format("已选（%s/9）件商品", selectedProducts.size()));
        if (selectedProducts.isEmpty()) {
            rvList.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindListeners() {
        // A pull-to-refresh reloads categories and so rebuilds every page; load-more appends the
        // next page of the current pager page only.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> requestCategories());
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadCategoryProducts(true, mContentViewPager.getCurrentItem()));
        mContentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selecting a page reloads it from page 1 with the current search text, replacing
                // that page's list.
                loadCategoryProducts(false, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ToastUtils.hideKeyboard(v);
                // Only the current page is reloaded; other pages pick up the text when they are
                // next loaded, because every load reads the field.
                loadCategoryProducts(false, mContentViewPager.getCurrentItem());
                return true;
            }
            // Any other editor action is left to the default handling.
            return false;
        });
    }

    /**
     * Rebuilds all per-page state for the selected category; the old item lists and requests are
     * dropped, and responses still in flight for them are ignored.
     */
    private void setupCategoryPager() {
        categoryItems = new SparseArray<>();
        categoryRequests = new SparseArray<>();
        // The page adapter reports a tapped product, and that product's own select flag decides
        // whether it is added to or removed from the shared set.
        categoryPagerAdapter = new FriendPrductByCategoryViewPagerAdapter((Activity) context, categories.get(selectedCategoryIndex).getSecondList(),
                selectedProducts, item -> {
            ProductBean productBean = (ProductBean) item;
            if (productBean.isSelect()) {
                selectedProducts.add(productBean);
            } else {
                selectedProducts.remove(productBean);
            }
            tvNum.setText(String.format("已选（%s/9）件商品", selectedProducts.size()));
            selectedProductAdapter.setItems(new ArrayList(selectedProducts));
            selectedProductAdapter.notifyDataSetChanged();
            if (selectedProducts.isEmpty()) {
                rvList.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
        });

        for (int i = 0; i < categories.get(selectedCategoryIndex).getSecondList().size(); i++) {
            categoryItems.put(i, new Items());
            categoryRequests.put(i, new ProductCategoryReq());
            // Each page starts at page 1 with the current search text and fills
            // categoryItems.get(i) when its response arrives.
            loadCategoryProducts(false, i);//加载i页商品
            // Page i's adapter shows page i's list.
            categoryPagerAdapter.getAdapter(i).setItems(categoryItems.get(i));
        }
        // The adapter is attached only after every page adapter has its list, and the tab view is
        // then linked to the pager.
        mContentViewPager.setAdapter(categoryPagerAdapter);
        homeTabView.setupWithViewPager(mContentViewPager);
    }



    private void requestCategories() {
        BaseRequest categoryReq = new BaseRequest();
        // Posts an empty BaseRequest; a failure ends both indicators as failed, because either one
        // may be showing.
        HttpUtil.postJson(this, "https://api.shop.example/app/index/getExtendCategory", JsonUtil.toJson(categoryReq),
                new BaseJsonCallback<List<ProductCategoryRes.CategoryBean>>() {
                    @Override
                    public void onFailure(int code, String message) {
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onData(List<ProductCategoryRes.CategoryBean> orders) {
                        // An empty or null list finishes the refresh and keeps the current
                        // categories.
                        if (orders == null || orders.isEmpty()) {
                            smartRefreshLayout.finishRefresh();
                            return;
                        }
                        // Selection always returns to the first category; for example, a refresh
                        // while the third category is chosen leaves the first one selected.
                        selectedCategoryIndex = 0;
                        categories = orders;
                        categories.get(selectedCategoryIndex).setSelect(true);
                        categoryAdapter.setItems(categories);
                        categoryAdapter.notifyDataSetChanged();
                        setupCategoryPager();
                    }
                });
    }

    /**
     * Builds the request for one pager page from the selected category, the second-level category
     * at position, the search text and a fixed appointment type of 1, then fills or extends that
     * page's list.
     */
    private void loadCategoryProducts(boolean isLoadMore, int position) {

        // Before any categories arrive there are no requests, so a load-more pull just ends as
        // failed.
        if (categoryRequests == null) {
            smartRefreshLayout.finishLoadMore(false);
            return;
        }
        ProductCategoryReq categoryReq = categoryRequests.get(position);
        // Captures the current map so the callback can tell whether the pager was rebuilt
        // meanwhile.
        SparseArray<Items> requestItems = categoryItems;
        categoryReq.setCategoryId(categories.get(selectedCategoryIndex).getCategoryId());
        categoryReq.setSecondCategoryId(categories.get(selectedCategoryIndex).getSecondList().get(position).getCategoryId());
        categoryReq.setProductName(etSearch.getText().toString());
        categoryReq.setAppointmentType(1);
        // Example: a page at pageNum 2 asks for page 3 on load more; a failure or empty result
        // steps it back to 2, so the next pull asks for page 3 again.
        if (isLoadMore) {
            categoryReq.setPageNum(categoryReq.getPageNum() + 1);
        } else {
            smartRefreshLayout.setNoMoreData(false);
            categoryReq.setPageNum(1);
        }
        HttpUtil.postJson(this, "https://api.shop.example/app/index/queryProductListByCategoryId", JsonUtil.toJson(categoryReq),
                new BaseJsonCallback<HomeRes>() {
                    @Override
                    public void onFailure(int code, String message) {
                        // Only a load-more steps back; a first load keeps page 1.
                        if (isLoadMore) {
                            categoryReq.setPageNum(categoryReq.getPageNum() - 1);
                        }
                        smartRefreshLayout.finishRefresh(false);
                        smartRefreshLayout.finishLoadMore(false);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onData(HomeRes homeRes) {
                        // The indicators are finished before the stale check, so they always stop
                        // even when the data is dropped.
                        smartRefreshLayout.finishRefresh(200);
                        smartRefreshLayout.finishLoadMore(200);
                        // A response for a pager that has since been rebuilt is ignored, so it
                        // cannot write into the new page lists.
                        if (requestItems != categoryItems) return;
                        // A null body or null list changes no items; a load-more also rolls its
                        // page number back.
                        if (homeRes == null || homeRes.getList() == null) {
                            if (isLoadMore) {
                                categoryReq.setPageNum(categoryReq.getPageNum() - 1);
                            }
                            return;
                        }
                        Items items = categoryItems.get(position);
                        if (!isLoadMore) {
                            items.clear();
                            // An empty first page shows a single HeadViewData item instead of an
                            // empty list.
                            if (homeRes.getList().isEmpty()) {
                                items.add(new HeadViewData());
                            } else {
                                items.addAll(homeRes.getList());
                            }
                        } else {
                            if (homeRes.getList().isEmpty()) {
                                categoryReq.setPageNum(categoryReq.getPageNum() - 1);
                            } else {
                                items.addAll(homeRes.getList());
                            }
                        }
                        MultiTypeAdapter adapter = categoryPagerAdapter.getAdapter(position);
                        // The same Items object is passed again, so the adapter keeps showing this
                        // page's list.
                        adapter.setItems(items);
                        if (!isLoadMore) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Example: a list of 10 that receives 5 more now has 15, so the insert
                            // covers positions 10 through 14.
                            adapter.notifyItemRangeInserted(categoryItems.get(position).size() - homeRes.getList().size(), homeRes.getList().size());
                        }
                    }
                });
    }

    /**
     * Shows the sheet if it is hidden and hides it if it is showing.
     */
    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Invoked when either button closes the dialog; the set passed to the constructor then holds
     * the final selection.
     */
    public interface SubmitListener {
        void onSubmit();
    }
}
