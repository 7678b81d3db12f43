/*
 * Renders one top-level category name in a selectable title list, marking the selected entry with
 * a visible flag and bold text. Selection comes from each item's isSelect flag, so the caller
 * changes it by updating items and rebinding them. Taps are reported only as adapter positions to
 * the OnItemClickListener given at construction.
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

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CategoryTitleViewBinder extends ItemViewBinder<ProductCategoryRes.CategoryBean, CategoryTitleViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener itemClickListener;

    public CategoryTitleViewBinder(Activity activity, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,
                  @NonNull ProductCategoryRes.CategoryBean item) {
        // INVISIBLE rather than GONE keeps the flag's space, so the title stays in the same place
        // whether or not the row is selected.
        holder.ivFlag.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.tvTitle.setText(item.getCategoryName());
        // Fake bold is set for both states, so a recycled row that was bold returns to normal
        // weight when its new item is not selected.
        holder.tvTitle.getPaint().setFakeBoldText(item.isSelect());
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so a null listener makes taps do nothing and a
            // replaced one takes effect without rebinding.
            OnItemClickListener listener = this.itemClickListener;
            if (listener != null)
                listener.onItemClick(getPosition(holder));
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_flag)
        public AppCompatImageView ivFlag;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
