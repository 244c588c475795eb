/*
 * Holds spacing values for one news cell layout that places a title, a picture, a summary and a
 * bottom view, with a line offset and a picture ratio. Each setter stores its argument unchanged
 * and each getter returns it. Nothing is derived or validated, so unset ints read 0 and the ratio
 * reads 0.0, and callers receive exactly what was last set.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell103ConfigEntity {
    private int titleTopSpace;
    private int picTitleSpace;
    private int picSummarySpace;
    /**
     * The only double here, so a ratio such as 1.5 keeps its fraction while the int spaces hold
     * whole numbers only.
     */
    private double picScale;
    private int summaryBottomViewSpace;
    private int picBottomViewSpace;
    private int bottomViewBottomSpace;
    /**
     * Read and written only through its own getter and setter; no other value in the class depends
     * on it.
     */
    private int lineTopSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getPicBottomViewSpace() {
        return picBottomViewSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicSummarySpace() {
        return picSummarySpace;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
    }

    public int getSummaryBottomViewSpace() {
        return summaryBottomViewSpace;
    }

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setBottomViewBottomSpace(int bottomViewBottomSpace) {
        this.bottomViewBottomSpace = bottomViewBottomSpace;
    }

    public void setLineTopSpace(int lineTopSpace) {
        this.lineTopSpace = lineTopSpace;
    }

    public void setPicBottomViewSpace(int picBottomViewSpace) {
        this.picBottomViewSpace = picBottomViewSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicSummarySpace(int picSummarySpace) {
        this.picSummarySpace = picSummarySpace;
    }

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setSummaryBottomViewSpace(int summaryBottomViewSpace) {
        this.summaryBottomViewSpace = summaryBottomViewSpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
