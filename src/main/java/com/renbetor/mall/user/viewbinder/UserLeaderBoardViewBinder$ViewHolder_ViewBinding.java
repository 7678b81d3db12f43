/*
 * Fills the rank, avatar, name and money fields of a UserLeaderBoardViewBinder.ViewHolder from its
 * item view, and clears them on unbind. The constructor keeps the holder as target. unbind nulls
 * target first and then the four fields, so any later unbind throws IllegalStateException.
 */
package com.renbetor.mall.user.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserLeaderBoardViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public UserLeaderBoardViewBinder.ViewHolder target;

    @UiThread
    public UserLeaderBoardViewBinder$ViewHolder_ViewBinding(UserLeaderBoardViewBinder.ViewHolder target, View source) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another class.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLeaderBoardViewBinder.ViewHolder target = this.target;
        if (target == null) {
            // Reached on a second unbind of the same binding.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvNum = null;
            target.ivImg = null;
            target.tvName = null;
            target.tvMoney = null;

        }
    }
}
