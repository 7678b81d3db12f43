/*
 * Holds team data built around one nested ProductBean. Only teamId can be set; every other field
 * is read-only.
 */
package com.renbetor.mall.bean;

/**
 * Does not override equals, so two instances with the same teamId are still distinct. Comparing
 * their products instead uses ProductBean's productId equality.
 */
public class TeamBean {
    private int businessId;
    private int businessType;
    private String completeTime;
    private int minPerson;
    private ProductBean product;
    private int state;
    private int teamId;
    private int userNum;

    public int getBusinessId() {
        return businessId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public int getMinPerson() {
        return minPerson;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getState() {
        return state;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getUserNum() {
        return userNum;
    }
}
