/*
 * Read-only holder of a diff string and three ints; with no setters, unfilled fields stay 0 or
 * null.
 */
package com.renbetor.mall.bean;

public class GradeBean {
    private String diff;
    private int isLogin;
    private int isShow;
    private int userGrade;

    public String getDiff() {
        return diff;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getUserGrade() {
        return userGrade;
    }
}
