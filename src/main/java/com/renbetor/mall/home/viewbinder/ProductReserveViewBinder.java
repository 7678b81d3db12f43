/*
 * Turns each ProductBean into a reservation-result row of a multitype RecyclerView list.
 * onCreateViewHolder inflates item_product_reserve, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills the image, flags, name, red-packet amount, price and time,
 * then shows or hides the result line according to the appointment state. Unlike the buy row, it
 * sets no click listener. The activity given to the constructor is used only to convert the 4 dp
 * corner radius to pixels.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;

import app.util.DateUtils2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 预约结果
 */
public class ProductReserveViewBinder extends ItemViewBinder<ProductBean, ProductReserveViewBinder.ViewHolder> {

    public Activity activity;

    public ProductReserveViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflater parameter goes unused; the parent's context provides one, and attachToRoot
        // is false so that RecyclerView adds the view.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_product_reserve, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ProductBean item) {

        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 4), holder.ivImg);

        // Only productState 2 shows llDown, and only appointmentType 2 shows the team flag.
        // INVISIBLE keeps their space in the row.
        holder.llDown.setVisibility(item.getProductState() == 2 ? View.VISIBLE : View.INVISIBLE);

        holder.ivTeamFlag.setVisibility(item.getAppointmentType() == 2 ? View.VISIBLE : View.INVISIBLE);

        holder.tvName.setText(item.getProductName());

        holder.tvAward.setText(String.format("红包：¥%s", item.getRebateAmount()));

        holder.tvSpikePrice.setText(item.getSalePrice());

        // An empty end time clears the previous text on a recycled holder.
        if (!TextUtils.isEmpty(item.getEndTime())) {
            holder.tvTime.setText(String.format("获得时间：%s", DateUtils2.convertDateFormat(item.getEndTime(), DateUtils2.dateTimeFormat, DateUtils2.chineseMonthDayTime)));
        } else {
            holder.tvTime.setText("");
        }

        // State 1 hides both the result and the time. State 2 shows the result with 红包 in dark
        // text and the time unselected. State 3 shows the result with 商品 in red and the time
        // selected. Any other state touches neither view's visibility, text or selection, so a
        // recycled holder keeps whatever its previous bind set.
        switch (item.getAppointmentState()) {
            case 1:
                holder.tvReserveResult.setVisibility(View.INVISIBLE);
                holder.tvTime.setVisibility(View.INVISIBLE);
                break;

            case 2:
                holder.tvReserveResult.setVisibility(View.VISIBLE);
                // Html.fromHtml turns the font tag into a colored span, so only the word after the
                // prefix takes the color.
                holder.tvReserveResult.setText(Html.fromHtml("抢购结果 <font color='#161523'>红包</font>"));
                holder.tvTime.setVisibility(View.VISIBLE);
                // The selected flag is the only difference in how tvTime is set between states 2
                // and 3; any state-list color or background on it resolves against this flag.
                holder.tvTime.setSelected(false);
                break;

            case 3:
                holder.tvReserveResult.setVisibility(View.VISIBLE);
                holder.tvReserveResult.setText(Html.fromHtml("抢购结果 <font color='#f21553'>商品</font>"));
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setSelected(true);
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

        @BindView(R.id.ll_down)
        public LinearLayout llDown;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
