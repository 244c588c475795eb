/*
 * Holds seven layout values for a news cell with a picture and a title: the picture's top space,
 * bottom space, width and scale; the gap between picture and title; the title's top offset; and
 * the bottom view's bottom space. Each field has a getter and a setter that pass the value through
 * unchanged.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell160ConfigEntity {

    private int bottomViewBottomSpace;
    private int picBottomSpace;
    /**
     * This is the only double field, so it keeps fractions such as 0.5625 and starts at 0.0. The
     * class never derives a height from it and picWidth.
     */
    private double picScale;
    private int picTitleSpace;
    private int picTopSpace;
    private int picWidth;
    private int titleTopSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getPicBottomSpace() {
        return picBottomSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
    }

    public int getPicTopSpace() {
        return picTopSpace;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setBottomViewBottomSpace(int bottomViewBottomSpace) {
        this.bottomViewBottomSpace = bottomViewBottomSpace;
    }

    public void setPicBottomSpace(int picBottomSpace) {
        this.picBottomSpace = picBottomSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
