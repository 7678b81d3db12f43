/*
 * Renders one message of a message list as a row of time, title and content. onCreateViewHolder
 * inflates the row, whose holder gets its views through ButterKnife; onBindViewHolder copies the
 * message fields in and sets no click handler.
 */
package com.renbetor.mall.message.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.MessageRes;

import app.util.DateUtils2;

import me.drakeet.multitype.ItemViewBinder;

public class MessageContentViewBinder extends ItemViewBinder<MessageRes, MessageContentViewBinder.ViewHolder> {
    public Activity activity;

    public MessageContentViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MessageRes messageRes) {
        // The creation time is parsed with the date-time pattern and shown with the minute
        // pattern, both taken from DateUtils2.
        holder.tvTime.setText(DateUtils2.convertDateFormat(messageRes.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dateMinuteFormat));
        holder.tvContent.setText(messageRes.getContent());
        holder.tvTitle.setText(messageRes.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
