/*
 * Binds each banner page, a list of users, into a nested RecyclerView backed by a new
 * MultiTypeAdapter with a reserve-user binder. Taps reported by that binder reach the listener
 * given at construction, along with the position the binder supplies.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.home.viewbinder.HomeReserveUserViewBinder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.renbetor.mall.listener.OnItemClickListener;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeBannerReserveUserAdapter extends BaseBannerAdapter<List<UserInfo>> {
    public Activity activity;
    public OnItemClickListener listener;

    public HomeBannerReserveUserAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_reserve_user_banner;
    }

    @Override
    public void bindData(BaseViewHolder<List<UserInfo>> holder, List<UserInfo> data, int position, int pageSize) {
        RecyclerView rvList = holder.findViewById(R.id.rv_list);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(UserInfo.class, new HomeReserveUserViewBinder(activity, position1 -> {
            if (listener != null) {
                listener.onItemClick(position1);
            }
        }));
        // No layout manager is set in code here, so the RecyclerView must get one from its layout
        // resource. A RecyclerView without a layout manager lays out no items.
        rvList.setAdapter(adapter);

        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
}
