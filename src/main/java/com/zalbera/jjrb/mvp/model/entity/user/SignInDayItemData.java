/*
 * One entry of the list that SignInDetailData holds: two int values and a signIn flag, all plain
 * fields with no checks, so a new instance reads as 0, 0 and false.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class SignInDayItemData {
    private int counts;
    private int rewardIntegrals;
    private boolean signIn;

    public int getCounts() {
        return counts;
    }

    public int getRewardIntegrals() {
        return rewardIntegrals;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public void setRewardIntegrals(int rewardIntegrals) {
        this.rewardIntegrals = rewardIntegrals;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }
}
