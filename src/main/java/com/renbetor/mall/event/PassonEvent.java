/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class PassonEvent {

    public boolean isSuccess;

    public PassonEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
