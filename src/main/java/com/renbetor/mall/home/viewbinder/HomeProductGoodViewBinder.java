/*
 * Shows a product as a rounded thumbnail, name and sale price, and hands the tapped product to a
 * GenericListener supplied by the caller instead of opening a screen itself. The activity serves
 * here only as the density context for dp conversion. Each bind sets all three views and a fresh
 * click handler.
 */
package com.renbetor.mall.home.viewbinder;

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
import com.renbetor.mall.listener.GenericListener;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductGoodViewBinder extends ItemViewBinder<ProductBean, HomeProductGoodViewBinder.ViewHolder> {

    public Activity activity;
    public GenericListener listener;

    public HomeProductGoodViewBinder(Activity activity, GenericListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        // The 8dp value and the two 75dp values are converted to pixels with the device density
        // before the call; at density 3.0 they become 24 and 225 pixels.
        ImageLoader.loadBannerRoundedSized(item.getThumb(),
                QMUIDisplayHelper.dp2px(activity, 8),
                holder.ivImg,
                QMUIDisplayHelper.dp2px(activity, 75),
                QMUIDisplayHelper.dp2px(activity, 75));

        holder.tvName.setText(item.getProductName());
        holder.tvPrice.setText(item.getSalePrice());
        holder.itemView.setOnClickListener(v -> {
            // A null listener makes taps do nothing; otherwise the item bound last to this row is
            // passed on.
            if (listener != null) listener.clickListener(item);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_price)
        public AppCompatTextView tvPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
