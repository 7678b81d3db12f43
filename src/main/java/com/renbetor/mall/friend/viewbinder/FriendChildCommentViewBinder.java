/*
 * Renders one child comment row: avatar, nickname, an author badge, the comment text, a relative
 * timestamp and a like count with a liked or unliked icon. A reply to another user gets a colored
 * reply-to prefix built as HTML; any other comment is shown as plain text. Tapping the avatar or
 * name opens that user's profile directly. The like count, row tap and long press go to
 * CommentClickListener, with a tag telling them apart.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Html;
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
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @Desc:朋友圈子评论列表项
 */
public class FriendChildCommentViewBinder extends ItemViewBinder<CommentBean, FriendChildCommentViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * 评论项点击监听接口
     */
    public CommentClickListener listener;

    public FriendChildCommentViewBinder(Activity activity, CommentClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FriendChildCommentViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_child_comment, parent, false);
        return new FriendChildCommentViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendChildCommentViewBinder.ViewHolder holder, @NonNull CommentBean data) {
        ImageLoader.loadCircleImage(activity, data.getHeadImg(), holder.ivImg);
        holder.tvName.setText(data.getNickName());
        // isAuthor 1 shows the badge; otherwise GONE removes its space, so the name row closes up.
        holder.ivAuthor.setVisibility(data.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);

        // A null or empty referNickName means a plain comment; only a non-empty one gets the 回复
        // @name： prefix.
        if (TextUtils.isEmpty(data.getReferNickName())) {
            holder.tvContent.setText(data.getComment());
        } else {
            // The nickname and comment are HTML-escaped before being placed into the HTML, so any
            // markup characters in them are shown as plain text.
            holder.tvContent.setText(Html.fromHtml(
                    "<font color='#848490'>回复</font>" +
                            "<font color='#ffa734'>@" + TextUtils.htmlEncode(data.getReferNickName()) + "：" +
                            "</font>" + TextUtils.htmlEncode(String.valueOf(data.getComment()))));
        }

        // The relative time is computed against the currentTime carried in the item, not read from
        // the device here, with the two DateUtils2 formats passed for the formatter to use.
        holder.tvTime.setText(DateUtils2.formatRelativeTime(
                data.getCurrentTime(),
                data.getCreateTime(),
                DateUtils2.dateTimeFormat,
                DateUtils2.monthDayFormat
        ));
        holder.tvLike.setText(String.valueOf(data.getLikeCount()));

        Drawable likeDrawable = activity.getResources().getDrawable(data.getIsLike() == 1 ? R.mipmap.ic_liked_flag_small : R.mipmap.ic_like_flag_small, null);
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        // The icon goes in the top slot above the count, unlike the article card, which puts it on
        // the left; bounds are set first because setCompoundDrawables uses them as given.
        holder.tvLike.setCompoundDrawables(null, likeDrawable, null, null);

        //以下为评论项点击事件
        holder.ivImg.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, data.getUserId()));
        holder.tvName.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, data.getUserId()));
        holder.tvLike.setOnClickListener(v -> {
            // listener is called without a null check, so this binder needs a non-null
            // CommentClickListener or taps on the row throw.
            listener.onItemClick(data, holder.getAbsoluteAdapterPosition(), 2);
        });
        holder.itemView.setOnClickListener(v -> {
            listener.onItemClick(data, holder.getAbsoluteAdapterPosition(), 1);
        });
        holder.itemView.setOnLongClickListener(v -> {
            listener.onItemClick(data, holder.getAbsoluteAdapterPosition(), 3);
            // Returning true consumes the long press, so the row's normal click does not also
            // fire.
            return true;
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.iv_author)
        public AppCompatImageView ivAuthor;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.tv_like)
        public AppCompatTextView tvLike;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 评论项点击监听接口
     */
    public interface CommentClickListener {
        // tag: 1=点击，2=点赞，3=长按
        void onItemClick(CommentBean item, int position, int tag);
    }
}
