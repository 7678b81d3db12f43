/*
 * Collects the choices for a buy call: address, product, article, card and passon ids, buyType,
 * payType, type and an eventId, through setters only.
 */
package com.renbetor.mall.bean.response;

public class ProductBuyReq {
    private int addressId;
    private int articleId;
    private int buyType;
    private int cardId;
    /**
     * The one Integer field: it stays null until set, unlike the int ids, which default to 0.
     */
    private Integer eventId;
    private int passonId;
    private int payType;
    private int productId;
    private int type;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setPassonId(int passonId) {
        this.passonId = passonId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
