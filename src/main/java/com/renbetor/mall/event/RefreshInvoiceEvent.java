/*
 * Event holding a boolean flag and an int type, both public and set together.
 */
package com.renbetor.mall.event;

public class RefreshInvoiceEvent {

    public boolean isRefresh;
    public int type;

    public RefreshInvoiceEvent(boolean isRefresh, int type) {
        this.isRefresh = isRefresh;
        this.type = type;
    }
}
