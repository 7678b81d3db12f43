/*
 * Pairs orderId, serviceId and type with paging from page 1. pageSize has a getter but no setter,
 * so it stays 10, and unset ids stay 0.
 */
package com.renbetor.mall.bean.request;

public class ServiceReq {
    private int orderId;
    private int pageNum = 1;
    private int pageSize = 10;
    private int serviceId;
    private int type;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
