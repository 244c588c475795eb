/*
 * Carries the five values of one request as a plain holder with ordinary getters and setters, none
 * of which validate or return this.
 */
package com.zalbera.jjrb.mvp.model.entity.live.param;

public class RewardParam {
    private String objId;//直播ID
    private String objName;//直播名称
    private int rewardNum;// 投票数
    /**
     * Only this field is a long; like the int fields it defaults to 0 when never set, so 0 cannot
     * be told apart from an unset value.
     */
    private long subscribeId; //投票到私信，私信时长
    private int type;// 投票类型

    public String getObjId() {
        return objId;
    }

    public String getObjName() {
        return objName;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public long getSubscribeId() {
        return subscribeId;
    }

    public int getType() {
        return type;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setSubscribeId(long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
