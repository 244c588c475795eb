/*
 * Holds spacing values for one news cell layout, covering the title, the picture above and below
 * it, and the bottom view, plus a picture width and ratio. Setters store values as given and
 * getters return them, with no validation, so unset ints read 0 and the ratio reads 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell102ConfigEntity {
    private int titleTopSpace;
    private int picTopSpace;
    private int picBottomSpace;
    private int picTitleSpace;
    private int picWidth;
    /**
     * Unset, this reads 0.0; in Java a width of 300 divided by 0.0 gives Infinity rather than an
     * exception, so a caller deriving a height from it should check for zero first.
     */
    private double picScale;//宽高比
    private int bottomViewBottomSpace;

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
