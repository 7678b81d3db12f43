/*
 * Holds the inputs of a bank-card call (card id and number, idcard, phone, realName, orderNo,
 * verifyCode and hyTokenId) behind setters alone. It has no getters, so set values can be read
 * back only by reflection.
 */
package com.renbetor.mall.bean.request;

public class BankReq {
    /**
     * An int, so an unset card id reads as 0 rather than null.
     */
    private int cardId;
    private String cardNo;
    private String hyTokenId;
    private String idcard;
    private String orderNo;
    private String phone;
    private String realName;
    private String verifyCode;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setHyTokenId(String hyTokenId) {
        this.hyTokenId = hyTokenId;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
