/*
 * Shows one product as a full image in a list and, on tap, opens the team details screen for that
 * product and event id pair. The image goes through Glide, with one bundled drawable serving as
 * both placeholder and error image. Each bind replaces the row's click listener with one for the
 * item now shown.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.home.activity.ProductTeamDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductExercisePhotoViewBinder extends ItemViewBinder<ProductBean, HomeProductExercisePhotoViewBinder.ViewHolder> {

    public Activity activity;

    public HomeProductExercisePhotoViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_exercise_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        // Glide is tied to the image view's context, so the request follows that screen's
        // lifecycle; the hall image, not the thumbnail, is loaded here, and a failed load shows
        // the same drawable as the placeholder.
        Glide.with(holder.ivImg.getContext())
                .load(item.getHallImg())
                .apply(new RequestOptions().placeholder(R.mipmap.ic_home_exercise_product_list_bg).error(R.mipmap.ic_home_exercise_product_list_bg))
                .into(holder.ivImg);

        holder.itemView.setOnClickListener(v -> {
            // Both ids come from the item captured at bind time; the binder's activity field is
            // the context used to start the screen.
            ProductTeamDetailsActivity.open(activity, item.getProductId(), item.getEventId());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
