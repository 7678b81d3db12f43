/*
 * Connects HomeBannerTeamUserViewBinder.ViewHolder's fields to the views of its row layout, and
 * unbind sets them back to null. Each lookup throws, naming the field, when the id is missing or
 * the view has another type; unbind may be called only once.
 */
package com.renbetor.mall.home.viewbinder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class HomeBannerTeamUserViewBinder$ViewHolder_ViewBinding implements Unbinder {

    public HomeBannerTeamUserViewBinder.ViewHolder target;

    @UiThread
    public HomeBannerTeamUserViewBinder$ViewHolder_ViewBinding(HomeBannerTeamUserViewBinder.ViewHolder target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", AppCompatTextView.class);
        target.tvAward = Utils.findRequiredViewAsType(source, R.id.tv_award, "field 'tvAward'", AppCompatTextView.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", QMUIRoundButton.class);
        // viewLine is a plain View, so it is looked up without a type check.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerTeamUserViewBinder.ViewHolder target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets the check above catch a repeat call.
        this.target = null;

        target.ivImg = null;
        target.tvName = null;
        target.tvNum = null;
        target.tvAward = null;
        target.btnStatus = null;
        target.viewLine = null;
    }
}
