/*
 * Supplies the pages of an image banner from FileBean items: each page inflates item_friend_banner
 * and loads the item's URL into that layout's iv_img view.
 */
package com.renbetor.mall.friend.adapter;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatImageView;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.FileBean;
import com.youth.banner.util.BannerUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoader;

public class FriendBannerAdapter extends BaseBannerAdapter<FileBean> {
    public Activity activity;

    public FriendBannerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindData(BaseViewHolder<FileBean> holder, FileBean data, int position, int pageSize) {
        AppCompatImageView ivImg = holder.findViewById(R.id.iv_img);
        // Requests the image resized to 375 by 500 dp, each converted to pixels, as the banner
        // page's target size.
        ImageLoader.loadBannerResized(
                data.getUrl(),
                ivImg,
                BannerUtils.dp2px(375),
                BannerUtils.dp2px(500));
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_friend_banner;
    }
}
