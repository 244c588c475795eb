/*
 * Request body for one live's details: a plain bean with getters and setters and no validation, so
 * unset fields keep Java defaults, 0 for the numbers and null for identityType.
 */
package com.dravator.live.entity.param;

/**
 * h5/live/getInfo.json 的参数: 现场 id, upNum, 身份类型 (app)
 */
public class NoahLiveDetailParam {
    private long id;
    private int upNum;
    private String identityType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }
}
