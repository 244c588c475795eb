/*
 * Groups a list of daily tasks with one sign-in detail object into a single result.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

import java.util.List;

public class IntegralDetailData {
    /**
     * Stays null until setDailyTaskList is called, so callers must check for null before
     * iterating.
     */
    private List<DailyTaskItemData> dailyTaskList;
    private SignInDetailData signInDetailVo;


    public List<DailyTaskItemData> getDailyTaskList() {
        return dailyTaskList;
    }

    public SignInDetailData getSignInDetailVo() {
        return signInDetailVo;
    }

    public void setDailyTaskList(List<DailyTaskItemData> dailyTaskList) {
        this.dailyTaskList = dailyTaskList;
    }

    public void setSignInDetailVo(SignInDetailData signInDetailVo) {
        this.signInDetailVo = signInDetailVo;
    }
}
