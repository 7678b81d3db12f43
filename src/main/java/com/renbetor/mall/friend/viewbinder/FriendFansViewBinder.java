/*
 * Shows a user as a row in a followers list: round avatar, nickname, summary with a fallback text,
 * and a follow button. The button's text, background and selected state follow the user's follow
 * status. A tap on the button goes to OnFocusClickListener with the current adapter position,
 * which leaves the follow request and refresh to the owner. A tap anywhere else on the row opens
 * that user's profile.
 */
package com.renbetor.mall.friend.viewbinder;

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

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class FriendFansViewBinder extends ItemViewBinder<UserInfo, FriendFansViewBinder.ViewHolder> {
    /**
     * Supplies colours, strings and image context, and starts the profile screen.
     */
    public Activity activity;
    /**
     * Called on follow-button taps without a null check, so it must be set.
     */
    public OnFocusClickListener listener;

    public FriendFansViewBinder(Activity activity, OnFocusClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_fans, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo info) {
        // 头像
        ImageLoader.loadCircleImage(activity, info.getHeadImg(), holder.ivImg);
        // 名称
        holder.tvName.setText(info.getNickName());
        // A null or empty summary shows a fixed placeholder instead, so the line is never blank.
        holder.tvSummary.setText(TextUtils.isEmpty(info.getSummary()) ? "暂无简介" : info.getSummary());
        // Statuses 0 and 1 both show the follow prompt, unselected. Status 2 shows the focused
        // string and status 3 the mutual-follow text, both selected on a grey background. Any
        // other value matches no case, so the button keeps whatever its last bind set.
        switch (info.getIsFollow()) {
            case 0:
            case 1:
                holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_yellow_fff2e1));
                holder.btnFocus.setText(" 关注TA ");
                holder.btnFocus.setSelected(false);
                break;
            case 2:
                holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
                holder.btnFocus.setText(activity.getResources().getString(R.string.focused));
                holder.btnFocus.setSelected(true);
                break;
            case 3:
                holder.btnFocus.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_background_f5f6f8));
                holder.btnFocus.setText("互相关注");
                holder.btnFocus.setSelected(true);
                break;
        }
        // The position is read at tap time, so it reflects moves since binding. It can be
        // RecyclerView.NO_POSITION if the row is gone.
        holder.btnFocus.setOnClickListener(v -> listener.onFocusClick(holder.getAbsoluteAdapterPosition(), info));
        // This row opens the profile without checking for a login token.
        holder.itemView.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, info.getUserId()));

    }

    public interface OnFocusClickListener {
        void onFocusClick(int position, UserInfo info);
    }

    /**
     * Fields are filled by ButterKnife.bind, so each id must exist in item_friend_fans.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_summary)
        public AppCompatTextView tvSummary;
        @BindView(R.id.btn_focus)
        public QMUIRoundButton btnFocus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
