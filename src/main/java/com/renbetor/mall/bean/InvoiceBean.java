/*
 * Holds invoice title and registration details, mostly with matching getters and setters, plus a
 * list of further InvoiceBean instances and a select flag. titleId is read-only, so it stays 0
 * unless filled by reflection or deserialization, and list has no setter either. Because the class
 * is Serializable, the list, when present, must be a serializable implementation for writing to
 * succeed.
 */
package com.renbetor.mall.bean;

import java.io.Serializable;
import java.util.List;

public class InvoiceBean implements Serializable {
    private String email;
    private int invoiceType;
    /**
     * Holds this same type, so one instance can wrap others; getList returns the stored list, not
     * a copy.
     */
    private List<InvoiceBean> list;
    private String regAddress;
    private String regBankName;
    private String regBankNo;
    private String regPhone;
    /**
     * Plain boolean that defaults to false. isSelect and setSelect only store it, and nothing else
     * reacts to a change.
     */
    private boolean select;
    private String taxNo;
    private String title;
    private int titleId;
    private int titleType;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public List<InvoiceBean> getList() {
        return list;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getRegBankName() {
        return regBankName;
    }

    public void setRegBankName(String regBankName) {
        this.regBankName = regBankName;
    }

    public String getRegBankNo() {
        return regBankNo;
    }

    public void setRegBankNo(String regBankNo) {
        this.regBankNo = regBankNo;
    }

    public String getRegPhone() {
        return regPhone;
    }

    public void setRegPhone(String regPhone) {
        this.regPhone = regPhone;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getTitleType() {
        return titleType;
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }
}
