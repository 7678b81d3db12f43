/*
 * Shows a prize dialog for one product. bindProduct fills a rounded thumbnail and the product
 * name. Tapping the background opens the user's order list and closes the dialog, while the cancel
 * icon only closes it. The views are bound in the constructor, so bindProduct can be called before
 * or after the dialog is shown.
 */
package com.renbetor.mall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.ProductBean;
import com.renbetor.mall.user.activity.UserOrderListActivity;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import app.util.ImageLoader;

/**
 * 中奖商品弹框
 **/

public class AwardProductDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.iv_img)
    public AppCompatImageView ivImg;
    @BindView(R.id.tv_product_name)
    public AppCompatTextView tvProductName;

    public AwardProductDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_award_product, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void bindProduct(ProductBean item) {
        // The corner radius is 14dp converted to pixels for this activity's display density, for
        // example 42px on a screen with density 3.
        ImageLoader.loadRoundedDefault(item.getThumb(), QMUIDisplayHelper.dp2px(activity, 14), ivImg);
        tvProductName.setText(item.getProductName());
    }

    @OnClick({R.id.iv_bg, R.id.iv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                UserOrderListActivity.start(activity, 2);
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Dismisses when showing and shows otherwise, so the same call both opens and closes the
     * dialog.
     */
    public void toggleShowing() {
        if (isShowing()) dismiss();
        else show();
    }
}
