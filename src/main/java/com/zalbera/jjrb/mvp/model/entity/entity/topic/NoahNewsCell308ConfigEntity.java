/*
 * Holds five layout values for a news cell, the fields of the 302 variant plus playButtonWidth, as
 * private fields with one getter and one setter each.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell308ConfigEntity {
    private int bottomSpace;
    private int picHorizontalMargin;
    private double picScale;
    /**
     * playButtonWidth and the spacings read 0 until set, and picScale reads 0.0.
     */
    private int playButtonWidth;
    private int topSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getPicHorizontalMargin() {
        return picHorizontalMargin;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPlayButtonWidth() {
        return playButtonWidth;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public void setPicHorizontalMargin(int picHorizontalMargin) {
        this.picHorizontalMargin = picHorizontalMargin;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * Prints topSpace first and playButtonWidth last, so with only picScale set to 1.5 the output
     * is NoahNewsCell308ConfigEntity{topSpace=0, picScale=1.5, bottomSpace=0,
     * picHorizontalMargin=0, playButtonWidth=0}.
     */
    @Override
    public String toString() {
        return "NoahNewsCell308ConfigEntity{" +
                "topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picHorizontalMargin=" + picHorizontalMargin +
                ", playButtonWidth=" + playButtonWidth +
                '}';
    }
}
