/*
 * Holds layout and text styling for a news cell with a news picture, a shadow image, a title and a
 * bottom view, as eighteen private fields each with one getter and one setter. Besides the title
 * it carries a second text style, made up of the subsidiary colour, font and size, plus two
 * icon-related spacings and an explicit bottom view height. Getters return exactly what the
 * setters stored, and nothing here is computed or validated.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell305ConfigEntity {

    /**
     * Every int spacing defaults to 0, and the setters accept any int, negatives included.
     */
    private int picLeftSpace;//新闻处距离cell左边的间距
    private int picRightSpace;//新闻处距离cell右边的间距
    /**
     * picScale and shadowScale are the only doubles, and both read 0.0 until set and keep
     * fractional values unrounded.
     */
    private double picScale;// 新闻图宽/高比例
    private int picTopSpace;//新闻图距离cell顶部的间距
    private double shadowScale;//最大阴影图宽/高比例
    private int titleRightSpace;//标题距离cell右边的间距
    private int titleLeftSpace;//标题距离cell左上角的间距
    private int titleFontSize;//标题字体大小
    /**
     * titleFontDescriptor and titleColor are strings stored without parsing, and they are null
     * until set.
     */
    private String titleFontDescriptor;//标题字体
    private String titleColor;//标题颜色
    private int bottomSpace;//bottomView距离cell底部的间距
    /**
     * This is the only cell config in this package with a height field; the others give spacings
     * alone.
     */
    private int bottomViewHeight;//infoView高度
    private int iconPaddingSpace;//粉丝icon与粉丝数距离水平方向的间距
    private int iconTimeSpace;//文字内容包括粉丝icon和时间
    /**
     * The subsidiary colour, size and font form a second text style parallel to titleColor,
     * titleFontSize and titleFontDescriptor and are set independently of it; the two strings start
     * null and the size starts at 0.
     */
    private String subsidiaryFontColor;
    private int subsidiaryFontSize;
    private String subsidiaryFontDescriptor;
    /**
     * titleBottomSpace is declared last but printed directly after titleRightSpace by toString.
     */
    private int titleBottomSpace;

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getBottomViewHeight() {
        return bottomViewHeight;
    }

    public int getIconPaddingSpace() {
        return iconPaddingSpace;
    }

    public int getIconTimeSpace() {
        return iconTimeSpace;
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

    public String getSubsidiaryFontColor() {
        return subsidiaryFontColor;
    }

    public String getSubsidiaryFontDescriptor() {
        return subsidiaryFontDescriptor;
    }

    public int getSubsidiaryFontSize() {
        return subsidiaryFontSize;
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

    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    public void setBottomViewHeight(int bottomViewHeight) {
        this.bottomViewHeight = bottomViewHeight;
    }

    public void setIconPaddingSpace(int iconPaddingSpace) {
        this.iconPaddingSpace = iconPaddingSpace;
    }

    public void setIconTimeSpace(int iconTimeSpace) {
        this.iconTimeSpace = iconTimeSpace;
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

    public void setSubsidiaryFontColor(String subsidiaryFontColor) {
        this.subsidiaryFontColor = subsidiaryFontColor;
    }

    public void setSubsidiaryFontDescriptor(String subsidiaryFontDescriptor) {
        this.subsidiaryFontDescriptor = subsidiaryFontDescriptor;
    }

    public void setSubsidiaryFontSize(int subsidiaryFontSize) {
        this.subsidiaryFontSize = subsidiaryFontSize;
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

    /**
     * Prints every field in an order different from declaration, starting with picTopSpace, and
     * quotes the three string fields, so an unset one appears as, for example,
     * subsidiaryFontColor='null'; a picScale of 0.5625 prints as picScale=0.5625.
     */
    @Override
    public String toString() {
        return "NoahNewsCell305ConfigEntity{" +
                "picTopSpace=" + picTopSpace +
                ", picLeftSpace=" + picLeftSpace +
                ", picRightSpace=" + picRightSpace +
                ", picScale=" + picScale +
                ", shadowScale=" + shadowScale +
                ", titleLeftSpace=" + titleLeftSpace +
                ", titleRightSpace=" + titleRightSpace +
                ", titleBottomSpace=" + titleBottomSpace +
                ", titleFontDescriptor='" + titleFontDescriptor + '\'' +
                ", titleFontSize=" + titleFontSize +
                ", titleColor='" + titleColor + '\'' +
                ", bottomSpace=" + bottomSpace +
                ", bottomViewHeight=" + bottomViewHeight +
                ", iconPaddingSpace=" + iconPaddingSpace +
                ", iconTimeSpace=" + iconTimeSpace +
                ", subsidiaryFontDescriptor='" + subsidiaryFontDescriptor + '\'' +
                ", subsidiaryFontSize=" + subsidiaryFontSize +
                ", subsidiaryFontColor='" + subsidiaryFontColor + '\'' +
                '}';
    }
}
