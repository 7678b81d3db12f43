/*
 * Shows each FileBean of a MultiTypeAdapter list as a 64 dp thumbnail with 8 dp rounded corners,
 * and on a tap opens PictureSelector's full-screen preview of every item in that same adapter,
 * starting at the tapped one.
 */
package com.renbetor.mall.home.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.FileBean;

import app.ui.GlidePictureEngine;
import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class CommentPhotoViewBinder extends ItemViewBinder<FileBean, CommentPhotoViewBinder.ViewHolder> {

    public Activity activity;

    public CommentPhotoViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_photo, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileBean item) {
        // Corner radius and size are given in dp and converted to pixels for the activity's screen
        // density.
        ImageLoader.loadBannerRoundedSized(item.getUrl(), QMUIDisplayHelper.dp2px(activity, 8), holder.ivImg, QMUIDisplayHelper.dp2px(activity, 64), QMUIDisplayHelper.dp2px(activity, 64));
        holder.itemView.setOnClickListener(view -> {
            // The preview list is built from the adapter's items when the tap happens, not when
            // the row was bound; the cast needs every item in that adapter to be a FileBean.
            ArrayList<LocalMedia> result = new ArrayList<>();
            for (int i = 0; i < getAdapter().getItems().size(); i++) {
                FileBean fileBean = (FileBean) getAdapter().getItems().get(i);
                LocalMedia localMedia = new LocalMedia();
                // Only the path is set, taken from the item's URL.
                localMedia.setPath(fileBean.getUrl());
                result.add(localMedia);
            }
            // The absolute adapter position works as the preview's start index because result
            // lists the adapter's items in the same order.
            openPreview2(holder.getAbsoluteAdapterPosition(), result);
        });
    }

    /**
     * Opens the preview in full-screen mode with its download button shown, using the Glide-backed
     * engine to load images.
     */
    private void openPreview2(int position, ArrayList<LocalMedia> result) {
        PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlidePictureEngine.getInstance())
                .isPreviewFullScreenMode(true)
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, result);
    }

    /**
     * Its constructor binds ivImg through ButterKnife, so the field holds the view once the holder
     * exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
