/*
 * Event carrying a live id string, stored as passed and replaceable through setLiveId.
 */
package com.zalbera.jjrb.event;

public class LiveLikeEvent {
    private String liveId;

    public LiveLikeEvent(String liveId){
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
