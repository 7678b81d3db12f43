/*
 * Holds an address, an amount string and an isShow int. Only address can be replaced after the
 * object is filled, through setAddress.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.AddressBean;

public class ProductComfirmRes {
    private AddressBean address;
    private String amount;
    private int isShow;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public int getIsShow() {
        return isShow;
    }
}
