/*
 * Shows a centered dialog describing the rebate a user gets for a product and for inviting
 * friends, with a header styled by member grade. bindRank fills the header and text from a
 * ProductDetailRes and must be called after construction, because the constructor only inflates
 * and binds the views. Confirming calls the listener, if one was given, and then dismisses;
 * closing only dismisses.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.response.ProductDetailRes;

import app.store.AppPreferences;

public class ShareProductDialog extends Dialog {

    public Activity activity;
    public OnConfirmListener listener;

    @BindView(R.id.ll_head)
    public LinearLayout llHead;
    @BindView(R.id.tv_rank)
    public AppCompatTextView tvRank;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;

    public ShareProductDialog(Activity context, OnConfirmListener listener) {
        super(context, R.style.dialog);
        this.activity = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_product, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Grades 1, 2 and 3 each pick a background and a rank label; any other grade leaves the header
     * unchanged.
     */
    public void bindRank(ProductDetailRes res) {
        switch (res.getUserGrade()) {
            case 1:
                llHead.setBackground(activity.getResources().getDrawable(R.mipmap.ic_cuprum_dialog_bg, null));
                tvRank.setText("青铜会员");
                break;
            case 2:
                llHead.setBackground(activity.getResources().getDrawable(R.mipmap.ic_silver_dialog_bg, null));
                tvRank.setText("白银会员");
                break;
            case 3:
                llHead.setBackground(activity.getResources().getDrawable(R.mipmap.ic_gold_dialog_bg, null));
                tvRank.setText("黄金会员");
                break;
        }

        // Both texts show two highlighted amounts as HTML, with each amount concatenated in its
        // string form. The AppPreferences flag only decides whether the first line speaks of a
        // daily cashback or of a plain amount.
        if (AppPreferences.isShow()) {
            tvContent.setText(
                    Html.fromHtml("每天获得<font color='#f21553'>￥" + res.getProduct().getRebateAmount() + "</font>返现" +
                            "<br>邀好友下单，获得<font color='#f21553'>￥" + res.getInviteRebateAmount() + "</font>佣金")
            );
        } else {
            tvContent.setText(
                    Html.fromHtml("获得<font color='#f21553'>￥" + res.getProduct().getRebateAmount() + "</font>" +
                            "<br>邀好友下单，获得<font color='#f21553'>￥" + res.getInviteRebateAmount() + "</font>佣金")
            );
        }
    }

    @OnClick({R.id.iv_close, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // The listener may be null; when present it runs before dismiss, so it sees the
                // dialog still showing.
                if (null != listener) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
