/*
 * appointmentId and loc can only be written, through setters, while isClick and the String
 * rebateAmount can only be read.
 */
package com.renbetor.mall.bean;

public class SignBean {
    private int appointmentId;
    private int isClick;
    private int loc;
    private String rebateAmount;

    public void setAppointmentId(int appointmentId) {
        this.appointmentId = appointmentId;
    }

    public int getIsClick() {
        return isClick;
    }

    public void setLoc(int loc) {
        this.loc = loc;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }
}
