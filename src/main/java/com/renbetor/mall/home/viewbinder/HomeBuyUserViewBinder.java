/*
 * Renders one UserInfo per row in a MultiType-driven RecyclerView list. onCreateViewHolder
 * inflates the row, and the ViewHolder fills its views through ButterKnife. onBindViewHolder then
 * sets the avatar, the nickname, an order-time line and a rebate amount. The constructor's
 * showGrade flag decides whether the order-time line also carries a member-level label,
 * AppPreferences.isShow() picks the rebate wording, and clickListener receives the tapped row's
 * position.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.text.Html;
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

import app.store.AppPreferences;
import com.renbetor.mall.listener.OnItemClickListener;
import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 返现记录
 */
public class HomeBuyUserViewBinder extends ItemViewBinder<UserInfo, HomeBuyUserViewBinder.ViewHolder> {
    public Activity activity;
    public OnItemClickListener clickListener;
    public boolean showGrade = false;

    public HomeBuyUserViewBinder(Activity activity, boolean showGrade, OnItemClickListener clickListener) {
        this.activity = activity;
        this.showGrade = showGrade;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public HomeBuyUserViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent's
        // layout params are still applied.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_buy_user_new, parent, false);
        return new HomeBuyUserViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // With showGrade set, a grade outside 1 to 3 shows only the order time, with no member
        // rank.
        if (showGrade) {
            //1：青铜会员 2：白银会员 3：黄金会员
            switch (item.getUserGrade()) {
                // Each case converts createTime between the two DateUtils2 patterns and puts it
                // into the same prefix; only the level text differs. A grade of 2 lands in the
                // second case, while 0 or 4 fall to default.
                case 1:
                    holder.tvRank.setText(String.format("%s下单 当前青铜会员", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.timeFormat)));
                    break;
                case 2:
                    holder.tvRank.setText(String.format("%s下单 当前白银会员", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.timeFormat)));
                    break;
                case 3:
                    holder.tvRank.setText(String.format("%s下单 当前黄金会员", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.timeFormat)));
                    break;
                default:
                    holder.tvRank.setText(String.format("%s下单", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.timeFormat)));
                    break;
            }
        } else {
            // Without showGrade the grade is never read, and every row gets the plain order-time
            // text.
            holder.tvRank.setText(String.format("%s下单", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.timeFormat)));
        }

        // The two branches differ only in the leading label. getRebateAmount() is concatenated
        // inside an HTML font tag, so only the amount is drawn in the accent colour.
        if (AppPreferences.isShow()) {
            holder.tvStatus.setText(Html.fromHtml("每天返现 <font color='#f21553'>¥ " + item.getRebateAmount() + "</font>"));
        } else {
            holder.tvStatus.setText(Html.fromHtml("返现 <font color='#f21553'>¥ " + item.getRebateAmount() + "</font>"));
        }
        // Hides the divider under the final row. With 5 items, position 4 gets INVISIBLE, which
        // keeps its space so row heights stay equal, and positions 0 to 3 get VISIBLE. Both states
        // must be set because a recycled holder keeps whatever it had before.
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The position is read when the click happens, not at bind time, so it stays correct after
        // items shift. A null clickListener makes taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onItemClick(holder.getAbsoluteAdapterPosition());
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they must stay
     * non-private and match ids in item_home_buy_user_new.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_rank)
        public AppCompatTextView tvRank;
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;
        @BindView(R.id.view_line)
        public View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
