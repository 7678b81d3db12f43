/*
 * Displays a product with its image, name, a rebate line, its score and a sale-price line, and
 * opens the team details screen for its product and event ids on tap. Each bind rewrites every
 * text view and the click listener, so a recycled row carries nothing over from its previous item.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductScoreViewBinder extends ItemViewBinder<ProductBean, HomeProductScoreViewBinder.ViewHolder> {

    public Activity activity;

    public HomeProductScoreViewBinder(Activity context) {
        this.activity = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_score, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        ImageLoader.loadImageSimple(item.getThumb(), holder.ivImg);
        holder.tvName.setText(item.getProductName());
        // Both labels insert their value through %s, so for rebate 5 and price 20 the rows read
        // 立即返现 ￥5 and 积分+ ¥ 20; a null value prints as null.
        holder.tvAward.setText(String.format("立即返现 ￥%s", item.getRebateAmount()));
        // String.valueOf turns the score into display text; passed as an int, setText would read
        // it as a string-resource id.
        holder.tvScore.setText(String.valueOf(item.getScore()));
        holder.tvPriceScore.setText(String.format("积分+ ¥ %s", item.getSalePrice()));

        holder.itemView.setOnClickListener(v -> {
            ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ShapeableImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.tv_score)
        public AppCompatTextView tvScore;
        @BindView(R.id.tv_price_socre)
        public AppCompatTextView tvPriceScore;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
