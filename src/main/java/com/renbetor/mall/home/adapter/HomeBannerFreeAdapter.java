/*
 * Shows a page of products as a grid inside each banner page. Every bind builds a new
 * MultiTypeAdapter with a ProductBean binder and a four-span GridLayoutManager, then hands it the
 * page's list. No click handling is wired in here.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.viewbinder.HomeFreePostViewBinder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeBannerFreeAdapter extends BaseBannerAdapter<List<ProductBean>> {
    public Activity activity;

    public HomeBannerFreeAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_free_banner;
    }

    @Override
    public void bindData(BaseViewHolder<List<ProductBean>> holder, List<ProductBean> data, int position, int pageSize) {
        RecyclerView rvList = holder.findViewById(R.id.rv_list);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ProductBean.class, new HomeFreePostViewBinder(activity));
        // With a span count of 4, a page of 8 products lays out as two full rows, while 5 products
        // give one full row and a single item on the next.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);

        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
}
