/*
 * Stores four int dimensions for a bottom area (border width, height, inner vertical spacing and
 * the source view's horizontal padding), with no validation or unit conversion.
 */
package com.ixbero.noah.entity;

public class NoahRecycleBottomEntity {
    /**
     * All four read 0 until set, so a fresh object describes a bottom with no border, height or
     * padding.
     */
    private int borderWidth;  // 边线宽度
    private int bottomHeight;  // 底部高度
    private int bottomInsideSpace;  // 底部内部上下间距
    private int sourceHorizontalPadding; // 来源View左右padding值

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
