/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class PayEvent {

    public boolean isSuccess;

    public PayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
