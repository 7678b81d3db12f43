/*
 * Pairs a productName query with a page number that starts at 1; it holds no page size.
 */
package com.renbetor.mall.bean.request;

public class GlobalReq {
    private int pageNum = 1;
    private String productName;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
