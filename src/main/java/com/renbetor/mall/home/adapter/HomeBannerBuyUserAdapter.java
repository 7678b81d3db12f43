/*
 * Binds each banner page, which holds a list of users, to a nested RecyclerView backed by a fresh
 * MultiTypeAdapter with one binder for UserInfo. Taps reported by that binder go to the listener
 * given at construction, carrying the position the binder supplies.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.home.viewbinder.HomeBuyUserViewBinder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.renbetor.mall.listener.OnItemClickListener;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeBannerBuyUserAdapter extends BaseBannerAdapter<List<UserInfo>> {
    public Activity activity;
    public OnItemClickListener listener;

    public HomeBannerBuyUserAdapter(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_buy_user_banner;
    }

    @Override
    public void bindData(BaseViewHolder<List<UserInfo>> holder, List<UserInfo> data, int position, int pageSize) {
        RecyclerView rvList = holder.findViewById(R.id.rv_list);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The lambda reads the listener field when a tap happens, not when the page is bound, so a
        // later change to the field takes effect; a null listener drops the tap.
        adapter.register(UserInfo.class, new HomeBuyUserViewBinder(activity, true, position1 -> {
            if (listener != null) {
                listener.onItemClick(position1);
            }
        }));
        rvList.setAdapter(adapter);

        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }
}
