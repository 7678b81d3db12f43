/*
 * Renders a banner page for one user who joined a group order: the avatar, the nickname, and a
 * line whose minute count is shown in a colored font through Html.fromHtml.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;
import android.text.Html;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoader;

public class HomeBannerJoinTeamAdapter extends BaseBannerAdapter<UserInfo> {
    public Activity activity;

    public HomeBannerJoinTeamAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner_join_team_user;
    }

    @Override
    public void bindData(BaseViewHolder<UserInfo> holder, UserInfo data, int position, int pageSize) {
        ShapeableImageView ivImg = holder.findViewById(R.id.iv_img);
        AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        AppCompatTextView tvMinute = holder.findViewById(R.id.tv_minute);


        ImageLoader.loadImage(activity, data.getHeadImg(), ivImg);
        tvName.setText(data.getNickName());
        // The minute value is concatenated into the markup, so a value of 3 yields "3分钟" inside
        // the font tag with color #f21553. The trailing text sits outside the tag and keeps the
        // TextView's own color.
        tvMinute.setText(Html.fromHtml("<font color='#f21553'>" + data.getMin() + "分钟</font>前加入拼单"));
    }
}
