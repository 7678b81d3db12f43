/*
 * Fills each banner page with one user: a round avatar loaded through ImageLoader, the nickname
 * followed by fixed text, and the rebate amount followed by fixed text.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoader;

public class HomeBannerExerciseAdapter extends BaseBannerAdapter<UserInfo> {
    public Activity activity;

    public HomeBannerExerciseAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_exercise_success_user;
    }

    @Override
    public void bindData(BaseViewHolder<UserInfo> holder, UserInfo data, int position, int pageSize) {
        AppCompatImageView ivImg = holder.findViewById(R.id.iv_img);
        AppCompatTextView tvName = holder.findViewById(R.id.tv_name);
        AppCompatTextView tvMoney = holder.findViewById(R.id.tv_money);

        ImageLoader.loadCircleImage(activity, data.getHeadImg(), ivImg);
        // String.format with %s turns a null nickname or amount into the text "null" rather than
        // throwing, and the amount is shown in its plain string form with no rounding.
        tvName.setText(String.format("%s拆得了", data.getNickName()));
        tvMoney.setText(String.format("%s元红包", data.getRebateAmount()));
    }
}
