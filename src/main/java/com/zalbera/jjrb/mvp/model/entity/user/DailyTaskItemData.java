/*
 * One daily task row: a name, an icon, a reward amount, a done flag and a jump type, all plain
 * properties with no logic.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class DailyTaskItemData {
    /**
     * Held as an int rather than a boolean; nothing here gives meaning to its values.
     */
    private int isDone;
    /**
     * Stored and returned as given; the class defines no meaning for its values.
     */
    private int jumpType;
    private int rewardIntegrals;
    private String taskIcon;
    private String taskName;

    public int getIsDone() {
        return isDone;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getRewardIntegrals() {
        return rewardIntegrals;
    }

    public String getTaskIcon() {
        return taskIcon;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setRewardIntegrals(int rewardIntegrals) {
        this.rewardIntegrals = rewardIntegrals;
    }

    public void setTaskIcon(String taskIcon) {
        this.taskIcon = taskIcon;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
