/*
 * Shows a ProductBean as a team-buy row in a multitype RecyclerView list and opens the team
 * details screen when the row is tapped. onCreateViewHolder inflates the row, and the ViewHolder
 * constructor has ButterKnife fill its view fields. onBindViewHolder then copies the bean's
 * thumbnail, name, rebate, sales count and sale price into those fields. The activity passed to
 * the constructor is the one the tap launches from.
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

public class HomeProductTeamViewBinder extends ItemViewBinder<ProductBean, HomeProductTeamViewBinder.ViewHolder> {
    public Activity activity;

    public HomeProductTeamViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the parent's context and ignores the inflater argument; attachToRoot is
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean bean) {
        ImageLoader.loadImageSimple(bean.getThumb(), holder.ivImg);
        holder.tvName.setText(bean.getProductName());
        // Puts a fixed red-packet label and a yuan sign before the rebate amount, so a rebate of
        // 5.00 reads 红包￥5.00.
        holder.tvAward.setText(String.format("红包￥%s", bean.getRebateAmount()));
        // The sales count goes between a fixed prefix and suffix, so 12 shows as 已拼12件.
        holder.tvReserveNum.setText(String.format("已拼%s件", bean.getSalesCount()));
        holder.tvSpikePrice.setText(bean.getSalePrice());

        // The listener is replaced on every bind, so a recycled holder opens the product and event
        // of the bean it was bound to most recently.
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
