/*
 * Event holding a flag and a piece id; the constructor's first argument goes into isSuccess.
 */
package com.renbetor.mall.event;

public class TeamPayEvent {

    public boolean isSuccess;
    public int pieceId;

    public TeamPayEvent(boolean isRefresh,int pieceId) {
        this.isSuccess = isRefresh;
        this.pieceId = pieceId;
    }
}
