/*
 * Draws one day of a sign-in reward list from a SignBean. A day with no rebate amount yet shows a
 * question mark and an active sign-in button in full colour. A day with an amount shows that
 * amount and a disabled button, whose label and faded colour depend on whether the day was already
 * claimed. In both cases, button taps go to the click listener with the row's adapter position.
 * Colours and backgrounds are read from the activity's resources.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.SignBean;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class UserSignViewBinder extends ItemViewBinder<SignBean, UserSignViewBinder.ViewHolder> {

    public OnItemClickListener clickListener;
    public Activity activity;

    public UserSignViewBinder(Activity activity, OnItemClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_sign, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SignBean item) {
        // An empty or null rebate amount marks a day not yet revealed, and this is the only branch
        // that enables the button.
        if (TextUtils.isEmpty(item.getRebateAmount())) {
            holder.tvMoney.setText("?");
            holder.tvSign.setText("签到");
            // Both branches set clickable and enabled, because a recycled holder may arrive in the
            // state left by the other branch.
            holder.tvSign.setClickable(true);
            holder.tvSign.setEnabled(true);
            holder.tvSign.setTextColor(activity.getResources().getColor(R.color.color_red_f21553, null));
            holder.tvSign.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_gradient_fdd19e_ffe9d1_12dp, null));
        } else {
            holder.tvMoney.setText(String.format("￥%s", item.getRebateAmount()));
            holder.tvSign.setClickable(false);
            holder.tvSign.setEnabled(false);
            // An isClick of 0 keeps the sign-in label in faded red. Any other value shows the
            // signed-in label in faded white.
            holder.tvSign.setText(item.getIsClick() == 0 ? "签到" : "已签到");
            holder.tvSign.setTextColor(item.getIsClick() == 0 ?
                    activity.getResources().getColor(R.color.color_red_f21553_40, null) :
                    activity.getResources().getColor(R.color.color_white_40, null));
            holder.tvSign.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.shape_gradient_fdd19e_ffe9d1_40_12dp, null));
        }

        // Every row gets this listener, but a disabled view delivers no clicks, so only rows
        // without a rebate amount reach the callback. clickListener must be non-null here, since
        // it is called without a check.
        holder.tvSign.setOnClickListener(view -> clickListener.onItemClick(holder.getAbsoluteAdapterPosition()));

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;
        @BindView(R.id.tv_sign)
        public AppCompatTextView tvSign;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
