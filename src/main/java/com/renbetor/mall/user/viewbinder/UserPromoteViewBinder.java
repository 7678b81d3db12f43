/*
 * Shows one promoted user per row of a MultiType list. onCreateViewHolder inflates
 * item_user_promote and wraps it in a ViewHolder whose views ButterKnife fills. onBindViewHolder
 * copies a UserInfo's avatar, nickname, registration time and amount into those views. The
 * Activity passed to the constructor is kept for circle-image loading.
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

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 推广用户
 *
 */
public class UserPromoteViewBinder extends ItemViewBinder<UserInfo, UserPromoteViewBinder.ViewHolder> {
    public Activity activity;

    public UserPromoteViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // The registration time is converted from DateUtils2.dateTimeFormat to dotDateFormat and
        // placed after the 注册时间 label.
        holder.tvTime.setText(String.format("注册时间%s", DateUtils2.convertDateFormat(item.getRegisterTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateFormat)));
        // The amount follows a plus sign through %s, e.g. an amount of 5.00 shows as +5.00.
        holder.tvMoney.setText(String.format("+%s", item.getAmount()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
