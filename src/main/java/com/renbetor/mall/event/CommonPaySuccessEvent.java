/*
 * Event holding one boolean set at construction, read from the public field.
 */
package com.renbetor.mall.event;

public class CommonPaySuccessEvent {

    public boolean isSuccess;

    public CommonPaySuccessEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
