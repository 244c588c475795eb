/*
 * Holds five layout values for a news cell, four integer spacings and a fractional picture scale,
 * with one getter and one setter per field; the fields are those of the 300 variant without
 * picTopMargin.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell301ConfigEntity {
    private int bottomSpace;
    private int insideSpace;
    private int picHorizontalMargin;
    /**
     * picScale is kept as a double so a non-integer scale survives, and it reads 0.0 until set
     * while the int fields read 0.
     */
    private double picScale;
    private int topSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getInsideSpace() {
        return insideSpace;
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

    public void setInsideSpace(int insideSpace) {
        this.insideSpace = insideSpace;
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
     * Output starts with insideSpace and ends with picHorizontalMargin; a picScale of 1.5 prints
     * as picScale=1.5, and a whole scale such as 2 prints as picScale=2.0.
     */
    @Override
    public String toString() {
        return "NoahNewsCell301ConfigEntity{" +
                "insideSpace=" + insideSpace +
                ", topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picHorizontalMargin=" + picHorizontalMargin +
                '}';
    }
}
