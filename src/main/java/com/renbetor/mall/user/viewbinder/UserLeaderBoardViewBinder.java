/*
 * Binds UserInfo items into leaderboard rows showing a rank number, a round avatar, a nickname and
 * a count-and-amount text. onCreateViewHolder inflates the row, and the ViewHolder binds its
 * views. onBindViewHolder fills them and sets no click listeners. The rank comes from the holder's
 * absolute adapter position, not from the item, so it follows the row's place in the adapter.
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
import com.renbetor.mall.bean.UserInfo;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class UserLeaderBoardViewBinder extends ItemViewBinder<UserInfo, UserLeaderBoardViewBinder.ViewHolder> {

    public Activity activity;

    public UserLeaderBoardViewBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public UserLeaderBoardViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself. The given
        // layoutInflater is unused.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_leader_board, parent, false);
        return new UserLeaderBoardViewBinder.ViewHolder(root);
    }

    /**
     * For example, absolute position 0 shows rank 4 and position 6 shows rank 10.
     */
    @Override
    public void onBindViewHolder(@NonNull UserLeaderBoardViewBinder.ViewHolder viewHolder, @NonNull UserInfo userInfo) {
        // ranks 1-3 are shown elsewhere, so this list starts at rank 4
        viewHolder.tvNum.setText(String.valueOf(viewHolder.getAbsoluteAdapterPosition() + 4));
        ImageLoader.loadCircleImage(activity, userInfo.getHeadImg(), viewHolder.ivImg);
        viewHolder.tvName.setText(userInfo.getNickName());
        // The text spans two lines: for count 3 and amount 12.50 it reads "3次" and then "￥12.50".
        // Both values pass through %s unchanged.
        viewHolder.tvMoney.setText(String.format("%s次\n￥%s", userInfo.getCount(), userInfo.getAmount()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_money)
        public AppCompatTextView tvMoney;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


}
