/*
 * Holds spacing values for one news cell layout with a title, pictures and a bottom view, plus a
 * line offset, a space between pictures and a picture ratio. Each setter stores its argument
 * unchanged and each getter returns it. Unset ints read 0 and the ratio reads 0.0.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell111ConfigEntity {
    private int picBottomViewSpace;//图片和底部视图的间距
    private int titleTopSpace;
    private int picTitleSpace;//title和图片的间距
    /**
     * A double that keeps fractions such as 1.5; no other field here is computed from it.
     */
    private double picScale;
    private int bottomViewBottomSpace;
    private int lineTopSpace;
    /**
     * Set and read only through its own accessors; it is independent of picTitleSpace and
     * picBottomViewSpace.
     */
    private int picPicSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getPicBottomViewSpace() {
        return picBottomViewSpace;
    }

    public int getPicPicSpace() {
        return picPicSpace;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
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

    public void setPicPicSpace(int picPicSpace) {
        this.picPicSpace = picPicSpace;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTitleSpace(int picTitleSpace) {
        this.picTitleSpace = picTitleSpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
