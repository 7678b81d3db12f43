/*
 * Binds each banner page, a list of users, into a nested RecyclerView with a fresh
 * MultiTypeAdapter and a team-user binder. Taps go to the listener interface declared in this
 * class, which receives both a position and the tapped UserInfo.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.home.viewbinder.HomeBannerTeamUserViewBinder;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HomeBannerTeamUserAdapter extends BaseBannerAdapter<List<UserInfo>> {
    public Activity activity;
    public OnTeamUserClickListener listener;

    public HomeBannerTeamUserAdapter(Activity activity, OnTeamUserClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_team_user_banner;
    }

    @Override
    public void bindData(BaseViewHolder<List<UserInfo>> holder, List<UserInfo> data, int position, int pageSize) {
        RecyclerView rvList = holder.findViewById(R.id.rv_list);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The listener is null-checked only when a tap arrives, so constructing the adapter with
        // null is allowed and taps are then ignored.
        adapter.register(UserInfo.class, new HomeBannerTeamUserViewBinder(activity, true, (position1, userInfo) -> {
            if (listener != null) {
                listener.onUserClick(position1, userInfo);
            }
        }));
        rvList.setAdapter(adapter);

        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Callers get the tapped UserInfo directly, so they do not need to look it up by index in the
     * page's list.
     */
    public interface OnTeamUserClickListener{
        void onUserClick(int position, UserInfo userInfo);
    }
}
