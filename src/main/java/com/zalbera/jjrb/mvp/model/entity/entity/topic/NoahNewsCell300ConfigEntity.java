/*
 * Holds six layout values for one kind of news cell, five integer spacings and one fractional
 * picture scale, as private fields exposed through one getter and one setter each.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell300ConfigEntity {
    /**
     * No field has an initializer, so each int reads 0 and picScale reads 0.0 until its setter
     * runs, and setters store the argument unchanged with no range check.
     */
    private int bottomSpace;
    private int insideSpace;
    private int picHorizontalMargin;
    private double picScale;
    private int picTopMargin;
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

    public int getPicTopMargin() {
        return picTopMargin;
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

    public void setPicTopMargin(int picTopMargin) {
        this.picTopMargin = picTopMargin;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * Prints fields in its own order rather than declaration order, so with only topSpace set to
     * 12 the result is NoahNewsCell300ConfigEntity{insideSpace=0, topSpace=12, picScale=0.0,
     * bottomSpace=0, picHorizontalMargin=0, picTopMargin=0}.
     */
    @Override
    public String toString() {
        return "NoahNewsCell300ConfigEntity{" +
                "insideSpace=" + insideSpace +
                ", topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picHorizontalMargin=" + picHorizontalMargin +
                ", picTopMargin=" + picTopMargin +
                '}';
    }
}
