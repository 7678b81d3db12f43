/*
 * Shows each UserInfo as an avatar-and-nickname row and opens UserInfoDetailsActivity for that
 * user's id when the row is tapped. The Activity passed to the constructor serves both as the
 * image-loading context and as the screen that starts the details activity.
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
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 活动用户列表
 */
public class HomeExerciseUserViewBinder extends ItemViewBinder<UserInfo, HomeExerciseUserViewBinder.ViewHolder> {
    public Activity activity;

    public HomeExerciseUserViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_exercise_user, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        // The avatar is loaded with the stored activity rather than the parent view's context.
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());

        // The lambda captures item, and each rebind replaces the listener, so a tap always opens
        // the user most recently bound to this row.
        holder.itemView.setOnClickListener(v -> {
            UserInfoDetailsActivity.start(activity, item.getUserId());
        });
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor and must match ids in
     * item_home_exercise_user.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
