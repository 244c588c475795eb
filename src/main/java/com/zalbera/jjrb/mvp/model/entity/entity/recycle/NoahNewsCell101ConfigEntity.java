/*
 * Holds spacing and picture-size values for one news cell layout. Each setter stores its argument
 * unchanged and each getter returns it, with no range checks and no derived values. Every field
 * starts at 0 or 0.0 until set.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell101ConfigEntity {
    private int insideSpace;
    private int topSpace;
    private int picWidth;
    private double picScale;
    private int bottomSpace;
    private int bottomViewBottomSpace;
    /**
     * Stored on its own: calling setPicWidth or setPicScale leaves this value as it was, so it
     * changes only through setPicHeight.
     */
    private int picHeight;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getInsideSpace() {
        return insideSpace;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public double getPicScale() {
        return picScale;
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

    public void setBottomViewBottomSpace(int bottomViewBottomSpace) {
        this.bottomViewBottomSpace = bottomViewBottomSpace;
    }

    public void setInsideSpace(int insideSpace) {
        this.insideSpace = insideSpace;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    @Override
    public String toString() {
        return "NewsCellSingleConfigEntity{" +
                "insideSpace=" + insideSpace +
                ", topSpace=" + topSpace +
                ", picWidth=" + picWidth +
                ", picScale=" + picScale +
                ", bottomSpace=" + bottomSpace +
                '}';
    }
}
