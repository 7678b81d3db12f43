/*
 * Binds WithdrawRes records into balance-history rows. Fund type picks an icon and a label prefix
 * for the description. Business type picks the sign and selected state of the amount. The balance
 * after the change and the creation time fill the remaining text. No click listeners are set on
 * these rows.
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
import com.renbetor.mall.bean.response.WithdrawRes;

import app.util.DateUtils2;

import me.drakeet.multitype.ItemViewBinder;

public class UserWithdrawViewBinder extends ItemViewBinder<WithdrawRes, UserWithdrawViewBinder.ViewHolder> {

    public Activity activity;

    public UserWithdrawViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_withdraw, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull WithdrawRes withdraw) {
        // Fund types 3 and 4 share a label prefix but use different icons; any other type leaves
        // icon and name as the recycled holder last showed them.
        switch (withdraw.getFundType()) {
            case 1:
                viewHolder.ivImg.setImageResource(R.mipmap.ic_red_package_flag);
                viewHolder.tvName.setText(String.format("收入-%s", withdraw.getDescription()));
                break;
            case 2:
                viewHolder.ivImg.setImageResource(R.mipmap.ic_refund_flag);
                viewHolder.tvName.setText(String.format("退款-%s", withdraw.getDescription()));
                break;
            case 3:
                viewHolder.ivImg.setImageResource(R.mipmap.ic_pay_flag);
                viewHolder.tvName.setText(String.format("支出-%s", withdraw.getDescription()));
                break;
            case 4:
                viewHolder.ivImg.setImageResource(R.mipmap.ic_alipay_flag);
                viewHolder.tvName.setText(String.format("支出-%s", withdraw.getDescription()));
                break;
        }
        // Selected is set on both branches so a recycled row never keeps the previous record's
        // state. Business type 1 adds a plus sign, so an amount of 12.50 shows as +12.50; other
        // types show the amount exactly as returned.
        if (withdraw.getBusinessType() == 1) {
            viewHolder.tvMoney.setSelected(false);
            viewHolder.tvMoney.setText(String.format("+%s", withdraw.getChangeAmount()));
        } else {
            viewHolder.tvMoney.setSelected(true);
            viewHolder.tvMoney.setText(withdraw.getChangeAmount());
        }
        viewHolder.tvCurrentMoney.setText(String.format("当前余额：%s", withdraw.getAfterChange()));
        // The creation time is parsed with dateTimeFormat and reformatted as dotDateMinute.
        viewHolder.tvTime.setText(DateUtils2.convertDateFormat(withdraw.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;
        @BindView(R.id.tv_current_money)
        public AppCompatTextView tvCurrentMoney;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Must run before binding; it fills the @BindView fields and throws if a view is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
