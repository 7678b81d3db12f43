/*
 * Holds seven String fields exposed only through getters. With no setters, the values stay null
 * unless filled by reflection or deserialization. BuyInfoBean.getPayInfo returns an instance of
 * this type.
 */
package com.renbetor.mall.bean;

public class PayInfoBean {
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
