/*
 * Banner adapter over a list of UserInfo: each page inflates item_promote_banner_join_user, and
 * bindData fills it from the user at that position.
 */
package com.renbetor.mall.promote.adapter;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoader;

/**
 * One user per banner page of the promote tab: avatar and name of someone who joined.
 */
public class PromoteBannerJoinUserAdapter extends BaseBannerAdapter<UserInfo> {
    public Activity activity;

    public PromoteBannerJoinUserAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_promote_banner_join_user;
    }

    @Override
    public void bindData(BaseViewHolder<UserInfo> holder, UserInfo data, int position, int pageSize) {
        // Views are looked up on every bind; the avatar is loaded through ImageLoader as a circle
        // with the activity as context, and the nickname goes in as plain text.
        AppCompatImageView ivImg = holder.findViewById(R.id.iv_img);
        AppCompatTextView tvName = holder.findViewById(R.id.tv_name);

        ImageLoader.loadCircleImage(activity, data.getHeadImg(), ivImg);
        tvName.setText(data.getNickName());
    }
}
