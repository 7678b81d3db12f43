/*
 * Shows one product row in the user's after-sale list from a ProductBean. onBindViewHolder fills
 * the store name, a rounded thumbnail, the product name and the price, and maps the service state
 * to a status label. Tapping the service button opens the service details screen for this service
 * id and type. Tapping elsewhere on the row opens the order details screen. The stored activity is
 * used both for dp conversion and as the context for starting those screens.
 */
package com.renbetor.mall.user.viewbinder;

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
import com.renbetor.mall.user.activity.UserOrderDetailsActivity;
import com.renbetor.mall.user.activity.UserServiceDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserServiceViewBinder extends ItemViewBinder<ProductBean, UserServiceViewBinder.ViewHolder> {

    public Activity activity;

    public UserServiceViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_service, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        holder.tvStoreName.setText(item.getStoreName());
        // The corner radius is 8 dp in pixels, e.g. 24 px on a density-3 screen.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivImg);
        holder.tvName.setText(item.getProductName());
        // Both price views show the sale price after a yuan sign, e.g. a sale price of 59.9 reads
        // ¥59.9.
        holder.tvSpikePrice.setText(String.format("¥%s", item.getSalePrice()));
        holder.tvPrice.setText(String.format("¥%s", item.getSalePrice()));

        // Only state 2 marks the status view selected, so its style can differ from states 1 and
        // 3. Any other state value changes neither the text nor the selection.
        switch (item.getServiceState()){
            case 1:
                holder.tvStatus.setText("处理中");
                holder.tvStatus.setSelected(false);
                break;
            case 2:
                holder.tvStatus.setText("已完成");
                holder.tvStatus.setSelected(true);
                break;
            case 3:
                holder.tvStatus.setText("已拒绝");
                holder.tvStatus.setSelected(false);
                break;
        }

        // The lambda captures this bind's item, so a recycled holder always opens the service of
        // the item it currently shows.
        holder.btnService.setOnClickListener(view -> {
            UserServiceDetailsActivity.start(activity, item.getServiceId(), item.getServiceType());
        });

        // Taps on the button are handled by the button's own listener, so only taps elsewhere on
        // the row reach this handler.
        holder.itemView.setOnClickListener(view -> {
            UserOrderDetailsActivity.start(activity, item.getOrderId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_store_name)
        public AppCompatTextView tvStoreName;
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;
        @BindView(R.id.btn_service)
        public QMUIRoundButton btnService;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
