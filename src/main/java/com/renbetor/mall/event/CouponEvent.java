/*
 * Event holding a boolean flag and a coupon bean, both stored as passed, without checks.
 */
package com.renbetor.mall.event;

import com.renbetor.mall.bean.CouponBean;

public class CouponEvent {

    public boolean isSuccess;
    public CouponBean couponBean;

    public CouponEvent(boolean isSuccess, CouponBean couponBean) {
        this.isSuccess = isSuccess;
        this.couponBean = couponBean;
    }
}
