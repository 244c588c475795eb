/*
 * Holds two int counters, continuousDays and rewardIntegers, each staying 0 until its setter runs;
 * no other logic is attached.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class SignInData {

    private int continuousDays;
    private int rewardIntegers;

    public int getContinuousDays() {
        return continuousDays;
    }

    public int getRewardIntegers() {
        return rewardIntegers;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setRewardIntegers(int rewardIntegers) {
        this.rewardIntegers = rewardIntegers;
    }
}
