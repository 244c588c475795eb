/*
 * Holds five values for one news cell layout: top and bottom margins, the space between title and
 * picture, the space below the picture, and a picture ratio. Setters store values unchanged and
 * getters return them. Fields default to 0 or 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell105ConfigEntity {
    private int picBottomSpace;
    private int topSpace;
    private int titlePicSpace;
    private double picScale;
    private int bottomSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getPicBottomSpace() {
        return picBottomSpace;
    }

    public double getPicScale() {
        return picScale;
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

    public void setPicBottomSpace(int picBottomSpace) {
        this.picBottomSpace = picBottomSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setTitlePicSpace(int titlePicSpace) {
        this.titlePicSpace = titlePicSpace;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public String toString() {
        return "NoahNewsCell105ConfigEntity{" +
                "picBottomSpace=" + picBottomSpace +
                ", topSpace=" + topSpace +
                ", titlePicSpace=" + titlePicSpace +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                '}';
    }
}
