/*
 * Fills the avatar, name, count and follow-button fields of a
 * UserGlobalSearchViewBinder.ViewHolder from its item view, and clears them on unbind. The
 * constructor records the holder as target before looking up any view. unbind reads and nulls that
 * target first and then each field, so it works once per binding.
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

public class UserGlobalSearchViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public UserGlobalSearchViewBinder.ViewHolder target;

    @UiThread
    public UserGlobalSearchViewBinder$ViewHolder_ViewBinding(UserGlobalSearchViewBinder.ViewHolder target, View source) {
        this.target = target;
        // A missing id, or a view of another class, makes this throw with the field named in the
        // message. The item_user_global_search layout must therefore contain all four ids with
        // these types.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        target.btnFocus = Utils.findRequiredViewAsType(source, R.id.btn_focus, "field 'btnFocus'", QMUIRoundButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserGlobalSearchViewBinder.ViewHolder target = this.target;
        // A second unbind finds target null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivImg = null;
            target.tvName = null;
            target.tvNum = null;
            target.btnFocus = null;

        }
    }
}
