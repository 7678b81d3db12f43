/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class RefreshArticleTopEvent {

    public boolean isRefresh;

    public RefreshArticleTopEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
