/*
 * Collects the fields for a purchase or payment call through setters, mostly without getters. It
 * exposes a few values through getters that have no setters: an aliPayInfo string, a token id, an
 * order number, a phone and a nested PayInfoBean. appointmentOrderId and payType are the only
 * fields with both a getter and a setter.
 */
package com.renbetor.mall.bean;

public class BuyInfoBean {
    private int addressId;
    private String aliPayInfo;
    private int appointmentOrderId;
    private int appointmentType;
    private int articleId;
    private int cardId;
    /**
     * Integer rather than int, so an unset eventBatchId or eventId stays null instead of 0, and
     * the setters accept null.
     */
    private Integer eventBatchId;
    private Integer eventId;
    private String hyTokenId;
    private int orderId;
    private String orderNo;
    /**
     * No setter exists, so this stays null unless filled by reflection or deserialization.
     */
    private PayInfoBean payInfo;
    private int payType;
    private String phone;
    private int pieceId;
    private int productId;
    private int type;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAliPayInfo() {
        return aliPayInfo;
    }

    public int getAppointmentOrderId() {
        return appointmentOrderId;
    }

    public void setAppointmentOrderId(int appointmentOrderId) {
        this.appointmentOrderId = appointmentOrderId;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setEventBatchId(Integer eventBatchId) {
        this.eventBatchId = eventBatchId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public String getHyTokenId() {
        return hyTokenId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPieceId(int pieceId) {
        this.pieceId = pieceId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
