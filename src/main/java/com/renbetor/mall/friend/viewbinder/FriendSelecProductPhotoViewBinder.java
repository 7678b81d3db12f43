/*
 * Shows a product as a small rounded thumbnail with a delete icon in a multitype RecyclerView
 * list. The binder keeps the activity for dp-to-pixel conversion and keeps a listener. Each bind
 * loads the image and sends a tap on the delete icon back to the listener with that row's product.
 * The listener decides what removal means.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.listener.GenericListener;

import app.util.ImageLoader;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import me.drakeet.multitype.ItemViewBinder;

public class FriendSelecProductPhotoViewBinder extends ItemViewBinder<ProductBean, FriendSelecProductPhotoViewBinder.ViewHolder> {

    public Activity activity;
    public GenericListener listener;

    public FriendSelecProductPhotoViewBinder(Activity activity, GenericListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflates with the parent's context and with attachToRoot false, because RecyclerView
        // attaches the row itself; the inflater passed in is not used.
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_select_product_photo, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull ProductBean item) {
        // Uses the thumb when it is non-empty and otherwise falls back to the product thumb; the
        // 5dp corner radius becomes pixels, e.g. 15px at density 3.
        ImageLoader.loadRoundedDefault(TextUtils.isEmpty(item.getThumb()) ? item.getProductThumb() : item.getThumb(), QMUIDisplayHelper.dp2px(activity, 5), viewHolder.ivImg);
        viewHolder.ivImgDelete.setOnClickListener(view -> {
            if (listener != null) {
                listener.clickListener(item);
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
