/*
 * Reports one invoice: order number, title, and apply and create times as strings, plus
 * invoiceState and invoiceType as ints. It has getters only, so an absent field reads null or 0.
 */
package com.renbetor.mall.bean.response;

public class InvoiceDetailRes {
    private String applyTime;
    private String createTime;
    private int invoiceState;
    private int invoiceType;
    private String orderNo;
    private String title;

    public String getApplyTime() {
        return applyTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getInvoiceState() {
        return invoiceState;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getTitle() {
        return title;
    }
}
