/*
 * Holds a type with paging values; the page starts at 1, and pageSize has no setter, so it stays
 * 10.
 */
package com.renbetor.mall.bean.request;

public class MessageReq {
    private int pageNum = 1;
    private int pageSize = 10;
    private int type;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setType(int type) {
        this.type = type;
    }
}
