/*
 * Holds seven layout values for a news cell: top, bottom and inside spacing, the bottom view's
 * bottom space, and a picture's height, width and scale. Each setter stores its argument and each
 * getter returns it. The only logic is toString, which builds a text summary.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell159ConfigEntity {

    private int bottomSpace;
    private int bottomViewBottomSpace;
    private int insideSpace;
    /**
     * picHeight and picScale are both stored, and nothing here keeps them consistent with
     * picWidth, so each is set and read on its own.
     */
    private int picHeight;
    private double picScale;
    private int picWidth;
    private int topSpace;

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

    /**
     * Concatenates insideSpace, topSpace, picWidth, picScale and bottomSpace in that order. For
     * example, values of 8, 12, 110, 0.75 and 12 give "insideSpace=8, topSpace=12, picWidth=110,
     * picScale=0.75, bottomSpace=12" inside the braces, and a scale of 1 prints as 1.0.
     */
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
