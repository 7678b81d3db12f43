/*
 * Binds ArticleBean drafts to rows showing a thumbnail, a review-status badge, a video marker, the
 * title and a reformatted creation date. State codes 1 to 4 decide whether the badge shows and
 * with which text and icon, and the article type decides both the video marker and whether tapping
 * the image opens photo details. The delete icon only reports the bean and its current adapter
 * position to the OnDraftArticleActionListener, leaving any removal to the listener.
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
import com.renbetor.mall.friend.activity.FriendPhotoDetailsActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import app.util.DateUtils2;
import app.util.ImageLoader;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendDraftArticleViewBinder extends ItemViewBinder<ArticleBean, FriendDraftArticleViewBinder.ViewHolder> {

    /**
     * Context for dp conversion, resources and starting the photo detail screen.
     */
    public Activity activity;
    /**
     * May be null; the delete handler checks it before calling.
     */
    public OnDraftArticleActionListener listener;

    public FriendDraftArticleViewBinder(Activity activity, OnDraftArticleActionListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FriendDraftArticleViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_draft_article, parent, false);
        return new FriendDraftArticleViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendDraftArticleViewBinder.ViewHolder holder, @NonNull ArticleBean bean) {
        // With an empty thumb nothing is loaded, so the image is cleared to avoid a recycled
        // holder showing the previous item's image.
        if (!TextUtils.isEmpty(bean.getThumb())) {
            // The dp values are converted for the screen density before loading; at density 2,
            // 16dp becomes 32px and 165dp and 220dp become 330px and 440px.
            ImageLoader.loadBannerRoundedSized(bean.getThumb(), QMUIDisplayHelper.dp2px(activity, 16), holder.ivImg,
                    QMUIDisplayHelper.dp2px(activity, 165), QMUIDisplayHelper.dp2px(activity, 220));
        } else {
            holder.ivImg.setImageDrawable(null);
        }
        // States outside 1 to 4 match no case, so the button keeps whatever visibility, text and
        // icon a previous bind on this recycled holder left.
        switch (bean.getState()) {
            case 1:
                // INVISIBLE rather than GONE keeps the button's space, so the row layout stays the
                // same between states.
                holder.btnStatus.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText("审核中");
                Drawable drawable2 = activity.getResources().getDrawable(R.mipmap.ic_un_audit, null);
                // Bounds must be set because setCompoundDrawables uses them as given; the icon
                // sits to the left of the text.
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                holder.btnStatus.setCompoundDrawables(drawable2, null, null, null);
                break;
            case 3:
                holder.btnStatus.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.btnStatus.setVisibility(View.VISIBLE);
                holder.btnStatus.setText("审核未通过");
                Drawable drawable4 = activity.getResources().getDrawable(R.mipmap.ic_audit_fail, null);
                drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
                holder.btnStatus.setCompoundDrawables(drawable4, null, null, null);
                break;
        }
        // Type 2 shows the video marker; every other type hides it while keeping its space.
        holder.ivVideo.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.tvTitle.setText(bean.getTitle());
        // Reparses the creation time from the dateTimeFormat pattern into the dotDateFormat
        // pattern.
        holder.tvTime.setText(DateUtils2.convertDateFormat(bean.getCreateTime(),
                DateUtils2.dateTimeFormat, DateUtils2.dotDateFormat));

        holder.ivDelete.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so after earlier rows are removed the listener
                // gets the row's current index.
                listener.onDeleteClick(bean, holder.getAbsoluteAdapterPosition());
            }
        });
        holder.ivImg.setOnClickListener(v -> {
            // Only type 1 opens photo details; image taps on type 2 or any other type do nothing.
            if (bean.getType() == 1) {
                FriendPhotoDetailsActivity.start(activity, bean.getArticleId());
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
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.iv_delete)
        public AppCompatImageView ivDelete;

        /**
         * ButterKnife.bind fills the annotated fields here, so they are usable as soon as the
         * holder exists.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnDraftArticleActionListener {
        /**
         * Receives the tapped draft and its adapter position, which may be NO_POSITION if the row
         * was removed before the tap was handled.
         */
        void onDeleteClick(ArticleBean bean, int position);
    }
}
