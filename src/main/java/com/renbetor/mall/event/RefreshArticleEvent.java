/*
 * Event carrying a single int, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class RefreshArticleEvent {

    public int type;

    public RefreshArticleEvent(int type) {
        this.type = type;
    }
}
