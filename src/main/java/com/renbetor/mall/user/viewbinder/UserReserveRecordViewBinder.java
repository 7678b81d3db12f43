/*
 * Renders one record of the user's group-buy reservations per list row. onCreateViewHolder
 * inflates item_user_reserve_record. onBindViewHolder fills a ProductBean's thumbnail, name,
 * rebate, sale price and end time into the row. It then uses appointmentState to decide whether
 * the result label and time show, and appointmentType to choose between the two label wordings.
 * The Activity from the constructor supplies the context for the dp conversion.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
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
import com.renbetor.mall.bean.ProductBean;

import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 约团购记录
 *
 */
public class UserReserveRecordViewBinder extends ItemViewBinder<ProductBean, UserReserveRecordViewBinder.ViewHolder> {
    public Activity activity;

    public UserReserveRecordViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_reserve_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {
        // 4 dp is converted to pixels with the Activity's display metrics before it is passed to
        // the loader.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 4), holder.ivImg);
        // Only appointmentType 2 shows the team flag. INVISIBLE rather than GONE keeps the flag's
        // space, so the row does not shift between types.
        holder.ivTeamFlag.setVisibility(item.getAppointmentType() == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.tvName.setText(item.getProductName());
        // The rebate follows a red-envelope label and a yuan sign, e.g. a rebate of 8.8 shows as
        // 红包：¥ 8.8.
        holder.tvAward.setText(String.format("红包：¥ %s", item.getRebateAmount()));
        holder.tvSpikePrice.setText(item.getSalePrice());
        // An empty end time clears tvTime's text.
        if (!TextUtils.isEmpty(item.getEndTime())) {
            holder.tvTime.setText(String.format("获得时间：%s", DateUtils2.convertDateFormat(item.getEndTime(), DateUtils2.dateTimeFormat, DateUtils2.chineseMonthDayTime)));
        } else {
            holder.tvTime.setText("");
        }

        // State 1 hides both the result label and the time. States 2 and 3 show them, and tvTime
        // is selected only in state 3. Other values change no visibility or selection here.
        switch (item.getAppointmentState()) {
            case 1: {
                holder.tvReserveResult.setVisibility(View.INVISIBLE);
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
            break;
            case 2: {
                holder.tvReserveResult.setVisibility(View.VISIBLE);
                // Type 1 uses the 抢购结果 wording and any other type uses 拼单结果. The result word is
                // colored with an HTML font tag: #161523 for the red-envelope result here and
                // #f21553 for the product result in state 3.
                holder.tvReserveResult.setText(item.getAppointmentType() == 1 ? Html.fromHtml("抢购结果 <font color='#161523'>红包</font>") : Html.fromHtml("拼单结果 <font color='#161523'>红包</font>"));
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setSelected(false);
            }
            break;
            case 3: {
                holder.tvReserveResult.setVisibility(View.VISIBLE);
                holder.tvReserveResult.setText(item.getAppointmentType() == 1 ? Html.fromHtml("抢购结果 <font color='#f21553'>商品</font>") : Html.fromHtml("拼单结果 <font color='#f21553'>商品</font>"));
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setSelected(true);
            }
            break;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.iv_team_flag)
        public AppCompatImageView ivTeamFlag;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_reserve_result)
        public AppCompatTextView tvReserveResult;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
