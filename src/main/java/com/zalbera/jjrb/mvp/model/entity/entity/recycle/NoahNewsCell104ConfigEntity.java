/*
 * Holds the spacing values and picture aspect ratio for a style-104 cell layout, covering the
 * space between picture, title and summary and the top and bottom margins. Setters store each
 * value as given and getters return it, without checks. Unset ints read 0 and the ratio reads 0.0,
 * which matters to any caller that divides by the ratio.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

/**
 * 样式104的配置资源
 */

public class NoahNewsCell104ConfigEntity {
    private int topSpace;
    private double picScale;//宽高比
    private int bottomSpace;
    private int picTitleSpace;
    private int titleSummarySpace;
    /**
     * Stored separately from summaryBottomSpace; setting one never changes the other, so each must
     * be set on its own.
     */
    private int titleBottomSpace;
    private int summaryBottomSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
    }

    public int getSummaryBottomSpace() {
        return summaryBottomSpace;
    }

    public int getTitleBottomSpace() {
        return titleBottomSpace;
    }

    public int getTitleSummarySpace() {
        return titleSummarySpace;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setSummaryBottomSpace(int summaryBottomSpace) {
        this.summaryBottomSpace = summaryBottomSpace;
    }

    public void setTitleBottomSpace(int titleBottomSpace) {
        this.titleBottomSpace = titleBottomSpace;
    }

    public void setTitleSummarySpace(int titleSummarySpace) {
        this.titleSummarySpace = titleSummarySpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public String toString() {
        return "NoahNewsCell104ConfigEntity{" +
                "topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picTitleSpace=" + picTitleSpace +
                ", titleSummarySpace=" + titleSummarySpace +
                ", titleBottomSpace=" + titleBottomSpace +
                ", summaryBottomSpace=" + summaryBottomSpace +
                '}';
    }
}
