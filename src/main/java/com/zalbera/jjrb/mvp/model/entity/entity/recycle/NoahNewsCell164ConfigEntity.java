/*
 * Holds eleven layout values for a news cell with a picture, title, summary, bottom view, line and
 * play button. These are the picture margins and scale; the gaps between picture, title, summary
 * and bottom view; the title's and line's top offsets; the bottom view's bottom space; and the
 * play button's width. It is a passive holder whose setters overwrite fields and whose getters
 * return them, with no validation and no derived values.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell164ConfigEntity {

    private int bottomViewBottomSpace;
    private int lineTopSpace;
    /**
     * The picture-to-bottom-view, picture-to-summary, picture-to-title and title-to-summary gaps
     * are four independent fields. The class never adds or compares them, so each must be set
     * separately.
     */
    private int picBottomViewSpace;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * picScale keeps fractions such as 0.5625 and starts at 0.0, just as the int fields start at
     * 0.
     */
    private double picScale;
    private int picSummarySpace;
    private int picTitleSpace;
    /**
     * The value is stored with no range check, so a width of 0 is returned as 0.
     */
    private int playButtonWidth;
    private int titleSummarySpace;
    private int titleTopSpace;

    public int getBottomViewBottomSpace() {
        return bottomViewBottomSpace;
    }

    public int getLineTopSpace() {
        return lineTopSpace;
    }

    public int getPicBottomViewSpace() {
        return picBottomViewSpace;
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

    public int getPicSummarySpace() {
        return picSummarySpace;
    }

    public int getPicTitleSpace() {
        return picTitleSpace;
    }

    public int getPlayButtonWidth() {
        return playButtonWidth;
    }

    public int getTitleSummarySpace() {
        return titleSummarySpace;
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

    public void setPicLeftSpace(int picLeftSpace) {
        this.picLeftSpace = picLeftSpace;
    }

    public void setPicRightSpace(int picRightSpace) {
        this.picRightSpace = picRightSpace;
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

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
    }

    public void setTitleSummarySpace(int titleSummarySpace) {
        this.titleSummarySpace = titleSummarySpace;
    }

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }
}
