/*
 * Holds the largest set of layout values among these cell settings: a border color and width; an
 * edge inset and item spacing; picture margins, width, scale and top offset; a line offset, a
 * bottom margin and a shadow height; and subtitle font, color, height and spacing on four sides.
 * Like the others it is a passive holder in which each setter overwrites one field and each getter
 * returns it. There are no rules between fields, so callers may fill it in any order.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell116ConfigEntity {

    /**
     * The border color is a raw string that is never parsed here, and getBorderColor returns null
     * until setBorderColor runs.
     */
    private String borderColor;
    /**
     * Like every int field, the border width is 0 until set. Nothing ties it to borderColor, so a
     * width with a null color, or a color with zero width, is accepted.
     */
    private int borderWidth;
    private int leftEdgeInsets;
    private int lineTopSpace;
    private int marginBottomSpace;
    private int minimumInteritemSpacing;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * This is the one double field, and a value such as 0.5625 is kept exactly as passed. The int
     * fields can hold only whole numbers.
     */
    private double picScale;
    private int picTopSpace;
    private int picWidth;
    /**
     * The value is stored with no lower bound, so after setShadowHeight(-4), getShadowHeight
     * returns -4.
     */
    private int shadowHeight;
    private int subTitleBottomSpace;
    private String subTitleColor;
    /**
     * The font descriptor string is stored verbatim and starts as null.
     */
    private String subTitleFontDescriptor;
    private int subTitleFontSize;
    private int subTitleHeight;
    /**
     * The subtitle has four separate spacing fields (left, right, top and bottom), each set and
     * read on its own, and setting one never changes another.
     */
    private int subTitleLeftSpace;
    private int subTitleRightSpace;
    private int subTitleTopSpace;
    private int titleTopSpace;

    public String getBorderColor() {
        return borderColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getLeftEdgeInsets() {
        return leftEdgeInsets;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getMarginBottomSpace() {
        return marginBottomSpace;
    }

    public int getMinimumInteritemSpacing() {
        return minimumInteritemSpacing;
    }

    public int getPicLeftSpace() {
        return picLeftSpace;
    }

    public int getPicRightSpace() {
        return picRightSpace;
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

    public int getShadowHeight() {
        return shadowHeight;
    }

    public int getSubTitleBottomSpace() {
        return subTitleBottomSpace;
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

    public int getSubTitleLeftSpace() {
        return subTitleLeftSpace;
    }

    public int getSubTitleRightSpace() {
        return subTitleRightSpace;
    }

    public int getSubTitleTopSpace() {
        return subTitleTopSpace;
    }

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setLeftEdgeInsets(int leftEdgeInsets) {
        this.leftEdgeInsets = leftEdgeInsets;
    }

    public void setLineTopSpace(int lineTopSpace) {
        this.lineTopSpace = lineTopSpace;
    }

    public void setMarginBottomSpace(int marginBottomSpace) {
        this.marginBottomSpace = marginBottomSpace;
    }

    public void setMinimumInteritemSpacing(int minimumInteritemSpacing) {
        this.minimumInteritemSpacing = minimumInteritemSpacing;
    }

    public void setPicLeftSpace(int picLeftSpace) {
        this.picLeftSpace = picLeftSpace;
    }

    public void setPicRightSpace(int picRightSpace) {
        this.picRightSpace = picRightSpace;
    }

    /**
     * The earlier scale is replaced outright with no rounding or clamping, so a scale of 0.0 or
     * below is kept.
     */
    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
    }

    public void setSubTitleBottomSpace(int subTitleBottomSpace) {
        this.subTitleBottomSpace = subTitleBottomSpace;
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

    public void setSubTitleLeftSpace(int subTitleLeftSpace) {
        this.subTitleLeftSpace = subTitleLeftSpace;
    }

    public void setSubTitleRightSpace(int subTitleRightSpace) {
        this.subTitleRightSpace = subTitleRightSpace;
    }

    public void setSubTitleTopSpace(int subTitleTopSpace) {
        this.subTitleTopSpace = subTitleTopSpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
