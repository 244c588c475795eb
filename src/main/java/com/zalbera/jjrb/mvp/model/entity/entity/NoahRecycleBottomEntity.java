/*
 * Mutable holder for four int layout measurements of a bottom area, each with a plain getter and
 * setter. Nothing is validated, so any value, negative included, is stored as given, and every
 * field reads 0 until it is set.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

public class NoahRecycleBottomEntity {
    private int borderWidth;//边框宽度
    private int bottomInsideSpace;
    private int bottomHeight;//底部的高度
    private int sourceHorizontalPadding;

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBottomHeight() {
        return bottomHeight;
    }

    public int getBottomInsideSpace() {
        return bottomInsideSpace;
    }

    public int getSourceHorizontalPadding() {
        return sourceHorizontalPadding;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setBottomInsideSpace(int bottomInsideSpace) {
        this.bottomInsideSpace = bottomInsideSpace;
    }

    public void setSourceHorizontalPadding(int sourceHorizontalPadding) {
        this.sourceHorizontalPadding = sourceHorizontalPadding;
    }
}
