/*
 * Carries contant, name and phone as strings behind setters only, so any field left unset stays
 * null.
 */
package com.renbetor.mall.bean.request;

public class BusinessReq {
    private String contant;
    private String name;
    private String phone;

    public void setContant(String contant) {
        this.contant = contant;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
