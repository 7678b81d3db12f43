/*
 * Holds an eventId, a userId and paging from page 1 with pageSize fixed at 10. eventId is an
 * Integer, so it stays null, not 0, until set.
 */
package com.renbetor.mall.bean.request;

public class ProductReserveReq {
    private Integer eventId;
    private int pageNum = 1;
    private int pageSize = 10;
    private int userId;

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
