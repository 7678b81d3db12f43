/*
 * Lists one user with a round avatar, nickname and a line of two amounts, where the constructor's
 * mode picks the label placed in front of them. The binder holds the mode and the activity used
 * for image loading. The holder only carries the three views found by ButterKnife.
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

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductExerciseUserViewBinder extends ItemViewBinder<UserInfo, HomeProductExerciseUserViewBinder.ViewHolder> {

    public Activity activity;
    public int mode;  // 0：按 下单；  1：按 销售额

    public HomeProductExerciseUserViewBinder(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_exercise_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // Mode 0 picks the first label and any other value the second; both print the amount then
        // the rebate through %s, so a null value shows as "null". Example: mode 0 with amount
        // 12.50 and rebate 1.20 gives 下单 ￥12.50 | +￥1.20.
        holder.tvMoney.setText(
                String.format(mode == 0 ? "下单 ￥%s | +￥%s"
                                : "销售 ￥%s | +￥%s",
                        item.getAmount(),
                        item.getRebateAmount())
        );
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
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
