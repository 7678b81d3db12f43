/*
 * Serves both as one fund change entry and as a page of them. It holds changeAmount and
 * afterChange as strings, a time, a description, businessType and fundType ints, and a nested list
 * of WithdrawRes, with getters only.
 */
package com.renbetor.mall.bean.response;

import java.util.List;

public class WithdrawRes {
    private String afterChange;
    private int businessType;
    private String changeAmount;
    private String createTime;
    private String description;
    private int fundType;
    private List<WithdrawRes> list;

    public String getAfterChange() {
        return afterChange;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getChangeAmount() {
        return changeAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getFundType() {
        return fundType;
    }

    public List<WithdrawRes> getList() {
        return list;
    }
}
