/*
 * Names an order, an invoice and an invoice title by int id; any id never set stays 0.
 */
package com.renbetor.mall.bean.request;

public class InvoiceReq {
    private int invoiceId;
    private int invoiceTitleId;
    private int orderId;

    public void setInvoiceId(int invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setInvoiceTitleId(int invoiceTitleId) {
        this.invoiceTitleId = invoiceTitleId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
