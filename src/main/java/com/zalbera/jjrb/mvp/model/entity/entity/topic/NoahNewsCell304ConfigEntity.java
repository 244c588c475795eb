/*
 * Holds layout and title styling for a news cell with a news picture, a shadow image, a title and
 * a bottom view, as thirteen private fields with one getter and one setter each. Unlike the 303
 * variant it places the title with titleTopSpace, has no line spacing fields, and closes the
 * layout with a single bottomSpace. Getters and setters are grouped apart, each group in
 * alphabetical order rather than field order.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell304ConfigEntity {
    /**
     * The integer spacings and titleFontSize default to 0, and their setters copy any int,
     * negatives included, with no check.
     */
    private int picTopSpace;//新闻图距离cell顶部的间距
    private int picLeftSpace;//新闻图距离cell左边的间距
    private int picRightSpace;//新闻图距离cell右边的间距
    /**
     * Both ratios are doubles that read 0.0 until set, and any fractional value is kept unrounded.
     */
    private double picScale;//新闻图宽/高比例
    private double shadowScale;//阴影图宽/高比例
    private int titleLeftSpace;//标题距离cell左边的间距
    private int titleRightSpace;//标题距离cell右边的间距
    private int titleTopSpace;//标题距离cell顶部的间距
    /**
     * The font descriptor and the colour are plain strings, stored unchecked and null until set.
     */
    private String titleFontDescriptor;//标题字体
    private int titleFontSize;//标题字体大小
    private String titleColor;//标题颜色
    private int picBottomViewSpace;//新闻图距离BottomView的间距
    private int bottomSpace;//bottomView距离cell底部的间距

    public int getBottomSpace() {
        return bottomSpace;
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

    public int getTitleTopSpace() {
        return titleTopSpace;
    }

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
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

    public void setTitleTopSpace(int titleTopSpace) {
        this.titleTopSpace = titleTopSpace;
    }

    /**
     * Lists the fields in declaration order and wraps the two string fields in single quotes, so
     * with nothing set the colour shows as titleColor='null'; a picScale of 1.5 shows as
     * picScale=1.5, while 2 shows as picScale=2.0.
     */
    @Override
    public String toString() {
        return "NoahNewsCell304ConfigEntity{" +
                "picTopSpace=" + picTopSpace +
                ", picLeftSpace=" + picLeftSpace +
                ", picRightSpace=" + picRightSpace +
                ", picScale=" + picScale +
                ", shadowScale=" + shadowScale +
                ", titleLeftSpace=" + titleLeftSpace +
                ", titleRightSpace=" + titleRightSpace +
                ", titleTopSpace=" + titleTopSpace +
                ", titleFontDescriptor='" + titleFontDescriptor + '\'' +
                ", titleFontSize=" + titleFontSize +
                ", titleColor='" + titleColor + '\'' +
                ", picBottomViewSpace=" + picBottomViewSpace +
                ", bottomSpace=" + bottomSpace +
                '}';
    }
}
