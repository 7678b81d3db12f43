/*
 * Event holding one boolean set at construction, read from the public field.
 */
package com.renbetor.mall.event;

public class TeamCancelEvent {

    public boolean isSuccess;

    public TeamCancelEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
