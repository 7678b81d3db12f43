/*
 * Fills the commission details screen's sixteen view fields from its layout and clears them again.
 * No click or text listeners are attached, so binding is only typed lookups and unbinding only
 * nulls fields.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renbetor.mall.R;

public class UserPromoteDetailsActivity_ViewBinding implements Unbinder {
    public UserPromoteDetailsActivity target;

    /**
     * Searches from the window's decor view, so the activity's layout must be set first.
     */
    @UiThread
    public UserPromoteDetailsActivity_ViewBinding(UserPromoteDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException with the quoted field name when the id is missing
     * or the view has another class. The first failure stops binding, and fields assigned before
     * it stay set.
     */
    @UiThread
    public UserPromoteDetailsActivity_ViewBinding(UserPromoteDetailsActivity target, View source) {
        this.target = target;

        // For example, if the layout lacks iv_img, this call throws and no field is assigned.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", AppCompatImageView.class);
        target.tvArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'tvArticleTitle'", AppCompatTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", AppCompatTextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", AppCompatTextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", AppCompatTextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", AppCompatTextView.class);
        target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", AppCompatTextView.class);
        target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", AppCompatTextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", AppCompatTextView.class);
        target.tvOrderTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_order_total_num, "field 'tvOrderTotalNum'", AppCompatTextView.class);
        target.tvOrderTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tvOrderTotalMoney'", AppCompatTextView.class);
        target.tvAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_award_num, "field 'tvAwardNum'", AppCompatTextView.class);
        target.tvRebateNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_num, "field 'tvRebateNum'", AppCompatTextView.class);
        // The list is the last lookup, so the activity's own setup of rvList can run only after
        // all fifteen views before it were found.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    /**
     * Reading and then nulling target makes a second call throw "Bindings already cleared.".
     * Nulling the activity's fields means it no longer holds the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserPromoteDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvArticleTitle = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvReadNum = null;
        target.tvLikeNum = null;
        target.tvCommentNum = null;
        target.tvCollectNum = null;
        target.tvShareNum = null;
        target.tvRewardNum = null;
        target.tvBuyNum = null;
        target.tvOrderTotalNum = null;
        target.tvOrderTotalMoney = null;
        target.tvAwardNum = null;
        target.tvRebateNum = null;
        target.rvList = null;
    }
}
