/*
 * Builds one product page per category for a ViewPager, all eagerly in the constructor. Each page
 * is a RecyclerView with its own MultiTypeAdapter, a product binder and an empty-state binder. The
 * pages live as long as the adapter, so instantiateItem and destroyItem only attach and detach the
 * same views. All binders share one selected-products set, which setSelectedProducts swaps in for
 * every page at once. Each binder's clicks are forwarded to the single GenericListener, and
 * callers fill the pages by position with setAdapterItems.
 */
package com.renbetor.mall.friend.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.HeadViewData;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.friend.viewbinder.FriendSelectProductViewBinder;
import com.renbetor.mall.listener.GenericListener;
import com.renbetor.mall.viewbinder.CommonHeadViewbinder;
import com.renbetor.mall.widget.UIEmptyView;
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * @Desc:分类ViewPager适配器
 */
public class FriendPrductByCategoryViewPagerAdapter extends PagerAdapter {
    /**
     * Must be non-null when the constructor runs, since initData builds one page per entry; the
     * list order is the page order.
     */
    public List<ProductCategoryRes.CategoryBean> categories = null;
    public List<RecyclerView> recyclerViews;
    public List<MultiTypeAdapter> adapters;
    public Activity activity;
    /**
     * Reassigned on every pass of the loop in initData, so afterwards it refers only to the last
     * page's binder; selectProductBinders holds all of them.
     */
    public FriendSelectProductViewBinder selectProductBinder;
    public LinkedHashSet<ProductBean> selectedProducts;
    public GenericListener listener;
    private List<FriendSelectProductViewBinder> selectProductBinders;

    public FriendPrductByCategoryViewPagerAdapter(Activity activity, List<ProductCategoryRes.CategoryBean> categories, LinkedHashSet<ProductBean> selectedProducts, GenericListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.selectedProducts = selectedProducts;
        this.listener = listener;
        initData();
    }

    private void initData() {
        recyclerViews = new ArrayList<>();
        adapters = new ArrayList<>();
        selectProductBinders = new ArrayList<>();
        // Each category gets a RecyclerView, adapter and binder at the same index in all three
        // lists; an empty category list yields zero pages.
        for (int i = 0; i < categories.size(); i++) {
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            RecyclerView recyclerView = createRecyclerView();
            selectProductBinder = new FriendSelectProductViewBinder(activity, this::onListenerClick);
            selectProductBinder.setSelectedProducts(selectedProducts);
            selectProductBinders.add(selectProductBinder);
            adapter.register(ProductBean.class, selectProductBinder);
            adapter.register(HeadViewData.class, createHeadViewBinder());
            recyclerView.setAdapter(adapter);
            adapters.add(adapter);
            recyclerViews.add(recyclerView);
        }
    }

    public RecyclerView getRecyclerView(int position) {
        return recyclerViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(recyclerViews.get(position));
    }

    @Override
    public int getCount() {
        return recyclerViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the RecyclerView itself as the page key, so an identity
        // comparison is enough.
        return view == o;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Category names are used only while the two lists have the same size, since categories is
        // a public field that can be replaced after construction.
        if (categories != null && categories.size() == recyclerViews.size()) {
            return categories.get(position).getCategoryName();
        }
        return super.getPageTitle(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same prebuilt view is added again on each instantiate, so its adapter and items
        // survive between visits.
        View view = recyclerViews.get(position);
        container.addView(view);
        return view;
    }

    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(activity);
        // With clipToPadding off, rows keep drawing inside any padding on the list instead of
        // being clipped at its edge.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(activity));
        return recyclerView;
    }

    public void onListenerClick(Object object) {
        listener.clickListener(object);
    }

    /**
     * Every page's product binder receives the new set.
     */
    public void setSelectedProducts(LinkedHashSet<ProductBean> selectedProducts) {
        this.selectedProducts = selectedProducts;
        for (FriendSelectProductViewBinder binder : selectProductBinders) {
            binder.setSelectedProducts(selectedProducts);
        }
    }

    public MultiTypeAdapter getAdapter(int position) {
        return adapters.get(position);
    }

    /**
     * The i-th list goes to the i-th page; with fewer lists the later pages keep their items, and
     * more lists than pages throws IndexOutOfBoundsException from adapters.get.
     */
    public void setAdapterItems(List... arg) {
        List<List> itemsList = Arrays.asList(arg);
        for (int i = 0; i < itemsList.size(); i++) {
            getAdapter(i).setItems(itemsList.get(i));
        }
    }

    private CommonHeadViewbinder createHeadViewBinder() {
        // Items of type HeadViewData render as the shared empty view with a no-data message, so a
        // page shows emptiness by holding one such item.
        return new CommonHeadViewbinder(R.layout.common_empty_view) {
            @Override
            public void onBindViewHolder(@NonNull CommonHeadViewHolder holder, @NonNull HeadViewData headViewData) {
                UIEmptyView mEmptyView = (UIEmptyView) holder.itemView
                        .findViewById(R.id.empty_view);
                mEmptyView.showNotData("暂无数据");
            }
        };
    }
}
