/*
 * Renders one product category as an image and a name in a multitype list, and opens the
 * product-by-category screen for that category's id when the row is tapped. ButterKnife fills the
 * holder's fields when the holder is created. onBindViewHolder then writes the item's icon, name
 * and click action into them each time a row is shown or recycled.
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
import com.renbetor.mall.bean.response.ProductCategoryRes;
import com.renbetor.mall.home.activity.HomeProductByCategoryListActivity;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductCategoryChildViewBinder extends ItemViewBinder<ProductCategoryRes.CategoryBean, HomeProductCategoryChildViewBinder.ViewHolder> {
    public Activity activity;

    public HomeProductCategoryChildViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with the parent's context and layout params but with attachToRoot false, since
        // the RecyclerView attaches the row itself; the inflater argument is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_event_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductCategoryRes.CategoryBean item) {
        ImageLoader.loadImageSimple(item.getCategoryIcon(), holder.ivImg);
        holder.tvName.setText(item.getCategoryName());
        // Setting the listener on every bind replaces the one from the row's previous item, so a
        // recycled row opens the category it now shows.
        holder.itemView.setOnClickListener(v -> {
            HomeProductByCategoryListActivity.start(activity, item.getCategoryId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
