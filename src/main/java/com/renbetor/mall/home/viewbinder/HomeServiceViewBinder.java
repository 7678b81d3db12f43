/*
 * Shows a ProductDetailRes as a one-line home service row holding its item name.
 * onCreateViewHolder inflates the row, the ViewHolder constructor binds the name view through
 * ButterKnife, and onBindViewHolder writes the text. No click handling is set.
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

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.ProductDetailRes;

import me.drakeet.multitype.ItemViewBinder;

public class HomeServiceViewBinder extends ItemViewBinder<ProductDetailRes, HomeServiceViewBinder.ViewHolder> {
    public Activity activity;

    public HomeServiceViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Uses the parent's context, not the inflater argument, and leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductDetailRes productDetailRes) {
        // Only the item name is read from the response; every other field is ignored here.
        holder.tvName.setText(productDetailRes.getItemName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        /**
         * ButterKnife.bind fills tvName and throws if tv_name is not in item_home_service.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
