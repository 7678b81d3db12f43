/*
 * Two-person group-buy invitation popup for a product detail. The constructor fills the title, the
 * extra reward text and the first participant's avatar from the ProductDetailRes. The submit
 * button closes the popup and shares a trimmed ProductBean, with the piece id, through
 * ShareHelper.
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
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.bean.response.ProductDetailRes;

import app.util.ImageLoader;
import app.util.ShareHelper;

public class JoinTeamDialog extends Dialog {

    public Activity activity;
    /**
     * Must be non-null at construction, since bindData reads it without a check.
     */
    public ProductDetailRes product;

    @BindView(R.id.iv_first_img)
    public ShapeableImageView ivFirstImg;
    @BindView(R.id.tv_title)
    public AppCompatTextView tvTitle;
    @BindView(R.id.tv_reward_money)
    public AppCompatTextView tvRewardMoney;

    public JoinTeamDialog(Activity activity, ProductDetailRes product) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.product = product;

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_join_team, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        bindData();
    }

    @OnClick({R.id.iv_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.btn_submit:
                // The popup is dismissed before the share call, so it is already closing whatever
                // the share does.
                dismiss();
                shareProductToTeam();
                break;
        }
    }

    private void bindData() {
        // %s prints the amount's string form; an amount that prints as 9.9 gives a title ending in
        // ￥9.9, and a null amount prints null.
        tvTitle.setText(String.format("2人拼单！立返￥%s", product.getInviteRebateAmount()));
        tvRewardMoney.setText(String.format("额外奖励￥%s", product.getExtraRebateAmount()));
        // Only the first result entry supplies the avatar; with a null or empty list, the image
        // view keeps its layout default.
        if (product.getResultList() != null && !product.getResultList().isEmpty()) {
            ImageLoader.loadImageSimple(product.getResultList().get(0).getHeadImg(), ivFirstImg);
        }
    }

    private void shareProductToTeam() {
        // With no product data this returns silently, so a submit click just closes the popup.
        if (product == null || product.getProduct() == null) {
            return;
        }
        // Copies only the id, event, batch, name and first image URL; thumb stays unset when there
        // are no images.
        ProductBean bean = new ProductBean();
        bean.setProductId(product.getProduct().getProductId());
        bean.setEventId(product.getProduct().getEventId());
        bean.setEventBatchId(product.getProduct().getEventBatchId());
        bean.setProductName(product.getProduct().getProductName());
        if (product.getProductImages() != null && !product.getProductImages().isEmpty()) {
            bean.setThumb(product.getProductImages().get(0).getUrl());
        }
        ShareHelper.sharePieceGoods(activity, bean, product.getPieceId());
    }

    public void toggleVisibility() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }
}
