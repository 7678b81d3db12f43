/*
 * Carries product data together with order, appointment, event, service and sign fields. Prices
 * and amounts are Strings, times are Strings except the long countTime, stock, sales and states
 * are ints, and there is a list of UserInfo. Most fields are read-only; the setters cover fields
 * changed after loading, such as selection, order state, countdown values and ids. equals and
 * hashCode use productId alone, so hash sets and maps treat two beans with the same productId as
 * one, whatever their other fields hold.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ProductBean implements Serializable {
    /**
     * The boolean flags here, againComment and select, default to false; int fields default to 0
     * and String fields to null until set or filled.
     */
    private boolean againComment;
    private int appointmentCount;
    private int appointmentId;
    private int appointmentState;
    private int appointmentType;
    private int articleId;
    private String balanceTime;
    private String confirmTime;
    /**
     * The only long field. setCountTime and setCountTimeString are independent, so updating one
     * does not refresh the other.
     */
    private long countTime;
    private String countTimeString;
    private String createTime;
    private String currentTime;
    private String description;
    private String detailAddress;
    private String endTime;
    /**
     * eventBatchId and eventId are Strings here, while BuyInfoBean takes Integer for fields of the
     * same names. Copying a value across needs Integer.valueOf or similar, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String eventBatchId;
    private String eventId;
    private int eventType;
    private String extraRebateAmount;
    private String hallImg;
    private String headImg;
    private String invalidTime;
    private String inviteRebateAmount;
    private int invoiceId;
    private int isMy;
    private int isPhoneCharge;
    /**
     * Prices and amounts are Strings, so comparing or summing them needs parsing, and a null value
     * must be checked first.
     */
    private String marketPrice;
    private int orderId;
    private int orderState;
    private int orderType;
    private int personNum;
    private String phone;
    private int pieceId;
    private String productCommAmount;
    /**
     * Sole input to equals and hashCode. A bean never given a productId keeps 0, so all such beans
     * compare equal to each other.
     */
    private int productId;
    private String productName;
    private String productOrderAmount;
    private int productOrderCount;
    private String productRedAmount;
    private int productState;
    private String productThumb;
    private int productUserCount;
    private String rebateAmount;
    private int redpacketId;
    private int redpacketType;
    private String salePrice;
    private int salesCount;
    private int score;
    private boolean select;
    private int serviceId;
    private int serviceState;
    private int serviceType;
    private int signDays;
    private int signState;
    private String snatchTime;
    private int state;
    private int stock;
    private String storeName;
    private String thumb;
    private int totalDays;
    private int totalPerson;
    /**
     * getUserList returns this stored list itself. Because UserInfo equality rests on userId,
     * contains or remove on this list matches by userId.
     */
    private List<UserInfo> userList;

    public boolean isAgainComment() {
        return againComment;
    }

    public void setAgainComment(boolean againComment) {
        this.againComment = againComment;
    }

    public int getAppointmentCount() {
        return appointmentCount;
    }

    public int getAppointmentId() {
        return appointmentId;
    }

    public int getAppointmentState() {
        return appointmentState;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public int getArticleId() {
        return articleId;
    }

    public String getBalanceTime() {
        return balanceTime;
    }

    public String getConfirmTime() {
        return confirmTime;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getCountTimeString() {
        return countTimeString;
    }

    public void setCountTimeString(String countTimeString) {
        this.countTimeString = countTimeString;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEventBatchId() {
        return eventBatchId;
    }

    public void setEventBatchId(String eventBatchId) {
        this.eventBatchId = eventBatchId;
    }

    public String getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getExtraRebateAmount() {
        return extraRebateAmount;
    }

    public String getHallImg() {
        return hallImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public String getInviteRebateAmount() {
        return inviteRebateAmount;
    }

    public void setInviteRebateAmount(String inviteRebateAmount) {
        this.inviteRebateAmount = inviteRebateAmount;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public int getIsMy() {
        return isMy;
    }

    public int getIsPhoneCharge() {
        return isPhoneCharge;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPersonNum() {
        return personNum;
    }

    public String getPhone() {
        return phone;
    }

    public int getPieceId() {
        return pieceId;
    }

    public String getProductCommAmount() {
        return productCommAmount;
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Changes the bean's equals and hashCode. Changing productId while the bean sits in a HashSet,
     * or serves as a HashMap key, leaves it in the wrong bucket, so later lookups may miss it.
     */
    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductOrderAmount() {
        return productOrderAmount;
    }

    public int getProductOrderCount() {
        return productOrderCount;
    }

    public String getProductRedAmount() {
        return productRedAmount;
    }

    public int getProductState() {
        return productState;
    }

    public String getProductThumb() {
        return productThumb;
    }

    public int getProductUserCount() {
        return productUserCount;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public int getRedpacketId() {
        return redpacketId;
    }

    public void setRedpacketId(int redpacketId) {
        this.redpacketId = redpacketId;
    }

    public int getRedpacketType() {
        return redpacketType;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getSalesCount() {
        return salesCount;
    }

    public int getScore() {
        return score;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only stores the flag. select plays no part in equals, so two beans with the same productId
     * stay equal even if only one of them is selected.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceState() {
        return serviceState;
    }

    public int getServiceType() {
        return serviceType;
    }

    public int getSignDays() {
        return signDays;
    }

    public int getSignState() {
        return signState;
    }

    public String getSnatchTime() {
        return snatchTime;
    }

    public int getState() {
        return state;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public int getTotalPerson() {
        return totalPerson;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    /**
     * Equality ignores every field except productId; for example, two beans with productId 12 but
     * different names and prices are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact runtime classes, so a subclass instance never equals a plain ProductBean
        // even with the same productId, and null gives false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProductBean that = (ProductBean) o;
        return productId == that.productId;
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the single value in an array, giving 31 + productId; for productId 5
        // that is 36. Equal productIds always give equal hashes, which keeps hashCode consistent
        // with equals.
        return Objects.hash(productId);
    }
}
