/*
 * Shows a row with the number of drafts, where the list item itself is that Integer count, and
 * forwards taps on the row to an OnItemClickListener with the row's position.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;

import com.renbetor.mall.listener.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class FriendDraftViewBinder extends ItemViewBinder<Integer, FriendDraftViewBinder.ViewHolder> {

    public Activity activity;
    /**
     * Not null-checked, so it must be set before the row can be tapped.
     */
    public OnItemClickListener itemClickListener;

    public FriendDraftViewBinder(Activity activity, OnItemClickListener itemClickListener) {
        super();
        this.activity = activity;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public FriendDraftViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_draft, parent, false);
        return new FriendDraftViewBinder.ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull FriendDraftViewBinder.ViewHolder holder, @NonNull Integer count) {
        // %s turns the count into text, e.g. 3 becomes 3篇草稿.
        holder.tvName.setText(String.format("%s篇草稿", count));
        // The position is looked up at tap time, so it is the row's current index rather than the
        // one at bind.
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(holder.getAbsoluteAdapterPosition()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        /**
         * Binds tvName through ButterKnife so onBindViewHolder can use it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
