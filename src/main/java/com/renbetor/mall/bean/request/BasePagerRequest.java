package com.renbetor.mall.bean.request;

/**
 * Request of a paged list: 1-based page number and page size.
 */
public class BasePagerRequest extends BaseRequest {
    private int pageNum = 1;
    private int pageSize = 10;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
