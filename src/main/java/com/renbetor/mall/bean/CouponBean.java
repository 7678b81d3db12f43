/*
 * Holds coupon text fields read-only, plus two ints, isCoupon and type, that also have setters.
 */
package com.renbetor.mall.bean;

public class CouponBean {
    private String conditions;
    /**
     * The amount and conditions are Strings, so any comparison or arithmetic needs parsing first.
     */
    private String couponAmount;
    private String createTime;
    private int isCoupon;
    private int type;

    public String getConditions() {
        return conditions;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
