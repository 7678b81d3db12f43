/*
 * Pairs a categoryId with a page number that starts at 1; it holds no page size.
 */
package com.renbetor.mall.bean.request;

public class TeamReq {
    private int categoryId;
    private int pageNum = 1;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
