/*
 * One points level: a name, a range number, a range text, a top limit, a creation time and a flag
 * for whether it fits. The class only stores these values, and no method compares them with each
 * other.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class PointLevelItem {
    private String createTime;
    /**
     * A stored boolean; nothing here derives it from range or topLimit.
     */
    private boolean fitRange;
    private int range;
    private String rangeName;
    private String rankRange;
    private int topLimit;

    public String getCreateTime() {
        return createTime;
    }

    public int getRange() {
        return range;
    }

    public String getRangeName() {
        return rangeName;
    }

    public String getRankRange() {
        return rankRange;
    }

    public int getTopLimit() {
        return topLimit;
    }

    public boolean isFitRange() {
        return fitRange;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFitRange(boolean fitRange) {
        this.fitRange = fitRange;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public void setRankRange(String rankRange) {
        this.rankRange = rankRange;
    }

    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }
}
