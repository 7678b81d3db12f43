/*
 * Renders one product per banner page: a thumbnail through ImageLoader.loadImageSimple, the sale
 * price as plain text, and the rebate amount after a full-width yen sign and fixed text.
 */
package com.renbetor.mall.home.adapter;

import android.app.Activity;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import app.util.ImageLoader;

public class HomeBannerNewAdapter extends BaseBannerAdapter<ProductBean> {
    public Activity activity;

    public HomeBannerNewAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_new_specail;
    }

    @Override
    public void bindData(BaseViewHolder<ProductBean> holder, ProductBean data, int position, int pageSize) {
        ShapeableImageView ivImg = holder.findViewById(R.id.iv_img);
        AppCompatTextView tvPrice = holder.findViewById(R.id.tv_price);
        AppCompatTextView tvAward = holder.findViewById(R.id.tv_award);

        ImageLoader.loadImageSimple(data.getThumb(), ivImg);
        // %s uses the value's string form, so a price of 9.9 shows as "9.9" with no currency sign
        // or rounding, and a null price shows as "null".
        tvPrice.setText(String.format("%s", data.getSalePrice()));
        tvAward.setText(String.format("立返￥%s", data.getRebateAmount()));
    }
}
