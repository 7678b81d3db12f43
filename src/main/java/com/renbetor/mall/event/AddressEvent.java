/*
 * Event carrying an address bean and an int naming the change made to it.
 */
package com.renbetor.mall.event;

import com.renbetor.mall.bean.AddressBean;

public class AddressEvent {

    /**
     * Values meant for type; the constructor accepts any int without checking.
     */
    public static final int CREATE_ADDRESS_TYPE = 1;
    public static final int UPDATE_ADDRESS_TYPE = 2;
    public static final int DELETE_ADDRESS_TYPE = 3;
    public static final int REPLACE_ADDRESS_TYPE = 4;
    public AddressEvent(AddressBean addressBean, int type) {
        this.addressBean = addressBean;
        this.type = type;
    }

    public AddressBean addressBean;
    public int type;
}
