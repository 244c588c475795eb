/*
 * Holds four layout values for a news cell, three integer spacings and a fractional picture scale,
 * with one getter and one setter each; unlike the 300 and 301 variants it has no insideSpace
 * field.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell302ConfigEntity {
    private int bottomSpace;
    private int picHorizontalMargin;
    private double picScale;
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

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * With topSpace set to 8 and nothing else set, this returns
     * NoahNewsCell302ConfigEntity{topSpace=8, picScale=0.0, bottomSpace=0, picHorizontalMargin=0}.
     */
    @Override
    public String toString() {
        return "NoahNewsCell302ConfigEntity{" +
                "topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picHorizontalMargin=" + picHorizontalMargin +
                '}';
    }
}
