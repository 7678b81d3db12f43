/*
 * Shows a ProductBean as a home product row and opens the team details screen on a tap. The view
 * holder and the flow from inflate to ButterKnife field binding to onBindViewHolder match
 * HomeProductTeamViewBinder. Only the row layout and the label placed before the rebate amount
 * differ. Thumbnail, name, rebate, sales count and sale price come from the bean, and the activity
 * given at construction is the one the tap launches from.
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

public class HomeProductViewBinder extends ItemViewBinder<ProductBean, HomeProductViewBinder.ViewHolder> {

    public Activity activity;
    public HomeProductViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates item_home_product without attaching it, since RecyclerView adds the returned
        // row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean bean) {
        ImageLoader.loadImageSimple(bean.getThumb(), holder.ivImg);
        holder.tvName.setText(bean.getProductName());
        // The rebate sits after a fixed cash-back label and a yuan sign, so an amount of 3 becomes
        // 拼单立返￥3.
        holder.tvAward.setText(String.format("拼单立返￥%s", bean.getRebateAmount()));
        holder.tvReserveNum.setText(String.format("已拼%s件", bean.getSalesCount()));
        holder.tvSpikePrice.setText(bean.getSalePrice());

        // The click handler captures this bind's bean, and every rebind replaces it, so a reused
        // row always opens the product and event it currently shows.
        holder.itemView.setOnClickListener(view -> {
            ProductTeamDetailsActivity.open(activity, bean.getProductId(), bean.getEventId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public ShapeableImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.tv_reserve_num)
        public AppCompatTextView tvReserveNum;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;

        /**
         * The ButterKnife.bind call fills ivImg, tvName, tvAward, tvReserveNum and tvSpikePrice,
         * and it fails if the layout lacks any of their ids.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
