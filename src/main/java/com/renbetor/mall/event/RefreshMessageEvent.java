/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class RefreshMessageEvent {

    public boolean isRefresh;

    public RefreshMessageEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
