/*
 * Holds spacing and picture values for one news cell layout: top and bottom margins, the space
 * below the pictures, a title-to-picture space, a space between pictures, an inner space, and a
 * picture width with its ratio. Each setter stores its argument unchanged and each getter returns
 * it. Nothing is validated or derived, so unset ints read 0 and the ratio reads 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell109ConfigEntity {
    private int picBottomSpace;
    private int titlePicSpace;
    private int topSpace;
    private int picWidth;
    /**
     * A double, so a ratio such as 1.5 keeps its fraction; picWidth stays an int and is not
     * recomputed when this changes.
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

    public int getPicBottomSpace() {
        return picBottomSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicSpace() {
        return picSpace;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getTitlePicSpace() {
        return titlePicSpace;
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

    public void setPicBottomSpace(int picBottomSpace) {
        this.picBottomSpace = picBottomSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicSpace(int picSpace) {
        this.picSpace = picSpace;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTitlePicSpace(int titlePicSpace) {
        this.titlePicSpace = titlePicSpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public String toString() {
        return "NoahNewsCell109ConfigEntity{" +
                "picBottomSpace=" + picBottomSpace +
                ", titlePicSpace=" + titlePicSpace +
                ", topSpace=" + topSpace +
                ", picWidth=" + picWidth +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                ", picSpace=" + picSpace +
                ", insideSpace=" + insideSpace +
                '}';
    }
}
