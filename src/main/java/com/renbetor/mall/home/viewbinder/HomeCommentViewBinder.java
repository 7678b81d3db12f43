/*
 * Renders one CommentBean per row: avatar, nickname, a reformatted creation date, comment text,
 * product name, and an optional nested list of attached images. When the comment has images,
 * onBindViewHolder builds a fresh MultiTypeAdapter with CommentPhotoViewBinder for FileBean items
 * and hands it to the row's inner RecyclerView. Otherwise that list is removed from the layout.
 */
package com.renbetor.mall.home.viewbinder;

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
import com.renbetor.mall.bean.CommentBean;
import com.renbetor.mall.bean.FileBean;

import app.util.DateUtils2;
import app.util.ImageLoader;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 评论列表
 */
public class HomeCommentViewBinder extends ItemViewBinder<CommentBean, HomeCommentViewBinder.ViewHolder> {
    public Activity activity;

    public HomeCommentViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_comment, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentBean item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        holder.tvTime.setText(DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateFormat));
        holder.tvContent.setText(item.getComment());
        holder.tvProductName.setText(item.getProductName());

        List<FileBean> images = item.getAppriseImages();
        // Null and empty image lists are treated alike; both hide the inner list.
        if (images != null && !item.getAppriseImages().isEmpty()) {
            holder.rvList.setVisibility(View.VISIBLE);
            MultiTypeAdapter commentAdapter = new MultiTypeAdapter();
            commentAdapter.register(FileBean.class, new CommentPhotoViewBinder(activity));
            holder.rvList.setAdapter(commentAdapter);
            // Turning off nested scrolling and focus keeps the inner list from scrolling on its
            // own or taking focus inside the outer list.
            holder.rvList.setNestedScrollingEnabled(false);
            holder.rvList.setFocusable(false);
            commentAdapter.setItems(item.getAppriseImages());
            // The adapter is new on each bind, so the full-set notify simply draws the images just
            // assigned.
            commentAdapter.notifyDataSetChanged();
        } else {
            // GONE rather than INVISIBLE, so a recycled row that previously showed images does not
            // keep their space.
            holder.rvList.setVisibility(View.GONE);
        }
        // With 3 comments, only position 2 hides its divider, and INVISIBLE keeps that row's
        // height unchanged.
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.tv_content)
        public AppCompatTextView tvContent;
        @BindView(R.id.rv_list)
        public RecyclerView rvList;
        @BindView(R.id.tv_product_name)
        public AppCompatTextView tvProductName;
        @BindView(R.id.view_line)
        public View viewLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
