/*
 * Renders one message category as a row with an icon, name, latest content, time and unread count,
 * and opens that category's list on tap. The type picks the icon and name, and content and time
 * fall back to placeholder text or hidden views. The click handler checks the stored login token
 * before it starts MessageListActivity with the same type.
 */
package com.renbetor.mall.message.viewbinder;

import android.app.Activity;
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
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.response.MessageRes;
import com.renbetor.mall.message.activity.MessageListActivity;

import app.store.AppPreferences;
import app.util.DateUtils2;

import me.drakeet.multitype.ItemViewBinder;

public class MessageViewBinder extends ItemViewBinder<MessageRes, MessageViewBinder.ViewHolder> {
    public Activity activity;

    public MessageViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageRes messageRes) {
        // Types 1 to 4 match the titles MessageListActivity uses for the same type; any other
        // value gets the launcher icon and a generic name.
        switch (messageRes.getType()) {
            case 1:
                holder.ivImg.setImageResource(R.mipmap.ic_launcher_round);
                holder.tvName.setText("公告通知");
                break;
            case 2:
                holder.ivImg.setImageResource(R.mipmap.ic_message_order);
                holder.tvName.setText("订单消息");
                break;
            case 3:
                holder.ivImg.setImageResource(R.mipmap.ic_message_interact);
                holder.tvName.setText("互动消息");
                break;
            case 4:
                holder.ivImg.setImageResource(R.mipmap.ic_message_audit);
                holder.tvName.setText("审核消息");
                break;
            default:
                holder.ivImg.setImageResource(R.mipmap.ic_launcher_round);
                holder.tvName.setText("消息");
        }

        // No content means there is no latest message; the placeholder text differs for type 1,
        // and the time is hidden.
        if (TextUtils.isEmpty(messageRes.getContent())) {
            holder.tvContent.setText(messageRes.getType() == 1?"暂无通知":"暂无消息");
            // INVISIBLE rather than GONE keeps the row layout steady; every branch sets visibility
            // because a recycled holder keeps the previous row's state.
            holder.tvTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvContent.setText(messageRes.getContent());
            if (!TextUtils.isEmpty(messageRes.getCreateTime())) {
                holder.tvTime.setVisibility(View.VISIBLE);
                // Shown as month and day only, converted from the date-time pattern.
                holder.tvTime.setText(DateUtils2.convertDateFormat(messageRes.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.monthDayFormat));
            } else {
                holder.tvTime.setVisibility(View.INVISIBLE);
            }
        }
        // The badge is hidden for zero or negative counts, though its text is still set.
        holder.tvNum.setVisibility(messageRes.getNum() <= 0 ? View.INVISIBLE : View.VISIBLE);
        holder.tvNum.setText(String.valueOf(messageRes.getNum()));

        holder.itemView.setOnClickListener(v -> {
            // A non-empty app token counts as logged in; without one, the tap starts one-click
            // login instead of the list.
            if (!TextUtils.isEmpty(AppPreferences.getAppToken())) {
                MessageListActivity.start(activity,messageRes.getType());
            } else {
                BaseApplication.getInstance().startOneClickLogin(activity);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
