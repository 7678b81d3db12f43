/*
 * Event holding a boolean flag and an id; the constructor's id argument is stored in
 * appointmentOrderId.
 */
package com.renbetor.mall.event;

public class RefreshReserveEvent {

    public RefreshReserveEvent(boolean isRefresh, int id) {
        this.isRefresh = isRefresh;
        this.appointmentOrderId = id;
    }

    public int appointmentOrderId;

    public boolean isRefresh;
}
