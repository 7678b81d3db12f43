/*
 * Renders each UserInfo as a row: a circular avatar, the nickname, an HTML line that colours only
 * the person count, a rebate amount whose wording depends on joined, and a divider under every row
 * but the last. Taps on the status button go to the listener with the row's position and user.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeBannerTeamUserViewBinder extends ItemViewBinder<UserInfo, HomeBannerTeamUserViewBinder.ViewHolder> {

    public Activity activity;

    /**
     * Picks one of the two rebate text formats for every row bound by this binder.
     */
    public boolean joined;

    public OnStatusClickListener listener;

    public HomeBannerTeamUserViewBinder(Activity activity, boolean joined, OnStatusClickListener listener) {
        this.activity = activity;
        this.joined = joined;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner_team_user, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // The count sits inside a font tag, so Html.fromHtml colours only the number.
        holder.tvNum.setText(Html.fromHtml("差<font color='#f21553'>" + item.getPersonNum() + "</font>人拼成"));
        // %s takes the rebate amount as its text; only the prefix differs between joined and not
        // joined.
        holder.tvAward.setText(String.format(joined ? "加入立返￥%s" : "立返￥%s", item.getRebateAmount()));
        // INVISIBLE keeps the divider's space on the last row: with 5 items, position 4 hides it
        // and positions 0 to 3 show it.
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.btnStatus.setOnClickListener(v -> {
            // The position is read when the click happens; a null listener makes the click do
            // nothing.
            if (listener != null) listener.onStatusClick(holder.getAbsoluteAdapterPosition(), item);
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_num)
        public AppCompatTextView tvNum;
        @BindView(R.id.tv_award)
        public AppCompatTextView tvAward;
        @BindView(R.id.btn_status)
        public QMUIRoundButton btnStatus;
        @BindView(R.id.view_line)
        public View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Lets the host react to a row's status button with the row's position and user.
     */
    public interface OnStatusClickListener {
        void onStatusClick(int pos, UserInfo item);
    }

}
