/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class LogoutEvent {

    public LogoutEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }

    public boolean isLogout;
}
