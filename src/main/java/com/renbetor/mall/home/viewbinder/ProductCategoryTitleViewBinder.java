/*
 * Renders each CategoryBean as a title in a multitype RecyclerView list. The ViewHolder binds its
 * name and indicator views through ButterKnife, and onBindViewHolder styles them from the bean's
 * select flag. A row click reports the row's position to the OnItemClickListener passed to the
 * constructor. The binder keeps no selection state of its own; which title looks selected comes
 * only from isSelect() on the bound bean.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.util.TypedValue;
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

public class ProductCategoryTitleViewBinder extends ItemViewBinder<ProductCategoryRes.CategoryBean, ProductCategoryTitleViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener itemClickListener;

    public ProductCategoryTitleViewBinder(Activity activity, OnItemClickListener itemClickListener) {
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater argument goes unused; the parent's context supplies one. The view is not
        // attached here, so that RecyclerView can attach it.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_category_title, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductCategoryRes.CategoryBean item) {

        holder.tvName.setText(item.getCategoryName());

        // Both branches set the size, the indicator and the bold flag, so a recycled holder never
        // keeps the other state. A selected title is 20 dp and bold with the indicator shown; any
        // other title is 15 dp and regular with the indicator GONE.
        if (item.isSelect()) {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            holder.ivIndicator.setVisibility(View.VISIBLE);
            holder.tvName.getPaint().setFakeBoldText(true);
        } else {
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
            holder.ivIndicator.setVisibility(View.GONE);
            holder.tvName.getPaint().setFakeBoldText(false);
        }

        // The position is read when the click happens, not when the row is bound, so it stays
        // correct after items move. It can be RecyclerView.NO_POSITION if the holder is no longer
        // bound.
        holder.itemView.setOnClickListener(view -> itemClickListener.onItemClick(holder.getAbsoluteAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        @BindView(R.id.iv_indicator)
        public AppCompatImageView ivIndicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
