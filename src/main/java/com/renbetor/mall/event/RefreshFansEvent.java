/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class RefreshFansEvent {

    public boolean isRefresh;

    public RefreshFansEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
