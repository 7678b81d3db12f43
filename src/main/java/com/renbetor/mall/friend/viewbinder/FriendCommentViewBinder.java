/*
 * Binds CommentBean items to comment rows in a MultiType list: avatar, name, author and pinned
 * badges, reply-prefixed text, relative time, like count with its icon, and an inner list of child
 * comments. onCreateViewHolder inflates the row and the ViewHolder binds its views through
 * ButterKnife, and onBindViewHolder fills them on each bind. Row clicks, like taps and long
 * presses go to the single OnCommentActionListener with an action code and a flag telling whether
 * the comment came from the inner child list. Avatar and name taps open the user's detail page
 * directly.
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
import com.renbetor.mall.widget.WrapperLinearLayoutManager;

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 评论
 */
public class FriendCommentViewBinder extends ItemViewBinder<CommentBean, FriendCommentViewBinder.ViewHolder> {

    /**
     * Serves as the context for image loading, resources, starting the user detail screen and the
     * inner list's layout manager.
     */
    public Activity activity;
    /**
     * Called without a null check from every row and child handler, so it must not be null once
     * rows can be tapped.
     */
    public OnCommentActionListener listener;

    public FriendCommentViewBinder(Activity activity, OnCommentActionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public FriendCommentViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The supplied inflater is not used; one from the parent's context inflates the row, and
        // attachToRoot false leaves attaching to RecyclerView.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_comment, parent, false);
        return new FriendCommentViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendCommentViewBinder.ViewHolder holder, @NonNull CommentBean bean) {
        ImageLoader.loadCircleImage(activity, bean.getHeadImg(), holder.ivImg);
        holder.tvName.setText(bean.getNickName());
        // Only the value 1 shows a badge; 0 or any other value hides it with GONE so it takes no
        // space.
        holder.ivAuthor.setVisibility(bean.getIsAuthor() == 1 ? View.VISIBLE : View.GONE);
        holder.ivTop.setVisibility(bean.getIsTop() == 1 ? View.VISIBLE : View.GONE);
        // With no referred nickname the comment is shown as is; otherwise it is prefixed, e.g.
        // referNickName "Tom" and comment "hi" render as 回复@Tom：hi, with the two prefix parts in
        // different font colours.
        if (TextUtils.isEmpty(bean.getReferNickName())) {
            holder.tvContent.setText(bean.getComment());
        } else {
            holder.tvContent.setText(Html.fromHtml(
                    "<font color='#848490'>回复</font>" +
                            "<font color='#ffa734'>@" + bean.getReferNickName() + "：</font>" +
                            bean.getComment()
            ));
        }
        // Both the reference time and the creation time come from the bean; the device clock is
        // not read here.
        holder.tvTime.setText(DateUtils2.formatRelativeTime(
                bean.getCurrentTime(),
                bean.getCreateTime(),
                DateUtils2.dateTimeFormat,
                DateUtils2.monthDayFormat
        ));
        holder.tvLike.setText(String.valueOf(bean.getLikeCount()));
        // isLike 1 picks ic_liked_flag_small and any other value picks ic_like_flag_small.
        Drawable likeDrawable = activity.getResources().getDrawable(
                bean.getIsLike() == 1 ? R.mipmap.ic_liked_flag_small : R.mipmap.ic_like_flag_small, null
        );
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the icon has empty bounds and does not show.
        likeDrawable.setBounds(0, 0, likeDrawable.getMinimumWidth(), likeDrawable.getMinimumHeight());
        // Puts the icon above the like count.
        holder.tvLike.setCompoundDrawables(null, likeDrawable, null, null);

        if (bean.getChildCommentList() != null && !bean.getChildCommentList().isEmpty()) {
            holder.rvList.setVisibility(View.VISIBLE);
            // A new adapter is built on each bind, because a recycled row may now show a comment
            // with different children.
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(CommentBean.class, new FriendChildCommentViewBinder(activity, ((childBean, childPosition, action) ->
                    listener.onCommentAction(childBean, holder.getAbsoluteAdapterPosition(), action, true))));
            holder.rvList.setLayoutManager(new WrapperLinearLayoutManager(activity));
            holder.rvList.setAdapter(adapter);
            // With nested scrolling off, drags on the inner list scroll the outer list; making it
            // not focusable keeps it from taking focus.
            holder.rvList.setNestedScrollingEnabled(false);
            holder.rvList.setFocusable(false);
            // setItems only stores the list, so notifyDataSetChanged is what makes the inner list
            // draw it.
            adapter.setItems(bean.getChildCommentList());
            adapter.notifyDataSetChanged();
        } else {
            // With a null or empty child list the inner list is hidden; any earlier adapter stays
            // attached but is not visible.
            holder.rvList.setVisibility(View.GONE);
        }

        holder.ivImg.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, bean.getUserId()));
        holder.tvName.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, bean.getUserId()));

        // Positions are read at tap time rather than at bind time, so they follow later inserts
        // and removals; RecyclerView returns NO_POSITION (-1) if the row has already left the
        // adapter.
        holder.tvLike.setOnClickListener(v -> listener.onCommentAction(bean, holder.getAbsoluteAdapterPosition(), 2, false));
        holder.itemView.setOnClickListener(v -> listener.onCommentAction(bean, holder.getAbsoluteAdapterPosition(), 1, false));
        // Returning true consumes the long press, so the click handler does not also fire.
        holder.itemView.setOnLongClickListener(v -> {
            listener.onCommentAction(bean, holder.getAbsoluteAdapterPosition(), 3, false);
            return true;
        });

    }

    /**
     * Static, so it holds no reference to the binder; ButterKnife fills its fields through the
     * matching _ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.iv_author)
        public AppCompatImageView ivAuthor;
        @BindView(R.id.iv_top)
        public AppCompatImageView ivTop;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.tv_like)
        public AppCompatTextView tvLike;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder touches any field, since until then every view
            // field is null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 1点击 2点赞 3长按
     */
    public interface OnCommentActionListener {
        /**
         * position is always the outer row's adapter position, including when isChildCommentList
         * is true.
         */
        void onCommentAction(CommentBean bean, int position, int action, boolean isChildCommentList);
    }
}
