/*
 * Shows a UserInfo as a reserve-list row with a circular avatar, a nickname and a status text, and
 * passes taps back to the screen as adapter positions. The state value picks both the status text
 * and whether the name and status views are marked selected. The divider is hidden only for the
 * last row by comparing the holder's position with the adapter's item count: with four items, only
 * position 3 hides its divider, and INVISIBLE keeps its space.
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

import app.store.AppPreferences;
import com.renbetor.mall.listener.OnItemClickListener;
import app.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class HomeReserveUserViewBinder extends ItemViewBinder<UserInfo, HomeReserveUserViewBinder.ViewHolder> {
    public Activity activity;
    /**
     * May be null, in which case taps on a row do nothing.
     */
    public OnItemClickListener reserveClickListener;

    public HomeReserveUserViewBinder(Activity activity, OnItemClickListener reserveClickListener) {
        this.activity = activity;
        this.reserveClickListener = reserveClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates item_home_reserve with attachToRoot false, so RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_reserve, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfo info) {
        // Uses the stored activity, not the row's context, for the circular avatar load.
        ImageLoader.loadCircleImage(activity, info.getHeadImg(), holder.ivImg);
        holder.tvName.setText(info.getNickName());

        // State 1 marks the row selected only when its user id equals the id in AppPreferences, so
        // only the current user's own row is highlighted. State 2 always clears the selection, and
        // state 3 always sets it.
        switch (info.getState()) {
            case 1:
                holder.tvName.setSelected(info.getUserId() == AppPreferences.getUserId());
                holder.tvStatus.setSelected(info.getUserId() == AppPreferences.getUserId());
                holder.tvStatus.setText("正在抢购");
                break;
            case 2:
                holder.tvName.setSelected(false);
                holder.tvStatus.setSelected(false);
                holder.tvStatus.setText("抢到红包");
                break;
            case 3:
                holder.tvName.setSelected(true);
                holder.tvStatus.setSelected(true);
                holder.tvStatus.setText("抢到商品");
                break;
        }

        // hide the divider below the last item
        holder.viewLine.setVisibility(holder.getAbsoluteAdapterPosition() == getAdapter().getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

        // The position is read when the tap happens, not when the row is bound, so the listener
        // gets the row's current place in the adapter.
        holder.itemView.setOnClickListener(view -> {
            if (reserveClickListener != null) {
                reserveClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;
        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;
        @BindView(R.id.tv_status)
        public AppCompatTextView tvStatus;
        @BindView(R.id.view_line)
        public View viewLine;

        /**
         * Field lookup is done by ButterKnife.bind, which throws if any of the four ids is
         * missing.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
