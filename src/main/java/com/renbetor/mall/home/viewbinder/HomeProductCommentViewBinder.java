/*
 * Shows one user comment in a list: round avatar, nickname, reformatted creation time, comment
 * text and the product it belongs to, with a divider under every row but the last. ButterKnife
 * finds the views when the holder is built. Each bind rewrites every one of them, so no value from
 * a recycled row is left behind.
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

import app.util.DateUtils2;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeProductCommentViewBinder extends ItemViewBinder<CommentBean, HomeProductCommentViewBinder.ViewHolder> {

    public Activity activity;

    public HomeProductCommentViewBinder(Activity context) {
        this.activity = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommentBean item) {
        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        holder.tvName.setText(item.getNickName());
        // The creation time is parsed with the dateTimeFormat pattern and rendered again with
        // dotDateFormat; the exact patterns live in DateUtils2.
        holder.tvTime.setText(DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateFormat));
        holder.tvContent.setText(item.getComment());
        holder.tvProductName.setText(item.getProductName());

        // The divider is hidden on the last position only, so with 5 items the row at position 4
        // (5 - 1) shows none; INVISIBLE rather than GONE keeps the line's space in that row's
        // layout.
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
