/*
 * Combines an order id, an order state and a product name with paging that starts at page 1.
 * pageSize has a getter but no setter, so it stays 10 and unset ids stay 0.
 */
package com.renbetor.mall.bean.request;

public class OrderReq {
    private int orderId;
    private int orderState;
    private int pageNum = 1;
    private int pageSize = 10;
    private String productName;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
