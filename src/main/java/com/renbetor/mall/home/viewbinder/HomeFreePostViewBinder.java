/*
 * Renders one ProductBean per row as a thumbnail, product name and rebate button, and opens
 * ProductTeamDetailsActivity for that product and event when the row is tapped. Unlike the
 * activity-based binders, the thumbnail is loaded through ImageLoader.loadImageSimple without a
 * context.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeFreePostViewBinder extends ItemViewBinder<ProductBean, HomeFreePostViewBinder.ViewHolder> {
    public Activity activity;

    public HomeFreePostViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_free_post, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        ImageLoader.loadImageSimple(item.getThumb(), holder.ivImg);
        holder.tvName.setText(item.getProductName());
        // String.format replaces %s with the string form of getRebateAmount(), so an amount of
        // 12.5 becomes the label prefix followed by 12.5.
        holder.btnMoney.setText(String.format("立返￥%s", item.getRebateAmount()));
        // Both ids come from the item bound now. Rebinding the holder replaces the listener, so a
        // tap always uses the product currently shown.
        holder.itemView.setOnClickListener(v -> ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId()));
    }

    /**
     * Field names and ids must match item_home_free_post, since ButterKnife.bind fills them in the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ShapeableImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.btn_money)
        public QMUIRoundButton btnMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
