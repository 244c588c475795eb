/*
 * Holds seven layout values for a news cell, the six fields of the 300 variant plus
 * playButtonWidth, as private fields with one getter and one setter each.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell306ConfigEntity {
    private int bottomSpace;
    private int insideSpace;
    private int picHorizontalMargin;
    /**
     * picScale is the only double and reads 0.0 when unset.
     */
    private double picScale;
    private int picTopMargin;
    /**
     * playButtonWidth is an int like the spacings and reads 0 until set, and setters copy the
     * argument without any check.
     */
    private int playButtonWidth;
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

    public int getPlayButtonWidth() {
        return playButtonWidth;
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

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * Prints insideSpace first and playButtonWidth last, so with only playButtonWidth set to 44
     * the output is NoahNewsCell306ConfigEntity{insideSpace=0, topSpace=0, picScale=0.0,
     * bottomSpace=0, picHorizontalMargin=0, picTopMargin=0, playButtonWidth=44}.
     */
    @Override
    public String toString() {
        return "NoahNewsCell306ConfigEntity{" +
                "insideSpace=" + insideSpace +
                ", topSpace=" + topSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picHorizontalMargin=" + picHorizontalMargin +
                ", picTopMargin=" + picTopMargin +
                ", playButtonWidth=" + playButtonWidth +
                '}';
    }
}
