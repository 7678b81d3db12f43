/*
 * Carries the detail of one order: address, product and store names, prices, quantity, order and
 * pay states, express data, and invoice and service links. Every field has only a getter, so
 * values come in by reflection or stay at their defaults (null, 0). Prices are strings, and no
 * arithmetic happens here.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.ExpressBean;

import java.util.List;

public class OrderDetailRes {
    private AddressBean address;
    private int appointmentType;
    private String createTime;
    /**
     * eventId is a String here, while the request classes hold event ids as Integer.
     */
    private String eventId;
    /**
     * A single ExpressBean sits beside the list below, and each is returned as held, with no copy.
     */
    private ExpressBean expressDetail;
    private List<ExpressBean> expressDetailList;
    private String expressName;
    private String expressNo;
    private String expressType;
    /**
     * Ids and states are ints, so a missing value reads as 0 rather than null.
     */
    private int invoiceId;
    private String marketPrice;
    private String orderNo;
    private int orderState;
    private String payTime;
    private int payType;
    private int productId;
    private String productName;
    private int quantity;
    private String salePrice;
    private int serviceId;
    private int serviceType;
    private String storeName;
    private String thumb;
    private int updateFlag;

    public AddressBean getAddress() {
        return address;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEventId() {
        return eventId;
    }

    public ExpressBean getExpressDetail() {
        return expressDetail;
    }

    /**
     * Returns the held list itself, not a copy, so changes made by callers alter this object.
     */
    public List<ExpressBean> getExpressDetailList() {
        return expressDetailList;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getExpressType() {
        return expressType;
    }

    public int getInvoiceId() {
        return invoiceId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayType() {
        return payType;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThumb() {
        return thumb;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }
}
