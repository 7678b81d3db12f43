/*
 * Renders one second-level category as a tile showing its icon and name, and opens the product
 * list for that category when the tile is tapped. MultiType calls onCreateViewHolder to inflate a
 * tile and then onBindViewHolder for each item. ButterKnife fills the holder's views when the
 * holder is constructed. The Activity given to the constructor is the one used to launch the
 * product list.
 */
package com.renbetor.mall.category.viewbinder;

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

public class CategoryChildViewBinder extends ItemViewBinder<ProductCategoryRes.CategoryBean, CategoryChildViewBinder.ViewHolder> {

    public Activity activity;

    public CategoryChildViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflates from the parent's context with attachToRoot false, so the layout gets the
        // parent's layout params while RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_child, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                  @NonNull ProductCategoryRes.CategoryBean item) {
        ImageLoader.loadImageSimple(item.getCategoryIcon(), holder.ivImg);
        holder.tvName.setText(item.getCategoryName());
        // The lambda captures this item, so a recycled holder gets a fresh listener carrying the
        // new category id on every bind.
        holder.itemView.setOnClickListener(v ->
                HomeProductByCategoryListActivity.start(activity, item.getCategoryId()));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife finds the binding class named after this holder's class and fills ivImg
            // and tvName before any bind touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
