/*
 * Describes a product list query by categoryId, secondCategoryId, appointmentType, productName and
 * sort. Its paging starts at page 1, and the page size stays 10 because it has no setter.
 */
package com.renbetor.mall.bean.request;

public class ProductCategoryReq {
    private int appointmentType;
    private int categoryId;
    private int pageNum = 1;
    private int pageSize = 10;
    private String productName;
    private int secondCategoryId;
    /**
     * A plain int with no range check; if never set, it stays 0.
     */
    private int sort;

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPageNum() {
        return pageNum;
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

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
