/*
 * Binds TeamBean items into team-list rows, taking image, name and price from the nested product.
 * Business type selects what the row shows. Type 1 shows participant progress against the minimum,
 * and shows the status and button only while the team state is 1. Type 2 always shows the button,
 * a participant count and a formatted end time. Tapping a row opens the product details screen,
 * and the button reports the current adapter position to the listener.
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
import com.renbetor.mall.bean.TeamBean;
import com.renbetor.mall.home.activity.ProductDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.renbetor.mall.listener.OnItemClickListener;
import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserTeamViewBinder extends ItemViewBinder<TeamBean, UserTeamViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener clickListener;

    public UserTeamViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_team, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull TeamBean team) {
        // The size argument is 10 dp converted to pixels for this activity's density.
        ImageLoader.loadRoundedDefault(team.getProduct().getThumb(), QMUIDisplayHelper.dp2px(activity, 10), viewHolder.ivImg);
        viewHolder.tvName.setText(team.getProduct().getProductName());
        // Types other than 1 and 2 set none of the views below, so price, count, button and time
        // keep what the recycled holder showed before.
        switch (team.getBusinessType()) {
            case 1:
                viewHolder.tvTime.setVisibility(View.GONE);
                viewHolder.tvSpikePrice.setText(team.getProduct().getSalePrice());
                // For example, userNum 3 and minPerson 5 give a count text ending in （3/5）.
                viewHolder.tvNum.setText(String.format("参与人数：（%s/%s）", team.getUserNum(), team.getMinPerson()));
                // GONE takes the status and button out of the layout, so rows whose state is not 1
                // reserve no space for them.
                viewHolder.tvTeamStatus.setVisibility(team.getState() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.btnTeam.setVisibility(team.getState() == 1 ? View.VISIBLE : View.GONE);
                viewHolder.btnTeam.setText("取消开团");
                break;
            case 2:
                viewHolder.tvTeamStatus.setVisibility(View.GONE);
                viewHolder.btnTeam.setVisibility(View.VISIBLE);
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.tvSpikePrice.setText(team.getProduct().getSalePrice());
                viewHolder.tvNum.setText(String.format("接龙人数：%s", team.getUserNum()));
                viewHolder.btnTeam.setText("传递接龙");
                viewHolder.tvTime.setText(String.format("结束时间：%s", team.getCompleteTime()));
                // The completion time is parsed with dateTimeFormat and shown in
                // dotShortDateMinute form after the end-time label.
                viewHolder.tvTime.setText(String.format("结束时间：%s", DateUtils2.convertDateFormat(team.getCompleteTime(), DateUtils2.dateTimeFormat, DateUtils2.dotShortDateMinute)));
                break;
        }
        // The listener reads the product from the team captured at this bind.
        viewHolder.itemView.setOnClickListener(v -> ProductDetailsActivity.launch(activity, team.getProduct().getProductId(), team.getProduct().getEventId(), team.getProduct().getEventBatchId()));
        viewHolder.btnTeam.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read when the button is clicked, so it follows later moves of
                // the row.
                clickListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_team_status)
        public AppCompatTextView tvTeamStatus;
        @BindView(R.id.tv_spike_price)
        public AppCompatTextView tvSpikePrice;
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;
        @BindView(R.id.btn_team)
        public QMUIRoundButton btnTeam;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
