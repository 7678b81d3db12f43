/*
 * Names a product, a passonId and event ids along with paging that starts at page 1; pageSize has
 * no setter and stays 10.
 */
package com.renbetor.mall.bean.request;

public class ProductDetailReq {
    /**
     * Integer, not int, so an event id left unset is null rather than 0.
     */
    private Integer eventBatchId;
    private Integer eventId;
    private int pageNum = 1;
    private int pageSize = 10;
    private int passonId;
    private int productId;

    public void setEventBatchId(Integer eventBatchId) {
        this.eventBatchId = eventBatchId;
    }

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPassonId(int passonId) {
        this.passonId = passonId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
