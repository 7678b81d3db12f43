/*
 * Event with one public boolean, assigned once by its only constructor.
 */
package com.renbetor.mall.event;

public class RefreshArticlePrivacyEvent {

    public boolean isRefresh;

    public RefreshArticlePrivacyEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
