/*
 * Read-only record of a context string, a creation time string and an int status; there are no
 * setters.
 */
package com.renbetor.mall.bean;

public class ExpressBean {
    private String context;
    private String createTime;
    private int status;

    public String getContext() {
        return context;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }
}
