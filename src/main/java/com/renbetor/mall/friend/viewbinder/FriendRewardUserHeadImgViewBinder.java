/*
 * Renders a user as nothing but a circular avatar, for compact rows of user head images in a
 * MultiType list. No text is shown and no click handling is attached, so taps are left to whatever
 * owns the list.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class FriendRewardUserHeadImgViewBinder extends ItemViewBinder<UserInfo, FriendRewardUserHeadImgViewBinder.ViewHolder> {

    /**
     * Used only as the context for image loading.
     */
    public Activity activity;

    public FriendRewardUserHeadImgViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_reward_user_head_img, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull UserInfo data) {
        // The avatar is the only bound value. The nickname and other UserInfo fields are ignored
        // in this item.
        ImageLoader.loadCircleImage(activity, data.getHeadImg(), viewHolder.ivImg);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
