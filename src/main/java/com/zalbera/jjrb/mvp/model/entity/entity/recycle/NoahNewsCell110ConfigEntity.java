/*
 * Holds spacing and picture values for one news cell layout: margins, a picture-to-title space, a
 * space between pictures, an inner space, and a picture width with its ratio. Setters store values
 * as given and getters return them, with no checks. Fields default to 0 or 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell110ConfigEntity {
    private int picTitleSpace;
    private int topSpace;
    private int picWidth;
    /**
     * Unset, this reads 0.0; dividing a width of 300 by it in Java yields Infinity, not an
     * exception.
     */
    private double picScale;
    private int bottomSpace;
    private int picSpace;
    private int insideSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getInsideSpace() {
        return insideSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicSpace() {
        return picSpace;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
    }

    public int getPicWidth() {
        return picWidth;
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

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicSpace(int picSpace) {
        this.picSpace = picSpace;
    }

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public String toString() {
        return "NoahNewsCell110ConfigEntity{" +
                "picTitleSpace=" + picTitleSpace +
                ", topSpace=" + topSpace +
                ", picWidth=" + picWidth +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picSpace=" + picSpace +
                ", insideSpace=" + insideSpace +
                '}';
    }
}
