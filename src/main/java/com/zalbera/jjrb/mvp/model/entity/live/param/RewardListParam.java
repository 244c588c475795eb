/*
 * Carries nextStartId, objId and type as a plain holder; the strings start null and type starts 0
 * until set.
 */
package com.zalbera.jjrb.mvp.model.entity.live.param;

public class RewardListParam {
    private String nextStartId;
    private String objId;
    private int type;

    public String getNextStartId() {
        return nextStartId;
    }

    public String getObjId() {
        return objId;
    }

    public int getType() {
        return type;
    }

    public void setNextStartId(String nextStartId) {
        this.nextStartId = nextStartId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
