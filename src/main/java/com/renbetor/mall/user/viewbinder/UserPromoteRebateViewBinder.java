/*
 * Shows one article row with its rebate: rounded cover, title, posting time, like, favourite,
 * comment and reward counts, and the rebate amount. onCreateViewHolder inflates the row and the
 * ViewHolder binds eight views. onBindViewHolder fills them from the ArticleBean and makes the row
 * open that article's promote detail screen.
 */
package com.renbetor.mall.user.viewbinder;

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
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.user.activity.UserPromoteDetailsActivity;

import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserPromoteRebateViewBinder extends ItemViewBinder<ArticleBean, UserPromoteRebateViewBinder.ViewHolder> {

    /**
     * Context for image loading, dp conversion and starting the detail screen.
     */
    public Activity activity;

    public UserPromoteRebateViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_rebate, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ArticleBean item) {

        // A 10 dp corner radius, which is 20 px at density 2.0.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity,10), holder.ivImg);

        holder.tvTitle.setText(item.getTitle());
        // The creation time is read in dateTimeFormat and shown in dotDateMinute.
        holder.tvTime.setText(DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateMinute));
        // The four counts are turned into text with String.valueOf, so setText does not receive a
        // bare number.
        holder.tvLikeNum.setText(String.valueOf(item.getLikeCount()));
        holder.tvCollectNum.setText(String.valueOf(item.getFavCount()));
        holder.tvCommentNum.setText(String.valueOf(item.getComCount()));
        holder.tvAwardNum.setText(String.valueOf(item.getRewardCount()));
        // A null or empty rebate amount shows "0"; any other value is shown as it comes.
        holder.tvRebateNum.setText(TextUtils.isEmpty(item.getRebateAmount()) ? "0" : item.getRebateAmount());

        // The lambda captures this bind's item; rebinding the row replaces it, so a tap opens the
        // article the row currently shows.
        holder.itemView.setOnClickListener(view -> UserPromoteDetailsActivity.start(activity, item.getArticleId()));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_like_num)
        public AppCompatTextView tvLikeNum;
        @BindView(R.id.tv_collect_num)
        public AppCompatTextView tvCollectNum;
        @BindView(R.id.tv_comment_num)
        public AppCompatTextView tvCommentNum;
        @BindView(R.id.tv_award_num)
        public AppCompatTextView tvAwardNum;
        @BindView(R.id.tv_rebate_num)
        public AppCompatTextView tvRebateNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds the eight annotated views; until then they are null.
            ButterKnife.bind(this, itemView);
        }
    }
}
