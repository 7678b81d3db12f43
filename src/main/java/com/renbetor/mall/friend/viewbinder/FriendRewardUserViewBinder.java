/*
 * Renders a user row with a circular avatar and nickname in a MultiType list. A tap on the row
 * opens that user's detail screen with the user id. Unlike the privacy binder, it has no selection
 * state and no listener. All behavior comes from the bound UserInfo and the stored activity.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class FriendRewardUserViewBinder extends ItemViewBinder<UserInfo, FriendRewardUserViewBinder.ViewHolder> {

    public Activity activity;

    public FriendRewardUserViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_reward_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull UserInfo data) {
        ImageLoader.loadCircleImage(activity, data.getHeadImg(), viewHolder.ivImg);
        viewHolder.tvName.setText(data.getNickName());

        // The click lambda captures the UserInfo bound here. When the holder is recycled, the next
        // bind replaces the listener, so a tap always opens the user currently shown.
        viewHolder.itemView.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, data.getUserId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
