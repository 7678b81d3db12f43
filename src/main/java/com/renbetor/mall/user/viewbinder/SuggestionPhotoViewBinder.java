/*
 * Renders FileBean items as image tiles for a MultiType list, using item_suggestion_photo as the
 * row layout. The literal url "tag" marks a placeholder tile that shows a mipmap icon with no
 * delete button. Other urls load as rounded images, and their delete icon appears only when
 * showDelete is true. Tile and delete taps each report the holder's adapter position to their own
 * nullable listener.
 */
package com.renbetor.mall.user.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.FileBean;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.renbetor.mall.listener.OnItemClickListener;

import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class SuggestionPhotoViewBinder extends ItemViewBinder<FileBean, SuggestionPhotoViewBinder.ViewHolder> {
    /**
     * Needed only to turn the 5 dp corner radius into pixels.
     */
    public Activity activity;
    //是否显示删除
    public boolean showDelete;
    public OnItemClickListener deleteListener;
    /**
     * Both listeners are optional; a null one makes the matching tap do nothing.
     */
    public OnItemClickListener itemListener;

    public SuggestionPhotoViewBinder(Activity activity, boolean showDelete, OnItemClickListener itemListener, OnItemClickListener deleteListener) {
        this.activity = activity;
        this.showDelete = showDelete;
        this.deleteListener = deleteListener;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggestion_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileBean item) {
        // "tag".equals(...) is null-safe, so an item with a null url is treated as a real photo,
        // not the placeholder.
        if ("tag".equals(item.getUrl())) {
            holder.ivImgDelete.setVisibility(View.GONE);
            holder.ivImg.setImageResource(R.mipmap.ic_photo_flag);
        } else {
            // Visibility is written in both branches so a recycled holder never carries a delete
            // icon over from a previous item.
            holder.ivImgDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // Loads the url into the image view with corners rounded by 5 dp, converted to pixels
            // for the current screen.
            ImageLoader.loadRoundedDefault(item.getUrl(), QMUIDisplayHelper.dp2px(activity, 5), holder.ivImg);
        }

        // Set anew on each bind. getAdapterPosition is evaluated when tapped, so it reflects moves
        // since binding, and it can be NO_POSITION during removal.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // Even though it is always attached, the delete handler can fire only while the icon is
        // VISIBLE, since a GONE view takes no touches.
        holder.ivImgDelete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.iv_img_delete)
        public AppCompatImageView ivImgDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
