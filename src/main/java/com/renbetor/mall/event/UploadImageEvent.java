/*
 * Event holding a position; the no-argument constructor leaves it at 0.
 */
package com.renbetor.mall.event;

public class UploadImageEvent {

    public int position;

    public UploadImageEvent() {}

    public UploadImageEvent(int position) {
        this.position = position;
    }
}
