/*
 * Holds spacing, text color, font size and line-limit settings for a news cell with a title, a
 * subtitle and a tag. Each field is read through a getter, and each setter simply stores its
 * argument. Nothing is validated or derived.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell114ConfigEntity {

    /**
     * All fields start at Java defaults until a setter is called: 0 for the ints and null for the
     * two color strings.
     */
    private int bottomSpace;
    private int insideSpace;
    private String subTitleColor;
    private int subTitleFontSize;
    /**
     * This line limit is a plain int with no lower bound, so 0 or a negative number is stored and
     * returned as is.
     */
    private int subTitleMaxLines;
    private int tagPadding;
    private int titleBottomSpace;
    private String titleFontColor;
    private int titleFontSize;
    private int titleMaxLines;
    private int topSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getInsideSpace() {
        return insideSpace;
    }

    public String getSubTitleColor() {
        return subTitleColor;
    }

    public int getSubTitleFontSize() {
        return subTitleFontSize;
    }

    public int getSubTitleMaxLines() {
        return subTitleMaxLines;
    }

    public int getTagPadding() {
        return tagPadding;
    }

    public int getTitleBottomSpace() {
        return titleBottomSpace;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public int getTitleMaxLines() {
        return titleMaxLines;
    }

    public int getTopSpace() {
        return topSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public void setInsideSpace(int insideSpace) {
        this.insideSpace = insideSpace;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setSubTitleFontSize(int subTitleFontSize) {
        this.subTitleFontSize = subTitleFontSize;
    }

    public void setSubTitleMaxLines(int subTitleMaxLines) {
        this.subTitleMaxLines = subTitleMaxLines;
    }

    public void setTagPadding(int tagPadding) {
        this.tagPadding = tagPadding;
    }

    public void setTitleBottomSpace(int titleBottomSpace) {
        this.titleBottomSpace = titleBottomSpace;
    }

    /**
     * The color string is kept verbatim, so "#333333" passed here is exactly what
     * getTitleFontColor returns.
     */
    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }
}
