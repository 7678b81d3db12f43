/*
 * Shows the images of one HallBean as a Banner carousel with a circle indicator, where a tap on
 * any image opens ProductExerciseListActivity, and ties the banner's lifecycle to the host
 * fragment.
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

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.HomeRes;
import com.renbetor.mall.fragment.BaseFragment;
import com.renbetor.mall.home.activity.ProductExerciseListActivity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeBannerViewBinder extends ItemViewBinder<HomeRes.HallBean, HomeBannerViewBinder.ViewHolder> {

    public Activity activity;
    /**
     * Used only as the lifecycle owner the banner observes.
     */
    public BaseFragment fragment;

    public HomeBannerViewBinder(Activity activity, BaseFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRes.HallBean item) {
        // A new adapter is set on every bind; each entry of item.getImgs() is itself a HallBean
        // that supplies its image URL.
        holder.banner.setAdapter(new BannerImageAdapter<HomeRes.HallBean>(item.getImgs()) {
            @Override
            public void onBindView(BannerImageHolder holder, HomeRes.HallBean data, int position, int size) {
                ImageLoader.loadImageSimple(data.getImgUrl(), holder.imageView);
            }
        });
        holder.banner.setIndicator(new CircleIndicator(activity));
        // Every image leads to the same screen; the tapped data and position aren't used.
        holder.banner.setOnBannerListener((data, position) -> ProductExerciseListActivity.launch(activity));
        // The fragment's lifecycle drives the banner, so it follows the fragment's start, stop and
        // destroy.
        holder.banner.addBannerLifecycleObserver(fragment);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner)
        public Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
