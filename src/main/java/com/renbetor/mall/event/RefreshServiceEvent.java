/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class RefreshServiceEvent {
    public boolean isRefresh;

    public RefreshServiceEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
