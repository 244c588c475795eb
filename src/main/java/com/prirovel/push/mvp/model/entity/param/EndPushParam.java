/*
 * Carries the record id and live type needed to end a stream. LivePushPresenter.endPush builds one
 * from its two arguments and hands it to the model.
 */
package com.prirovel.push.mvp.model.entity.param;

public class EndPushParam {
    private String id;
    private int liveType;

    public EndPushParam(String id, int liveType) {
        this.id = id;
        this.liveType = liveType;
    }

    public String getId() {
        return id;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
}
