/*
 * Shows one promoted user per row: round avatar, nickname and an amount with a plus sign.
 * onCreateViewHolder inflates the row and the ViewHolder binds its three views. onBindViewHolder
 * fills them and makes the whole row open that user's detail screen.
 */
package com.renbetor.mall.user.viewbinder;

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

public class UserPromoteInfoViewBinder extends ItemViewBinder<UserInfo, UserPromoteInfoViewBinder.ViewHolder> {

    /**
     * Used both for image loading and as the context that starts the detail screen.
     */
    public Activity activity;

    public UserPromoteInfoViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_info, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // The amount gets a leading plus sign, so an amount of 12.5 shows "+12.5".
        holder.tvMoney.setText(String.format("+%s", item.getAmount()));

        // The lambda captures this bind's item; rebinding the row replaces the listener, so a tap
        // opens the user the row currently shows.
        holder.itemView.setOnClickListener(view -> UserInfoDetailsActivity.start(activity, item.getUserId()));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the three annotated views; they stay null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
