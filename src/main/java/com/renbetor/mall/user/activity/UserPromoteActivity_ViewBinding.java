/*
 * Links the promote screen's views to its fields and click handler, and undoes that link later.
 * The second constructor looks up each required view in a root view and stores eleven views on the
 * activity. It sends clicks from five views to the single onViewClicked method, which has to tell
 * them apart by the clicked view. Those five views are also kept here so that unbind can detach
 * their listeners, and unbind can run only once per binding.
 */
package com.renbetor.mall.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renbetor.mall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserPromoteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public UserPromoteActivity target;

    /**
     * Held only so unbind can clear its listener, because the rule button has no field on the
     * activity.
     */
    public View ruleView;

    public View submitView;

    public View leaderBoardView;

    public View shareView;

    public View myTeamDetailsView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set or
     * every required lookup fails.
     */
    @UiThread
    public UserPromoteActivity_ViewBinding(UserPromoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException with its quoted description when the id is absent
     * from source, and the typed lookups also throw when the view has another class.
     */
    @UiThread
    public UserPromoteActivity_ViewBinding(final UserPromoteActivity target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
        target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", AppCompatImageView.class);
        target.tvFriendNum = Utils.findRequiredViewAsType(source, R.id.tv_friend_num, "field 'tvFriendNum'", AppCompatTextView.class);
        target.tvMyTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_my_team_num, "field 'tvMyTeamNum'", AppCompatTextView.class);
        target.tvTotalReward = Utils.findRequiredViewAsType(source, R.id.tv_total_reward, "field 'tvTotalReward'", AppCompatTextView.class);
        target.tvTotalExtendAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_extend_amount, "field 'tvTotalExtendAmount'", AppCompatTextView.class);
        target.tvTotalAbroad = Utils.findRequiredViewAsType(source, R.id.tv_total_abroad, "field 'tvTotalAbroad'", AppCompatTextView.class);
        target.tvUnCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_un_cash_amount, "field 'tvUnCashAmount'", AppCompatTextView.class);
        // The submit button is both a field and a click source, so it is found once, cast
        // separately, and also kept in submitView.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", QMUIRoundButton.class);
        submitView = view;
        // The debouncing listener drops a click that follows another before clicks are re-enabled
        // on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The rule, share, leader board and team details views bind only a click, each to the same
        // handler.
        view = Utils.findRequiredView(source, R.id.btn_rule, "method 'onViewClicked'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leader_board, "method 'onViewClicked'");
        leaderBoardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_my_team_details, "method 'onViewClicked'");
        myTeamDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads and clears target first, so a repeat call throws instead of touching views again. It
     * then nulls the activity's fields and removes each stored listener, so no click reaches the
     * unbound activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserPromoteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.ivRank = null;
        target.tvFriendNum = null;
        target.tvMyTeamNum = null;
        target.tvTotalReward = null;
        target.tvTotalExtendAmount = null;
        target.tvTotalAbroad = null;
        target.tvUnCashAmount = null;
        target.btnSubmit = null;
        target.smartRefreshLayout = null;

        submitView.setOnClickListener(null);
        submitView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        leaderBoardView.setOnClickListener(null);
        leaderBoardView = null;
        myTeamDetailsView.setOnClickListener(null);
        myTeamDetailsView = null;
    }
}
