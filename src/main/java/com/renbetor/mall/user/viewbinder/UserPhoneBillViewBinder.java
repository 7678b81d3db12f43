/*
 * Shows ProductBean items as selectable phone-bill cards in a multitype list and reports taps by
 * adapter position. The card's look comes from bean.isSelect(): the background drawable and the
 * selected state of both price texts follow it. The binder never changes isSelect, so a tap
 * changes the card only if the bean is updated and the row is rebound.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class UserPhoneBillViewBinder extends ItemViewBinder<ProductBean, UserPhoneBillViewBinder.ViewHolder> {
    public Activity activity;
    public OnItemClickListener listener;

    public UserPhoneBillViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching to parent, because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_bill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean bean) {
        // Both branches set all three views, so a recycled card never keeps the previous item's
        // highlight.
        if (bean.isSelect()) {
            holder.llItem.setBackground(activity.getResources().getDrawable(R.drawable.shape_red_fee7ed_7dp, null));
            holder.tvMarketPrice.setSelected(true);
            holder.tvSalePrice.setSelected(true);
        } else {
            holder.llItem.setBackground(activity.getResources().getDrawable(R.drawable.shape_background_f5f6f8_7dp, null));
            holder.tvMarketPrice.setSelected(false);
            holder.tvSalePrice.setSelected(false);
        }
        // The market price gets a full-width ￥ prefix and the sale price a "售价￥" prefix; for
        // example, "30" becomes "￥30" and "售价￥30".
        holder.tvMarketPrice.setText(String.format("￥%s", bean.getMarketPrice()));
        holder.tvSalePrice.setText(String.format("售价￥%s", bean.getSalePrice()));
        // The position is read at click time, so it can be RecyclerView.NO_POSITION (-1) if the
        // row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAbsoluteAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        public LinearLayout llItem;
        @BindView(R.id.tv_market_price)
        public AppCompatTextView tvMarketPrice;
        @BindView(R.id.tv_sale_price)
        public AppCompatTextView tvSalePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills all three fields before the first onBindViewHolder
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
