/*
 * Holds spacing and sizing values for a news cell with a picture, a shadow image, a line, a title,
 * a summary and a play button, as eleven private fields each with a getter and a setter. Unlike
 * the 303 variant it has no colour or font fields, only ints plus one double ratio. It does not
 * override toString, so printing an instance shows Object's class name and hash code.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell307ConfigEntity {
    private int bottomViewBottomSpace; //最大阴影图底部距离cell底部的间距
    private int lineTopSpace; //水平线距离顶部阴影图间距
    private int picBottomViewSpace; //新闻图距离最大阴影图的间距
    private int picLeftSpace; //新闻图距离cell左边的间距
    private int picRightSpace; //新闻图距离cell右边的间距
    /**
     * picScale is the only double and reads 0.0 until set, while the ten int fields read 0.
     */
    private double picScale; //新闻图宽/高比例
    /**
     * picTitleSpace, picSummarySpace and titleSummarySpace are independent values with nothing
     * here tying them together, so a caller that changes one must set the others itself.
     */
    private int picSummarySpace; //贴文摘要距离新闻图的间距
    private int picTitleSpace; //贴文标题距离新闻图的间距
    /**
     * Setters store any int, zero or negative included, with no check.
     */
    private int playButtonWidth; //播放按钮的宽度
    private int titleSummarySpace; //摘要距离标题的间距
    private int titleTopSpace; //标题距上部的空间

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
