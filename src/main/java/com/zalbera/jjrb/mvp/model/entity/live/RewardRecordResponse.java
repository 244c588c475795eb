/*
 * Groups a list of RewardListData entries with a nextStartId string and a totalRewardScore, using
 * plain accessors only.
 */
package com.zalbera.jjrb.mvp.model.entity.live;

import java.util.List;

public class RewardRecordResponse {
    private String nextStartId;
    private List<RewardListData> rewardList;
    /**
     * totalRewardScore is stored as given and is not computed from rewardList, so it can differ
     * from the sum of the listed scores.
     */
    private long totalRewardScore;

    public String getNextStartId() {
        return nextStartId;
    }

    public List<RewardListData> getRewardList() {
        return rewardList;
    }

    public long getTotalRewardScore() {
        return totalRewardScore;
    }

    public void setNextStartId(String nextStartId) {
        this.nextStartId = nextStartId;
    }

    public void setRewardList(List<RewardListData> rewardList) {
        this.rewardList = rewardList;
    }

    public void setTotalRewardScore(long totalRewardScore) {
        this.totalRewardScore = totalRewardScore;
    }
}
