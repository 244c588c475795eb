/*
 * Event pairing a live id string with an advance flag. The constructor sets both, each has its own
 * setter, and the id is not validated.
 */
package com.zalbera.jjrb.event;

public class LiveNoticeEvent {

    private String liveId;

    private boolean advance;


    public LiveNoticeEvent(String liveId, boolean advance){
        this.liveId = liveId;
        this.advance = advance;
    }

    public String getLiveId() {
        return liveId;
    }

    public boolean isAdvance() {
        return advance;
    }

    public void setAdvance(boolean advance) {
        this.advance = advance;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
