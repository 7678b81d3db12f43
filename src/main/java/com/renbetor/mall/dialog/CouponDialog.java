package com.renbetor.mall.dialog;

import android.app.Activity;

import com.renbetor.mall.R;
import com.renbetor.mall.bean.CouponBean;

/**
 * Coupon popup of the home tab (the new-user coupon): CouponTeamDialog's popup with the new-user
 * texts. ButterKnife binds it through CouponTeamDialog_ViewBinding.
 */
public class CouponDialog extends CouponTeamDialog {

    public CouponDialog(Activity activity, CouponBean couponBean) {
        super(activity, couponBean, R.layout.dialog_coupon);
    }
}
