/*
 * Shows one photo thumbnail, or an add-photo tile, in a list of FileBean items. The constructor
 * stores the activity, whether delete buttons appear, and two click callbacks. onBindViewHolder
 * either shows the add icon with no delete button or loads the photo with rounded corners. It then
 * wires row clicks and delete clicks to the callbacks, using the holder's adapter position at the
 * time of the click.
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

import com.renbetor.mall.listener.OnItemClickListener;

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class UserServicePhotoViewBinder extends ItemViewBinder<FileBean, UserServicePhotoViewBinder.ViewHolder> {

    public Activity activity;
    /**
     * Applies only to real photos; the placeholder tile never shows its delete button, whatever
     * this flag holds.
     */
    public boolean showDelete;
    /**
     * Either listener may be null, and the matching click handler below then does nothing.
     */
    public OnItemClickListener deleteClickListener;
    public OnItemClickListener itemClickListener;

    public UserServicePhotoViewBinder(Activity activity, boolean showDelete, OnItemClickListener itemClickListener,
                                      OnItemClickListener deleteClickListener) {
        this.activity = activity;
        this.showDelete = showDelete;
        this.deleteClickListener = deleteClickListener;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_service_photo, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FileBean item) {
        // the "tag" url marks the placeholder item used to add a photo
        if ("tag".equals(item.getUrl())){
            holder.ivImgDelete.setVisibility(View.GONE);
            holder.ivImg.setImageResource(R.mipmap.ic_photo_add_service);
        } else {
            holder.ivImgDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            // The corner radius is 5 dp converted to pixels for the activity's screen density,
            // e.g. 15 px at density 3.
            ImageLoader.loadRoundedDefault(item.getUrl(), QMUIDisplayHelper.dp2px(activity, 5), holder.ivImg);
        }

        // The position is read when the click happens, not captured at bind time, so it reflects
        // items inserted or removed above this row.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null){
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

        // The delete view is gone on the placeholder tile, so this listener can only fire for a
        // real photo.
        holder.ivImgDelete.setOnClickListener(view -> {
            if (deleteClickListener != null) {
                deleteClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.iv_img_delete)
        public AppCompatImageView ivImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
