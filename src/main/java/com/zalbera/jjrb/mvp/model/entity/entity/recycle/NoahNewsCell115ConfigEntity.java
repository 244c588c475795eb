/*
 * Holds layout values for a news cell: an edge inset and spacing between items; a picture's width,
 * scale and top offset; and a subtitle's font, color, height and side space. Every field pairs
 * with a getter and a setter that pass the value straight through, with no checks and no computed
 * results.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell115ConfigEntity {

    private int leftEdgeInsets;
    private int minimumInteritemSpacing;
    /**
     * picScale is the only double field. It keeps fractions such as 1.5 and starts at 0.0, and the
     * class itself never combines it with picWidth.
     */
    private double picScale;
    private int picTopSpace;
    private int picWidth;
    private String subTitleColor;
    /**
     * The font descriptor and color are opaque strings that nothing here interprets, and they stay
     * null until set.
     */
    private String subTitleFontDescriptor;
    private int subTitleFontSize;
    private int subTitleHeight;
    /**
     * Like every int field, this starts at 0 because no constructor sets defaults. A negative
     * value is stored as given.
     */
    private int subTitleSideSpace;
    private int titleTopSpace;

    public int getLeftEdgeInsets() {
        return leftEdgeInsets;
    }

    public int getMinimumInteritemSpacing() {
        return minimumInteritemSpacing;
    }

    public double getPicScale() {
        return picScale;
    }

    public int getPicTopSpace() {
        return picTopSpace;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public String getSubTitleFontDescriptor() {
        return subTitleFontDescriptor;
    }

    public int getSubTitleFontSize() {
        return subTitleFontSize;
    }

    public int getSubTitleHeight() {
        return subTitleHeight;
    }

    public int getSubTitleSideSpace() {
        return subTitleSideSpace;
    }

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setLeftEdgeInsets(int leftEdgeInsets) {
        this.leftEdgeInsets = leftEdgeInsets;
    }

    public void setMinimumInteritemSpacing(int minimumInteritemSpacing) {
        this.minimumInteritemSpacing = minimumInteritemSpacing;
    }

    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleFontDescriptor(String subTitleFontDescriptor) {
        this.subTitleFontDescriptor = subTitleFontDescriptor;
    }

    public void setSubTitleFontSize(int subTitleFontSize) {
        this.subTitleFontSize = subTitleFontSize;
    }

    public void setSubTitleHeight(int subTitleHeight) {
        this.subTitleHeight = subTitleHeight;
    }

    public void setSubTitleSideSpace(int subTitleSideSpace) {
        this.subTitleSideSpace = subTitleSideSpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
