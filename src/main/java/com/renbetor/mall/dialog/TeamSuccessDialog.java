/*
 * Shows a dialog announcing a two-person group order, with the invite rebate in the title and up
 * to two member avatars from the product detail's result list. The constructor binds the views and
 * fills them at once, so the data passed in must already be complete. Confirming dismisses and
 * opens the user's reservation list; cancelling only dismisses.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.imageview.ShapeableImageView;
import com.renbetor.mall.R;
import com.renbetor.mall.bean.UserInfo;
import com.renbetor.mall.bean.response.ProductDetailRes;
import com.renbetor.mall.user.activity.UserReserveListActivity;

import app.util.ImageLoader;

public class TeamSuccessDialog extends Dialog {

    /**
     * Read only once, in bindData; later changes to this object are not shown.
     */
    public ProductDetailRes detail;
    public Activity activity;

    @BindView(R.id.iv_first_img)
    public ShapeableImageView ivFirstImg;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.iv_second_img)
    public ShapeableImageView ivSecondImg;

    public TeamSuccessDialog(Activity context, ProductDetailRes result) {
        super(context, R.style.dialog);
        this.activity = context;
        this.detail = result;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_team_success, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // The amount is inserted with %s, so it appears in its string form; for an amount of 9.9
        // the title ends in ￥9.9.
        tvTitle.setText(String.format("2人拼单！立返￥%s", detail.getInviteRebateAmount()));
        // A null or empty list leaves both avatars unchanged, a single entry fills only the first,
        // and entries past the second are ignored.
        if (detail.getResultList() != null && !detail.getResultList().isEmpty() ) {
            UserInfo userInfo = detail.getResultList().get(0);
            ImageLoader.loadImageSimple(userInfo.getHeadImg(), ivFirstImg);
            if (detail.getResultList().size() > 1) {
                userInfo = detail.getResultList().get(1);
                ImageLoader.loadImageSimple(userInfo.getHeadImg(), ivSecondImg);
            }
        }
    }

    /**
     * 显示或隐藏弹窗
     */
    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @OnClick({R.id.iv_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                dismiss();
                // 跳转到拼团列表
                UserReserveListActivity.start(activity);
                break;
        }
    }
}
