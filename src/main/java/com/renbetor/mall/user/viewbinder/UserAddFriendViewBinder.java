/*
 * Renders UserInfo items as follower rows in a MultiType list: a circular avatar, the nickname, a
 * time line and a follow button. The time line always starts with a fixed prefix and adds a
 * formatted time when the timestamps allow. The follow button's background, label and selected
 * state come from isFollow. A row tap opens the user's detail screen directly, while a button tap
 * goes to focusListener with the row's absolute position.
 */
package com.renbetor.mall.user.viewbinder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.renbetor.mall.listener.OnItemClickListener;

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class UserAddFriendViewBinder extends ItemViewBinder<UserInfo, UserAddFriendViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * Receives the absolute adapter position of the row whose follow button was tapped.
     */
    public OnItemClickListener focusListener;

    public UserAddFriendViewBinder(Activity activity, OnItemClickListener focusListener) {
        this.activity = activity;
        this.focusListener = focusListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_add_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        //头像
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        //名称
        holder.tvName.setText(item.getNickName());
        // Both timestamps present: formatRelativeTime gets the current time first and the create
        // time second, with dateTimeFormat and monthDayFormat, and its result follows the prefix.
        if (!TextUtils.isEmpty(item.getCreateTime()) && !TextUtils.isEmpty(item.getCurrentTime())) {
            holder.tvTime.setText(String.format("开始关注你了· %s", DateUtils2.formatRelativeTime(item.getCurrentTime(),item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.monthDayFormat)));
        } else if (!TextUtils.isEmpty(item.getCreateTime())) {
            // Only the create time is present: it is reformatted with convertDateFormat using the
            // same two formats, with no comparison against a current time.
            holder.tvTime.setText(String.format("开始关注你了· %s", DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.monthDayFormat)));
        }  else {
            // With no create time the prefix is shown alone, even if a current time exists.
            holder.tvTime.setText("开始关注你了");
        }

        /**
         * 是否关注了对方：0、1=未关注，2=已关注，3=互相关注
         */
        int isFollow = item.getIsFollow();
        //关注对方
        if (isFollow == 0 || isFollow == 1) {
            // isFollow 0 and 1 both mean not following: light yellow background, a padded label
            // from a literal string and an unselected button. Any value outside 0–3 leaves the
            // button exactly as a previous bind set it.
            holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_yellow_fff2e1));
            holder.btnFocus.setText(" 关注TA ");
            holder.btnFocus.setSelected(false);
        } else if (isFollow == 2) {
            // 2 means already following: grey background, the label from R.string.focused, and the
            // button marked selected.
            holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
            holder.btnFocus.setText(activity.getResources().getString(R.string.focused));
            holder.btnFocus.setSelected(true);
        } else if (isFollow == 3) {
            // 3 means following each other: same grey background and selected state as 2, but a
            // literal label.
            holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
            holder.btnFocus.setText("互相关注");
            holder.btnFocus.setSelected(true);
        }

        // The row tap bypasses any listener and starts UserInfoDetailsActivity with the item's
        // userId captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            UserInfoDetailsActivity.start(activity,item.getUserId());
        });

        // getAbsoluteAdapterPosition indexes the whole adapter's item list, which MultiType shares
        // across all registered types. The listener must therefore look the item up in that full
        // list.
        holder.btnFocus.setOnClickListener(v -> {
            focusListener.onItemClick(holder.getAbsoluteAdapterPosition());
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.btn_focus)
        public QMUIRoundButton btnFocus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
