/*
 * Draws each FileBean of a MultiType list as a photo tile. An item whose url is the literal "tag"
 * shows a fixed mipmap icon and never a delete button. Any other item loads its url as a rounded
 * image, with the delete icon governed by showDelete. Taps on the tile and on the delete icon go
 * to two optional listeners, each getting the holder's adapter position.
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

public class CommentOrderPhotoViewBinder extends ItemViewBinder<FileBean, CommentOrderPhotoViewBinder.ViewHolder> {
    /**
     * Used here only as the context for converting the corner radius from dp to pixels.
     */
    public Activity activity;
    //是否显示删除
    public boolean showDelete;
    public OnItemClickListener deleteListener;
    /**
     * Either listener may be null; each click handler checks before calling.
     */
    public OnItemClickListener itemListener;

    public CommentOrderPhotoViewBinder(Activity activity, boolean showDelete, OnItemClickListener itemListener, OnItemClickListener deleteListener) {
        this.activity = activity;
        this.showDelete = showDelete;
        this.deleteListener = deleteListener;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_order_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileBean item) {
        // The constant-first equals cannot throw on a null url; a null url falls to the else
        // branch and goes to the image loader.
        if ("tag".equals(item.getUrl())) {
            holder.ivImgDelete.setVisibility(View.GONE);
            holder.ivImg.setImageResource(R.mipmap.ic_photo_add);
        } else {
            // Both branches set the delete icon's visibility because holders are recycled. A
            // holder that showed the icon for a photo would otherwise keep it when rebound to the
            // "tag" item.
            holder.ivImgDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // The 5 dp corner radius is converted to pixels for the current screen before loading.
            ImageLoader.loadRoundedDefault(item.getUrl(), QMUIDisplayHelper.dp2px(activity, 5), holder.ivImg);
        }

        // Listeners are reinstalled on every bind, and the position is read at click time. A row
        // that has moved since binding still reports its current index, which may be NO_POSITION
        // while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(holder.getAdapterPosition());
            }
        });
        // Installed even when the icon is GONE; a hidden view receives no taps, so this only fires
        // when showDelete held at bind time.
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
