/*
 * Two read-only ints, type and userId, with no setters.
 */
package com.renbetor.mall.bean;

public class ScanBean {
    private int type;
    private int userId;

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }
}
