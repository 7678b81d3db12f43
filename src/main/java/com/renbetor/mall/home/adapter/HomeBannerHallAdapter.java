/*
 * Shows the first image of each hall entry as a banner page, with corners rounded by 5 dp
 * converted to pixels for the current screen. A page with no data or no images is blanked instead.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.HomeRes;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.util.ImageLoader;

public class HomeBannerHallAdapter extends BaseBannerAdapter<HomeRes.HallBean> {
    public Activity activity;

    public HomeBannerHallAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_hall_banner;
    }

    @Override
    public void bindData(BaseViewHolder<HomeRes.HallBean> holder, HomeRes.HallBean data, int position, int pageSize) {
        AppCompatImageView ivImg = holder.findViewById(R.id.iv_img);
        // The image view is looked up before this return, and a page with no images is cleared
        // so it shows no picture.
        if(data == null || data.getImgs() == null || data.getImgs().isEmpty()) {
            ivImg.setImageDrawable(null);
            return;
        }

        // Only index 0 is used and any further images are ignored. dp2px scales 5 dp by screen
        // density, so a density-3 screen gets a radius of about 15 px.
        ImageLoader.loadBannerRounded(data.getImgs().get(0).getImgUrl(), QMUIDisplayHelper.dp2px(activity, 5), ivImg);
    }
}
