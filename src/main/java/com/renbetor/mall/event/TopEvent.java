/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class TopEvent {
    public TopEvent(boolean isHide) {
        this.isHide = isHide;
    }

    public boolean isHide;
}
