/*
 * Shows one reward notice per row in a multitype list: the giver's round avatar, the item
 * thumbnail, a sentence built from the nickname, and the date. onCreateViewHolder inflates the row
 * and the ViewHolder binds its views through ButterKnife. onBindViewHolder then fills them for
 * each ArticleBean, using the activity from the constructor as the context for image loading and
 * dp conversion.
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
import com.renbetor.mall.bean.ArticleBean;

import app.util.DateUtils2;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserPromoteAwardViewBinder extends ItemViewBinder<ArticleBean, UserPromoteAwardViewBinder.ViewHolder> {

    /**
     * Context for image loading and density conversion, kept for as long as the binder lives.
     */
    public Activity activity;

    public UserPromoteAwardViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // gives the root view its layout params.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_promote_award, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ArticleBean item) {

        ImageLoader.loadCircleImage(activity, item.getHeadImg(), holder.ivImg);
        // The corner radius is 5 dp in pixels, for example 10 px on a screen with density 2.0.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity,5), holder.ivThumb);

        // The nickname is placed in front of a fixed phrase to form the row's sentence.
        holder.tvName.setText(String.format("%s打赏了你的作品", item.getNickName()));
        // The creation time is read in dateTimeFormat and shown in dotDateFormat.
        holder.tvTime.setText(DateUtils2.convertDateFormat(item.getCreateTime(), DateUtils2.dateTimeFormat, DateUtils2.dotDateFormat));
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_time)
        public AppCompatTextView tvTime;
        @BindView(R.id.iv_thumb)
        public AppCompatImageView ivThumb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields through the matching ViewBinding class; before this
            // call every field is null and onBindViewHolder could not use them.
            ButterKnife.bind(this, itemView);
        }
    }
}
