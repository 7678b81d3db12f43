/*
 * Collects a service application: order, address, reason and service ids, a type, a remark,
 * inExpressNo and a list of images. Each field is written through a setter and never read in this
 * class.
 */
package com.renbetor.mall.bean.request;

import com.renbetor.mall.bean.FileBean;

import java.util.List;

public class ServiceApplyReq {
    private int addressId;
    private String inExpressNo;
    private int orderId;
    /**
     * Ids are ints, so an id never set reads as 0.
     */
    private int reasonId;
    private String remark;
    private int serviceId;
    /**
     * Kept by reference, not copied; null until set.
     */
    private List<FileBean> serviceImages;
    private int type;

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setInExpressNo(String inExpressNo) {
        this.inExpressNo = inExpressNo;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceImages(List<FileBean> serviceImages) {
        this.serviceImages = serviceImages;
    }

    public void setType(int type) {
        this.type = type;
    }
}
