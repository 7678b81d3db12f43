/*
 * Turns each UserInfo in a multitype RecyclerView list into a followers row with a round avatar, a
 * nickname, a followed-you line with the converted creation time, and a follow button.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views. onBindViewHolder then
 * fills those views for each item. Tapping the row opens the user's detail screen through the
 * stored Activity. Tapping the button only reports the adapter position to the
 * OnItemClickListener.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.content.res.ColorStateList;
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
import com.renbetor.mall.listener.OnItemClickListener;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class UserFansViewBinder extends ItemViewBinder<UserInfo, UserFansViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener listener;

    /**
     * The listener is called on button taps without a null check, so it must be set before rows
     * can be tapped.
     */
    public UserFansViewBinder(Activity activity, OnItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    @NonNull
    public UserFansViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // Inflating against parent gives the root its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself. The supplied layoutInflater is not used.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_fans, parent, false);
        return new UserFansViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull UserFansViewBinder.ViewHolder viewHolder, @NonNull UserInfo userInfo) {
        ImageLoader.loadCircleImage(activity, userInfo.getHeadImg(), viewHolder.ivImg);
        viewHolder.tvName.setText(userInfo.getNickName());
        viewHolder.tvTime.setText(String.format("关注了你 %s", DateUtils2.convertDateFormat(userInfo.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dateFormat)));
        // isFollow 0 gives the selected follow-back label with the yellow stroke. isFollow 1 gives
        // the unselected mutual-follow label with the grey stroke. The label, stroke and selected
        // state are set together because a recycled holder keeps whatever its previous item set.
        switch (userInfo.getIsFollow()) {
            case 0:
                viewHolder.btnFocus.setText("回关");
                viewHolder.btnFocus.setStrokeColors(ColorStateList.valueOf(ContextCompat.getColor(activity,R.color.color_yellow_ffb606)));
                viewHolder.btnFocus.setSelected(true);
                break;
            case 1:
                viewHolder.btnFocus.setText("互相关注");
                viewHolder.btnFocus.setStrokeColors(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_bbbbbb)));
                viewHolder.btnFocus.setSelected(false);
                break;
        }
        // Listeners are replaced on every bind, so a recycled holder always acts for its current
        // item. The lambda captures userInfo, so the tap opens that user's details.
        viewHolder.itemView.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, userInfo.getUserId()));
        // Only the position is passed. getAdapterPosition can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed, so the listener must check it before indexing.
        viewHolder.btnFocus.setOnClickListener(v -> listener.onItemClick(viewHolder.getAdapterPosition()));
    }

    /**
     * ButterKnife.bind fills the four public fields through the matching _ViewBinding class, and
     * the Unbinder it returns is not kept.
     */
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
