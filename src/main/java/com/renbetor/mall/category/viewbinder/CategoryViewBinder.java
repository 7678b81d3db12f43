/*
 * Renders one top-level category as a rounded panel holding a nested list of its second-level
 * categories, each drawn by CategoryChildViewBinder. On every bind the panel builds a fresh
 * MultiTypeAdapter for the item's second list. It passes the stored Activity down so child tiles
 * can open product lists. A category with no children hides the panel.
 */
package com.renbetor.mall.category.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.ProductCategoryRes;

import me.drakeet.multitype.ItemViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

public class CategoryViewBinder extends ItemViewBinder<ProductCategoryRes.CategoryBean, CategoryViewBinder.ViewHolder> {

    public Activity activity;

    public CategoryViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                  @NonNull ProductCategoryRes.CategoryBean item) {
        // A null or empty second list takes the else branch. For example, a category with zero
        // children shows no panel rather than an empty framed box.
        if (item.getSecondList() != null && !item.getSecondList().isEmpty()) {
            holder.rvList.setVisibility(View.VISIBLE);
            // Selected categories get the stroked variant of the rounded background and the others
            // get the plain one. The null theme argument loads each drawable without applying a
            // theme.
            holder.rvList.setBackground(item.isSelect() ?
                    activity.getResources().getDrawable(R.drawable.shape_stroke_background_f5f6f8_14dp, null) :
                    activity.getResources().getDrawable(R.drawable.shape_background_f5f6f8_14dp, null));
            // A new adapter is created and registered on each bind, so a recycled holder never
            // keeps the previous category's children.
            MultiTypeAdapter cateChildAdapter = new MultiTypeAdapter();
            cateChildAdapter.register(ProductCategoryRes.CategoryBean.class, new CategoryChildViewBinder(activity));
            holder.rvList.setAdapter(cateChildAdapter);
            // Turning off nested scrolling and focus leaves scrolling to the outer list and stops
            // the inner list from taking focus when it is filled.
            holder.rvList.setNestedScrollingEnabled(false);
            holder.rvList.setFocusable(false);
            cateChildAdapter.setItems(item.getSecondList());
            cateChildAdapter.notifyDataSetChanged();
        } else {
            holder.rvList.setVisibility(View.GONE);
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_list)
        public RecyclerView rvList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
