/*
 * Renders one article card in a MultiType list: the rounded thumbnail, a review-status badge, a
 * video marker, title, author avatar and name, and a like count whose icon follows isLike. Holders
 * are recycled between items, so every bind rewrites the views from the ArticleBean. Taps on the
 * like count go to ArticleClickListener with the item and its current adapter position. The view
 * fields are filled by the ButterKnife binding in the holder's constructor.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendArticleViewBinder extends ItemViewBinder<ArticleBean, FriendArticleViewBinder.ViewHolder> {
    public Activity activity;
    public ArticleClickListener listener;

    public FriendArticleViewBinder(Activity activity, ArticleClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FriendArticleViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates against the parent for layout params but with attachToRoot false, since
        // RecyclerView attaches the row itself; the inflater argument is not used.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_article, parent, false);
        return new FriendArticleViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendArticleViewBinder.ViewHolder holder, @NonNull ArticleBean data) {
        // When the thumbnail is empty, no load runs and the image is cleared, so a recycled holder
        // does not keep the image from its previous item.
        if (!TextUtils.isEmpty(data.getThumb())) {
            // Loads the thumbnail with 16 dp rounded corners at a 165 by 220 dp target size, each
            // converted to pixels for this activity's density.
            ImageLoader.loadBannerRoundedSized(
                    data.getThumb(),
                    QMUIDisplayHelper.dp2px(activity, 16),
                    holder.ivImg,
                    QMUIDisplayHelper.dp2px(activity, 165),
                    QMUIDisplayHelper.dp2px(activity, 220)
            );
        } else {
            holder.ivImg.setImageDrawable(null);
        }

        // 2=审核中，4=审核未通过，1和3不显示状态
        switch (data.getState()) {
            // A state outside 1 to 4 matches no case, so the badge stays as the recycled holder
            // last showed it.
            case 2:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText("审核中");
                Drawable unauditDrawable = activity.getResources().getDrawable(R.mipmap.ic_un_audit, null);
                // setCompoundDrawables draws with the drawable's own bounds, so these are set to
                // its minimum size first; without them the icon would not show.
                unauditDrawable.setBounds(0, 0, unauditDrawable.getMinimumWidth(), unauditDrawable.getMinimumHeight());
                holder.btnStatus.setCompoundDrawables(unauditDrawable, null, null, null);
                break;
            case 3:
                // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not
                // shift between states.
                holder.btnStatus.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText("审核未通过");
                Drawable auditfailDrawable = activity.getResources().getDrawable(R.mipmap.ic_audit_fail, null);
                auditfailDrawable.setBounds(0, 0, auditfailDrawable.getMinimumWidth(), auditfailDrawable.getMinimumHeight());
                holder.btnStatus.setCompoundDrawables(auditfailDrawable, null, null, null);
                break;
            case 1:
                holder.btnStatus.setVisibility(View.INVISIBLE);
                break;
        }

        /*
        * 2=视频
        */
        int v = data.getType() == 2 ? View.VISIBLE : View.INVISIBLE;
        holder.ivVideo.setVisibility(v);
        holder.tvTitle.setText(data.getTitle());
        ImageLoader.loadCircleImage(activity, data.getHeadImg(), holder.ivHead);
        holder.tvName.setText(data.getNickName());
        holder.tvLike.setText(String.valueOf(data.getLikeNum()));
        // isLike 1 selects the filled icon; any other value, including 0, selects the outline.
        Drawable likeDrawable = activity.getResources().getDrawable(
                data.getIsLike() == 1 ? R.mipmap.ic_liked_flag_small : R.mipmap.ic_like_flag_small,
                null);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        holder.tvLike.setCompoundDrawables(likeDrawable, null, null, null);

        // Setting the listener on each bind replaces the one from the holder's previous item, and
        // the lambda captures this bind's data.
        holder.tvLike.setOnClickListener(v1 -> {
            if (listener != null) {
                // The position is read at tap time, so it follows moves in the list; it is
                // RecyclerView.NO_POSITION (-1) if the holder has been detached from the adapter.
                listener.onItemClick(data, holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.btn_status)
        public QMUIRoundButton btnStatus;
        @BindView(R.id.iv_video)
        public AppCompatImageView ivVideo;
        @BindView(R.id.tv_title)
        public AppCompatTextView tvTitle;
        @BindView(R.id.iv_head)
        public AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_like)
        public AppCompatTextView tvLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding; the fields
            // are null until this returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ArticleClickListener {
        /**
         * position is the absolute adapter position of the tapped row at the moment of the tap.
         */
        void onItemClick(ArticleBean item, int position);
    }
}
