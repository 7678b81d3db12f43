/*
 * Shows the user's referral summary, loaded from the server through a pull-to-refresh layout:
 * avatar, name, grade badge, friend and team counts, reward totals and unclaimed commission.
 * initView starts an automatic refresh, the refresh listener calls loadRebateAmount, and a
 * successful response replaces promoteRes and is drawn by fillData. Claiming commission goes
 * through a confirmation dialog to extractAmount, which refreshes again on success so the figures
 * update. Most buttons need a logged-in user and otherwise start the one-click login flow.
 */
package com.renbetor.mall.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.activity.BaseActivity;
import com.renbetor.mall.base.BaseApplication;
import com.renbetor.mall.bean.request.BaseRequest;
import com.renbetor.mall.bean.response.PromoteRes;
import com.renbetor.mall.dialog.CommonDialog;
import com.renbetor.mall.dialog.PromoteShareDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.net.BaseJsonCallback;
import app.net.HttpUtil;
import app.net.JsonUtil;
import app.ui.BackButton;
import app.util.ImageLoader;
import app.util.ToastUtils;

public class UserPromoteActivity extends BaseActivity{
    @BindView(R.id.iv_head)
    public AppCompatImageView ivHead;
    @BindView(R.id.tv_name)
    public AppCompatTextView tvName;
    @BindView(R.id.iv_rank)
    public AppCompatImageView ivRank;
    @BindView(R.id.tv_friend_num)
    public AppCompatTextView tvFriendNum;
    @BindView(R.id.tv_my_team_num)
    public AppCompatTextView tvMyTeamNum;
    @BindView(R.id.tv_total_reward)
    public AppCompatTextView tvTotalReward;
    @BindView(R.id.tv_total_extend_amount)
    public AppCompatTextView tvTotalExtendAmount;
    @BindView(R.id.tv_total_abroad)
    public AppCompatTextView tvTotalAbroad;
    @BindView(R.id.tv_un_cash_amount)
    public AppCompatTextView tvUnCashAmount;
    @BindView(R.id.btn_submit)
    public QMUIRoundButton btnSubmit;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Holds the last successful response. It starts as an empty PromoteRes so the team-details
     * click can read counts before the first load finishes.
     */
    public PromoteRes promoteRes;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserPromoteActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_promote;
    }

    @Override
    public void initView() {
        setTitleBar(new BackButton(""));

        promoteRes = new PromoteRes();

        // Only pull-to-refresh is used: load-more is off, and the content ignores touches while a
        // refresh runs.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setDisableContentWhenLoading(true);
        // Starts a refresh after a 200 ms delay. The listener set in initListener handles that
        // refresh and loads the data.
        smartRefreshLayout.autoRefresh(200);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadRebateAmount();
        });
    }

    /**
     * Posts a BaseRequest with no fields set here, and ends the refresh in both callbacks so
     * either outcome closes the refresh header.
     */
    private void loadRebateAmount() {
        BaseRequest req = new BaseRequest();

        HttpUtil.postJson(this, "https://api.shop.example/app/league/getUserIndexRebateAmount",
                JsonUtil.toJson(req), new BaseJsonCallback<PromoteRes>() {
                    @Override
                    public void onData(PromoteRes data) {
                        // finishRefresh(200) closes the header after a 200 ms delay, while the
                        // failure path passes false to mark the refresh as failed.
                        smartRefreshLayout.finishRefresh(200);

                        promoteRes = data;
                        fillData();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        smartRefreshLayout.finishRefresh(false);

                        ToastUtils.showToast(msg);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void fillData() {
        ImageLoader.loadCircleImage(this, promoteRes.getHeadImg(), ivHead);
        tvName.setText(promoteRes.getNickName());
        // Grades 1 to 4 map to the four badge images. Any other value leaves ivRank showing what
        // it had before, such as the layout default or an earlier grade.
        switch (promoteRes.getGrade()) {
            case 1:
                ivRank.setImageResource(R.mipmap.ic_cuprum);
                break;
            case 2:
                ivRank.setImageResource(R.mipmap.ic_silver);
                break;
            case 3:
                ivRank.setImageResource(R.mipmap.ic_gold);
                break;
            case 4:
                ivRank.setImageResource(R.mipmap.ic_diamond);
                break;
        }
        tvFriendNum.setText(String.valueOf(promoteRes.getFriendSum()));
        tvMyTeamNum.setText(String.valueOf(promoteRes.getCircleSum()));
        tvTotalReward.setText(promoteRes.getFriendAmount());
        tvTotalExtendAmount.setText(promoteRes.getCircleAmount());
        tvTotalAbroad.setText(promoteRes.getExtendAmount());
        // The claim button is enabled only for a positive unclaimed amount: it is selected,
        // clickable and in full colour. For zero or less, the text reads 0 and the button stops
        // taking clicks and uses the faded colour.
        if (promoteRes.getUnCashAmount() > 0) {
            tvUnCashAmount.setText(String.valueOf(promoteRes.getUnCashAmount()));
            btnSubmit.setSelected(true);
            btnSubmit.setClickable(true);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_yellow_ff7800));
        } else {
            tvUnCashAmount.setText("0");
            btnSubmit.setSelected(false);
            btnSubmit.setClickable(false);
            btnSubmit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_yellow_ff7800_40));
        }
    }

    /**
     * btn_rule opens the rules page for anyone. The other four first check isLogin() and send a
     * logged-out user to one-click login instead.
     */
    @OnClick({R.id.btn_rule, R.id.btn_submit, R.id.btn_my_team_details, R.id.tv_share, R.id.btn_leader_board})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_rule:
                RebareDescriptionActivity.start(this);
                break;
            case R.id.btn_submit:
                if (isLogin()) {
                    // The claim request runs from the dialog's callback, not directly when the
                    // button is tapped.
                    new CommonDialog(UserPromoteActivity.this, () -> {
                        extractAmount();
                    }).setTitleText("确定领取佣金吗？").getDialog().show();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(UserPromoteActivity.this);
                }
                break;
            case R.id.btn_my_team_details:
                if (isLogin()) {
                    // Passes the valid friend and team counts from the last response, or the empty
                    // bean's values if no load has succeeded yet.
                    UserPromoteFriendListActivity.start(UserPromoteActivity.this, promoteRes.getValidFriendSum(), promoteRes.getValidCircleSum());
                } else {
                    BaseApplication.getInstance().startOneClickLogin(UserPromoteActivity.this);
                }
                break;
            case R.id.tv_share:
                if (isLogin()) {
                    new PromoteShareDialog(UserPromoteActivity.this).toggleVisibility();
                } else {
                    BaseApplication.getInstance().startOneClickLogin(UserPromoteActivity.this);
                }
                break;

            case R.id.btn_leader_board:
                if (isLogin()) {
                    UserLeaderBoardListActivity.start(this);
                } else {
                    BaseApplication.getInstance().startOneClickLogin(this);
                }
                break;
        }
    }

    /**
     * Claims the unclaimed commission. On success it shows a toast pointing to the wallet and
     * starts a refresh, so fillData redraws with the server's new amount.
     */
    private void extractAmount() {
        showLoading("领取中...");
        BaseRequest req = new BaseRequest();

        HttpUtil.postJson(this, "https://api.shop.example/app/league/extractIndexAmount",
                JsonUtil.toJson(req), new BaseJsonCallback<String>() {
                    @Override
                    public void onData(String data) {
                        hideLoading();

                        ToastUtils.showToast("钱包内查看");
                        smartRefreshLayout.autoRefresh(200);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure nothing is reloaded; the server's message is shown and the
                        // button keeps its current state.
                        hideLoading();

                        ToastUtils.showToast(msg);
                    }
                });
    }

}
