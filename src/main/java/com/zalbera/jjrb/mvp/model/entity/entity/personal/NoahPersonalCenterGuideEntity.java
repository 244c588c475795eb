/*
 * Holds layout values for a guide view: an image padding, a text color and size, four side
 * paddings and a view height. The class has no constructor or setters, so each getter returns the
 * field's Java default unless something outside the class fills the private fields.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.personal;

public class NoahPersonalCenterGuideEntity {

    private int imagePadding;
    /**
     * Kept as a String, so it stays null when never filled; a caller that parses it as a color
     * must handle null.
     */
    private String textColor;
    private int textSize;

    private int topPadding;
    private int bottomPadding;
    private int leftPadding;
    private int rightPadding;

    private int viewHeight;

    public int getImagePadding() {
        return imagePadding;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTopPadding() {
        return topPadding;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
