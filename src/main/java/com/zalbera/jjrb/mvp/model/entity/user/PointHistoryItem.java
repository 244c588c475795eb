package com.zalbera.jjrb.mvp.model.entity.user;

/**
 * One line of the points log: what was done (remark), the sign ("+" or "-") and the points, and
 * when.
 */
public class PointHistoryItem {

    private String remark;
    private String mark;
    private int score;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public String getMark() {
        return mark;
    }

    public int getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
