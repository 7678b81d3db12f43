/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class RefreshOrderEvent {

    public boolean isRefresh;

    public RefreshOrderEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
