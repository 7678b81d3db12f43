/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class SignEvent {

    public boolean isRefresh;

    public SignEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
