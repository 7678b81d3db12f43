/*
 * Renders a recommendation card for an ArticleBean in a MultiType list. The card shows a rounded
 * cover image, a video badge, the title, the author's avatar and name, and a like count with an
 * icon. The avatar and name open the author's profile once a login token exists, and start login
 * otherwise. The like count forwards the article and position to OnLikeClickListener, which
 * decides what a like does. The cover opens photo details only for type 1 articles. All click
 * handlers capture the bound article, so they act on the item shown at bind time.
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
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.ArticleBean;
import com.renbetor.mall.friend.activity.FriendPhotoDetailsActivity;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.store.AppPreferences;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendRecommendViewBinder extends ItemViewBinder<ArticleBean, FriendRecommendViewBinder.ViewHolder> {

    public Activity activity;

    public OnLikeClickListener listener;

    public FriendRecommendViewBinder(Activity activity, OnLikeClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ArticleBean data) {
        // The explicit thumbnail wins; otherwise the first image of the list is used. With
        // neither, the image view is cleared so a recycled holder does not keep an older card's
        // picture.
        if (!TextUtils.isEmpty(data.getThumb())) {
            // Corner radius and target size are given in dp and turned into pixels. On a density-3
            // screen, 16, 165 and 220 dp become about 48 px, 495 px and 660 px.
            ImageLoader.loadBannerRoundedSized(data.getThumb(), QMUIDisplayHelper.dp2px(activity, 16), viewHolder.ivImg, QMUIDisplayHelper.dp2px(activity, 165), QMUIDisplayHelper.dp2px(activity, 220));
        } else if (data.getImageList() != null && !data.getImageList().isEmpty()) {
            ImageLoader.loadBannerRoundedSized(data.getImageList().get(0).getUrl(), QMUIDisplayHelper.dp2px(activity, 16), viewHolder.ivImg, QMUIDisplayHelper.dp2px(activity, 165), QMUIDisplayHelper.dp2px(activity, 220));
        } else {
            viewHolder.ivImg.setImageDrawable(null);
        }

        // Only type 2 shows the video badge. INVISIBLE rather than GONE keeps the badge's space,
        // so the card layout does not shift between types.
        viewHolder.ivVideo.setVisibility(data.getType() == 2 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvTitle.setText(data.getTitle());

        ImageLoader.loadCircleImage(activity, data.getHeadImg(), viewHolder.ivHead);
        viewHolder.tvName.setText(data.getNickName());

        // The count is shown as stored. A like click does not change it here; it only changes when
        // the item is rebound with new data.
        viewHolder.tvLike.setText(String.valueOf(data.getLikeNum()));
        // An isLike of 1 picks the filled icon. Any other value, not only 0, shows the empty one.
        Drawable drawable = activity.getResources().getDrawable(data.getIsLike() == 1 ? R.mipmap.ic_liked_flag_small : R.mipmap.ic_like_flag_small, null);
        // setCompoundDrawables does not size the drawable itself, so bounds are set to the
        // drawable's minimum size. Without them the icon would have empty bounds and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        viewHolder.tvLike.setCompoundDrawables(drawable, null, null, null);

        // The token is read when the click happens, not at bind time. Logging in after the card
        // was drawn therefore takes effect without a rebind.
        viewHolder.ivHead.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppPreferences.getAppToken())) {
                UserInfoDetailsActivity.start(activity, data.getUserId());
            } else {
                BaseApplication.getInstance().startOneClickLogin(activity);
            }
        });

        // Same login check as the avatar, so both author views behave alike.
        viewHolder.tvName.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(AppPreferences.getAppToken())) {
                UserInfoDetailsActivity.start(activity, data.getUserId());
            } else {
                BaseApplication.getInstance().startOneClickLogin(activity);
            }
        });

        // Unlike the other binders, this one checks for a null listener, so cards still render and
        // ignore like taps when no handler is given.
        viewHolder.tvLike.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLikeClick(data, viewHolder.getAbsoluteAdapterPosition());
            }
        });

        // Only type 1 articles open photo details. A tap on a type 2 (video) or any other type
        // does nothing here.
        viewHolder.ivImg.setOnClickListener(v -> {
            if (data.getType() == 1) {
                FriendPhotoDetailsActivity.start(activity, data.getArticleId());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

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
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the article and its adapter position. The position can be RecyclerView.NO_POSITION
     * if the holder has just been detached.
     */
    public interface OnLikeClickListener {
        void onLikeClick(ArticleBean data, int position);
    }
}
