/*
 * Holds assist data: an assistId, an assistValue as a double, a headImg and nickName, and two
 * UserInfo lists, assistList and rebateList. It has getters only.
 */
package com.renbetor.mall.bean.response;

import com.renbetor.mall.bean.UserInfo;

import java.util.List;

public class ProductExerciseRes {
    private int assistId;
    private List<UserInfo> assistList;
    /**
     * A double, unlike the string amounts in the other beans, so callers get a number ready for
     * arithmetic.
     */
    private double assistValue;
    private String headImg;
    private String nickName;
    private List<UserInfo> rebateList;

    public int getAssistId() {
        return assistId;
    }

    public List<UserInfo> getAssistList() {
        return assistList;
    }

    public double getAssistValue() {
        return assistValue;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public List<UserInfo> getRebateList() {
        return rebateList;
    }
}
