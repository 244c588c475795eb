/*
 * Holds layout and title styling for a news cell made of a news picture, a larger shadow image, a
 * horizontal line and a title, as fourteen private fields each with a getter and a setter.
 * Spacings and the font size are ints, the two ratios are doubles, and the colour and the font are
 * strings. The class does not override toString, so printing an instance yields Object's class
 * name and hash code rather than its field values.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell303ConfigEntity {
    private int bottomViewBottomSpace;//最大阴影图底部距离cell底部的间距
    private int lineTopSpace;//水平线距离顶部阴影图间距
    private int picBottomViewSpace;//新闻图距离最大阴影图的间距
    /**
     * Left and right insets are separate fields for both the picture and the title, so the two
     * sides can differ instead of sharing one margin.
     */
    private int picLeftSpace;//新闻图距离cell左边的间距
    private int picRightSpace;//新闻图距离cell右边的间距
    /**
     * Both ratios are doubles, so fractional values such as 1.78 keep their precision, and both
     * read 0.0 until set.
     */
    private double picScale;//新闻图宽/高比例
    private int picTopSpace;//新闻图距离cell顶部的间距
    private double shadowScale;//最大阴影图宽/高比例
    private int titleBottomSpace;//标题距离hrizontalLine的间距
    /**
     * The colour and the font descriptor are stored as given, with no parsing or format check, and
     * they stay null until their setters run, so code that reads them must handle null.
     */
    private String titleColor;//标题字体颜色
    private String titleFontDescriptor;//标题字体
    /**
     * titleFontSize and every spacing int read 0 when unset, and their setters accept any int,
     * negatives included.
     */
    private int titleFontSize;//标题字体大小
    private int titleLeftSpace;//标题距离cell左边的间距
    private int titleRightSpace;//标题距离cell右边的间距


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

    public int getPicTopSpace() {
        return picTopSpace;
    }

    public double getShadowScale() {
        return shadowScale;
    }

    public int getTitleBottomSpace() {
        return titleBottomSpace;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleFontDescriptor() {
        return titleFontDescriptor;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public int getTitleLeftSpace() {
        return titleLeftSpace;
    }

    public int getTitleRightSpace() {
        return titleRightSpace;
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

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setShadowScale(double shadowScale) {
        this.shadowScale = shadowScale;
    }

    public void setTitleBottomSpace(int titleBottomSpace) {
        this.titleBottomSpace = titleBottomSpace;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleFontDescriptor(String titleFontDescriptor) {
        this.titleFontDescriptor = titleFontDescriptor;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    public void setTitleLeftSpace(int titleLeftSpace) {
        this.titleLeftSpace = titleLeftSpace;
    }

    public void setTitleRightSpace(int titleRightSpace) {
        this.titleRightSpace = titleRightSpace;
    }
}
