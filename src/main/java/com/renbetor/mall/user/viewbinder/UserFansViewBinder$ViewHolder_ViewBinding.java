/*
 * Fills the four view fields of a UserFansViewBinder.ViewHolder from its item view and later
 * clears them again. The constructor keeps the holder as target and stores each view it finds by
 * id on the holder. unbind then nulls the target reference and every field, so a binding can be
 * cleared only once.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UserFansViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public UserFansViewBinder.ViewHolder target;

    @UiThread
    public UserFansViewBinder$ViewHolder_ViewBinding(UserFansViewBinder.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and puts the quoted field name in the error message.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFansViewBinder.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivImg = null;
            target.tvTime = null;
            target.tvName = null;
            target.btnFocus = null;

        }
    }
}
