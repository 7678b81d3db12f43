/*
 * Renders one selectable user row for a MultiType list: a circular avatar, the nickname and a
 * checkbox. The checkbox state comes from a selection set the caller hands in with
 * setSelectedUsers. This binder only reads that set. A checkbox click copies the new checked state
 * into the UserInfo and reports the row position and user to OnSelectChangeListener. The owner
 * then updates its set and rebinds. Tapping anywhere else on the row opens that user's detail
 * screen.
 */
package com.renbetor.mall.friend.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.user.activity.UserInfoDetailsActivity;

import app.util.ImageLoader;

import java.util.LinkedHashSet;

import me.drakeet.multitype.ItemViewBinder;

public class FriendPrivacyUserViewBinder extends ItemViewBinder<UserInfo, FriendPrivacyUserViewBinder.ViewHolder> {

    public Activity activity;

    public OnSelectChangeListener listener;

    /**
     * Shared with the caller, not copied. Membership is decided by UserInfo's equals and hashCode.
     * Null and empty both mean no row is checked.
     */
    public LinkedHashSet<UserInfo> selectedUsers;

    public FriendPrivacyUserViewBinder(Activity activity, OnSelectChangeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Keeps the caller's set by reference, so later changes the caller makes to that same set take
     * effect on the next bind of each row.
     */
    public void setSelectedUsers(LinkedHashSet<UserInfo> selectedUsers) {
        this.selectedUsers = selectedUsers;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_privacy_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull UserInfo data) {
        ImageLoader.loadCircleImage(activity, data.getHeadImg(), viewHolder.ivImg);
        viewHolder.tvName.setText(data.getNickName());

        // Rows are recycled, so the checkbox is always set explicitly. Otherwise a reused holder
        // would keep the previous user's tick.
        if (selectedUsers == null || selectedUsers.isEmpty()) {
            viewHolder.cbSelect.setChecked(false);
        } else {
            viewHolder.cbSelect.setChecked(selectedUsers.contains(data));
        }

        // A CompoundButton toggles itself before its click listener runs, so isChecked here
        // already reads the new state.
        viewHolder.cbSelect.setOnClickListener(v -> {
            data.setSelect(viewHolder.cbSelect.isChecked());
            // The listener is used without a null check, so the constructor needs a non-null one.
            // The position can be RecyclerView.NO_POSITION (-1) if the holder has just been
            // detached from the adapter.
            listener.onSelectChanged(viewHolder.getAbsoluteAdapterPosition(), data);
        });

        // A row tap opens the profile whatever the checkbox shows; only the checkbox itself
        // changes selection.
        viewHolder.itemView.setOnClickListener(v -> UserInfoDetailsActivity.start(activity, data.getUserId()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        public AppCompatImageView ivImg;

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        @BindView(R.id.cb_select)
        public AppCompatCheckBox cbSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for checkbox clicks, given the adapter position and the user, whose select flag is
     * already updated.
     */
    public interface OnSelectChangeListener {
        void onSelectChanged(int position, UserInfo data);
    }
}
