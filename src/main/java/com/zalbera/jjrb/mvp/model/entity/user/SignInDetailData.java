/*
 * Groups a continuousDays count, a signInToday flag and a list of SignInDayItemData entries into
 * one object.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import java.util.List;

public class SignInDetailData {
    private int continuousDays;
    /**
     * Stays null until setSignInDayList is called. The getter hands back the stored reference
     * itself, so changes a caller makes to that list show up here too.
     */
    private List<SignInDayItemData> signInDayList;
    private boolean signInToday;

    public int getContinuousDays() {
        return continuousDays;
    }

    public List<SignInDayItemData> getSignInDayList() {
        return signInDayList;
    }

    public boolean isSignInToday() {
        return signInToday;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setSignInDayList(List<SignInDayItemData> signInDayList) {
        this.signInDayList = signInDayList;
    }

    public void setSignInToday(boolean signInToday) {
        this.signInToday = signInToday;
    }
}
