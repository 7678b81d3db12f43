/*
 * Shows the photo grid of a selection screen, where each FileBean is either a picked image or the
 * add-photo placeholder. The constructor sets whether delete icons show and which listeners
 * receive taps. Each bind sets the image and the icon visibility. It then wires the row and its
 * delete icon to report the holder's adapter position, not the item, so callers work by index.
 */
package com.renbetor.mall.friend.viewbinder;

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

import com.renbetor.mall.listener.OnItemClickListener;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendSelectPhotoViewBinder extends ItemViewBinder<FileBean, FriendSelectPhotoViewBinder.ViewHolder> {

    public Activity activity;
    public OnItemClickListener deleteListener;
    public OnItemClickListener clickListener;
    public boolean showDelete;

    public FriendSelectPhotoViewBinder(Activity activity, boolean showDelete, OnItemClickListener clickListener, OnItemClickListener deleteListener) {
        this.activity = activity;
        this.showDelete = showDelete;
        this.deleteListener = deleteListener;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_select_photo, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull FileBean item) {
        // An item whose url is "tag" is the "add photo" placeholder
        if ("tag".equals(item.getUrl())) {
            viewHolder.ivImgDelete.setVisibility(View.GONE);
            viewHolder.ivImg.setImageResource(R.mipmap.ic_photo_add_friend);
        } else {
            // Any other url, null included, is treated as a real photo, and its delete icon
            // follows showDelete; the placeholder ignores that flag.
            viewHolder.ivImgDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // The corner radius is 14dp converted to pixels, e.g. 42px at density 3.
            ImageLoader.loadRoundedDefault(item.getUrl(), QMUIDisplayHelper.dp2px(activity, 14), viewHolder.ivImg);
        }

        // The position is read when the tap happens, not at bind time, so rows shifted by later
        // inserts or removals still report where they are now.
        viewHolder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });

        // The placeholder's icon is hidden, so only real photos can report a delete.
        viewHolder.ivImgDelete.setOnClickListener(view -> {
            if (deleteListener != null) {
                deleteListener.onItemClick(viewHolder.getAbsoluteAdapterPosition());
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
