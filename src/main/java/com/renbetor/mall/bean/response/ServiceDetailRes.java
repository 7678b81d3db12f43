/*
 * Describes one service case: the order and product, amount and salePrice strings, reasons, an
 * operator step, and express data in both directions. It holds three AddressBeans, address,
 * backAddress and userAddress, and keeps them apart. Only address can be replaced; every other
 * field has only a getter.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.AddressBean;
import com.renbetor.mall.bean.ExpressBean;

import java.util.List;

public class ServiceDetailRes {
    private AddressBean address;
    private String amount;
    private AddressBean backAddress;
    private String createTime;
    private String description;
    /**
     * inExpress and outExpress each have a matching number string, inExpressNo and outExpressNo,
     * which are read on their own.
     */
    private ExpressBean inExpress;
    private String inExpressNo;
    private OperatorBean operator;
    private String orderNo;
    private ExpressBean outExpress;
    private String outExpressNo;
    private int payType;
    private String productName;
    /**
     * The ReasonBean list and the single reasonName are separate fields; neither is derived from
     * the other here.
     */
    private List<ReasonBean> reasonList;
    private String reasonName;
    private String refundTime;
    private String salePrice;
    /**
     * serviceState and serviceType are int codes that read 0 when absent.
     */
    private int serviceState;
    private int serviceType;
    private String storeName;
    private String thumb;
    private AddressBean userAddress;

    public AddressBean getAddress() {
        return address;
    }

    /**
     * Replaces address only; backAddress and userAddress stay as they were.
     */
    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public AddressBean getBackAddress() {
        return backAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public ExpressBean getInExpress() {
        return inExpress;
    }

    public String getInExpressNo() {
        return inExpressNo;
    }

    public OperatorBean getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public ExpressBean getOutExpress() {
        return outExpress;
    }

    public String getOutExpressNo() {
        return outExpressNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getProductName() {
        return productName;
    }

    public List<ReasonBean> getReasonList() {
        return reasonList;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public int getServiceState() {
        return serviceState;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getThumb() {
        return thumb;
    }

    public AddressBean getUserAddress() {
        return userAddress;
    }

    /**
     * One reason entry; select starts false and is the only field callers can change.
     */
    public static class ReasonBean {
        private int reasonId;
        private String reasonName;
        private boolean select;

        public int getReasonId() {
            return reasonId;
        }

        public String getReasonName() {
            return reasonName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One step record: a description and a time, both strings.
     */
    public static class OperatorBean {
        private String operatorDescription;
        private String operatorTime;

        public String getOperatorDescription() {
            return operatorDescription;
        }

        public String getOperatorTime() {
            return operatorTime;
        }
    }
}
