/*
 * Shows map POI search results as list rows and reports a tapped result. onCreateViewHolder
 * inflates the row, and its holder gets its views through ButterKnife; onBindViewHolder fills in
 * the name and a province, city and district line, then sets a click handler that passes the POI
 * to the listener.
 */
package com.renbetor.mall.location.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.renbetor.mall.R;
import com.renbetor.mall.listener.GenericListener;

import me.drakeet.multitype.ItemViewBinder;

public class LocationSearchViewBinder extends ItemViewBinder<PoiItem, LocationSearchViewBinder.ViewHolder> {
    public Activity activity;
    public GenericListener listener;

    public LocationSearchViewBinder(Activity activity, GenericListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PoiItem poiItem) {
        holder.tvAddress.setText(poiItem.getTitle());
        // When the snippet equals the district name it is left out so the district is not shown
        // twice: a district and snippet that are both "X" give province + city + "X"; otherwise
        // the snippet is appended after the district.
        if (poiItem.getAdName().equals(poiItem.getSnippet())) {
            holder.tvDetailAddress.setText(String.format("%s%s%s", poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName()));
        } else {
            holder.tvDetailAddress.setText(String.format("%s%s%s%s", poiItem.getProvinceName(), poiItem.getCityName(), poiItem.getAdName(), poiItem.getSnippet()));
        }
        // Set on every bind because a recycled row would otherwise keep the handler of the
        // previous POI.
        holder.itemView.setOnClickListener(v -> listener.clickListener(poiItem));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address)
        public AppCompatTextView tvAddress;
        @BindView(R.id.tv_detail_address)
        public AppCompatTextView tvDetailAddress;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
