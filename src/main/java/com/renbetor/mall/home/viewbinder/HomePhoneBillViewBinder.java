/*
 * Shows a ProductBean as a single image row whose tap opens ProductTeamDetailsActivity with the
 * product and event ids. The row holds no text; only the thumbnail from getThumb() is drawn.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomePhoneBillViewBinder extends ItemViewBinder<ProductBean, HomePhoneBillViewBinder.ViewHolder> {
    public Activity activity;

    public HomePhoneBillViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_phone_bill, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        ImageLoader.loadImageSimple(item.getThumb(), holder.ivImg);
        // The listener is set on each bind and captures the current item, so a recycled row opens
        // the product it now shows.
        holder.itemView.setOnClickListener(v -> ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId()));
    }

    /**
     * ButterKnife.bind fills ivImg in the constructor, so the field has to stay non-private and
     * match iv_img in item_home_phone_bill.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public ShapeableImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
