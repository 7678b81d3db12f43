/*
 * Renders a product row for a MultiType list. It shows a rounded thumbnail, the product name, the
 * rebate amount, the number of people who reserved it and the sale price. A tap on the row passes
 * only its adapter position to a shared OnItemClickListener. The host must map that position back
 * to its own product list.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;

import com.renbetor.mall.listener.OnItemClickListener;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendRelationProductViewBinder extends ItemViewBinder<ProductBean, FriendRelationProductViewBinder.ViewHolder> {

    public Activity activity;

    public OnItemClickListener listener;

    public FriendRelationProductViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_relation_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ProductBean data) {
        // Thumbnail corners use an 8 dp radius converted to pixels, for example 24 px on a
        // density-3 screen.
        ImageLoader.loadRoundedDefault(data.getThumb(), QMUIDisplayHelper.dp2px(activity, 8), viewHolder.ivImg);
        viewHolder.tvName.setText(data.getProductName());
        // The rebate amount is placed after a fixed label and the ¥ sign. %s takes any type, so
        // the value appears exactly as the bean returns it, with no number formatting here.
        viewHolder.tvAward.setText(String.format("红包¥%s", data.getRebateAmount()));
        // The appointment count is inserted into a fixed phrase about how many people have bought.
        // It too is shown as returned, without formatting.
        viewHolder.tvReserveNum.setText(String.format("已有%s人抢购", data.getAppointmentCount()));
        viewHolder.tvSpikePrice.setText(data.getSalePrice());

        // No null check is made, so a non-null listener is required. Only the position is sent,
        // and it may be RecyclerView.NO_POSITION if the holder has just left the adapter.
        viewHolder.itemView.setOnClickListener(v -> listener.onItemClick(viewHolder.getAbsoluteAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;

        @BindView(R.id.tv_reserve_num)
        public AppCompatTextView tvReserveNum;

        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
