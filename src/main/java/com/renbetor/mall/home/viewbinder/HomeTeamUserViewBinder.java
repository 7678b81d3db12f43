/*
 * Shows team members as avatar cells with names, plus a placeholder add slot marked by a head
 * image of tag. onBindViewHolder sets both the image and the name visibility in each branch, so a
 * recycled holder never keeps the look of the other kind of cell. Taps reach the listener only
 * from the placeholder slot, as the cell's adapter position.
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
import com.renbetor.mall.bean.UserInfo;

import com.renbetor.mall.listener.OnItemClickListener;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeTeamUserViewBinder extends ItemViewBinder<UserInfo, HomeTeamUserViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * Called only for taps on the add slot; may be null, in which case those taps do nothing.
     */
    public OnItemClickListener addClickListener;

    public HomeTeamUserViewBinder(Activity activity, OnItemClickListener addClickListener) {
        this.activity = activity;
        this.addClickListener = addClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_team_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo teamInfo) {
        // a head image of "tag" marks the placeholder "add member" slot
        if ("tag".equals(teamInfo.getHeadImg())) {
            // INVISIBLE rather than GONE keeps the name's space in the cell.
            holder.tvName.setVisibility(View.INVISIBLE);
            holder.ivImg.setImageResource(R.mipmap.ic_team_add);
        } else {
            // A real member must turn the name back on, because the holder may previously have
            // shown the add slot.
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(teamInfo.getNickName());
            ImageLoader.loadCircleImage(activity, teamInfo.getHeadImg(), holder.ivImg);
        }

        holder.itemView.setOnClickListener(view -> {
            // Comparing with "tag".equals handles a null head image; taps on member cells are
            // ignored.
            if (addClickListener != null && "tag".equals(teamInfo.getHeadImg())) {
                addClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        /**
         * ButterKnife.bind fills ivImg and tvName through the matching ViewHolder_ViewBinding
         * class.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
