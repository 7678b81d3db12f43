/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class UserInfoEvent {

    public boolean isRefresh;

    public UserInfoEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
