/*
 * Event carrying a single boolean, given to the constructor and publicly readable.
 */
package com.renbetor.mall.event;

public class LoginEvent {

    public LoginEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess;
}
