/*
 * Holds the same kind of mutable layout and text-style settings as the 309 config. Here
 * picTopSpace replaces topSpace and titleTopSpace replaces titleBottomSpace, while the other
 * twelve fields keep the same names and types. Each setter stores its argument unchanged and each
 * getter returns it. A fresh instance holds 0, 0.0 or null until set, because no constructor
 * assigns defaults.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell310ConfigEntity {
    private int picTopSpace;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * Both scale fields are doubles with no bounds, so a value such as 0.5625 is kept exactly. A
     * zero or negative value is also accepted without complaint.
     */
    private double picScale;
    private double shadowScale;
    private int titleLeftSpace;
    private int titleRightSpace;
    private int titleTopSpace;
    /**
     * The title font and color stay as unparsed strings. They are null until set, so a reader that
     * skips the null case will fail on a fresh instance.
     */
    private String titleFontDescriptor;
    private int titleFontSize;
    private String titleColor;
    private int picBottomViewSpace;
    private int bottomSpace;
    private int playButtonWidth;

    /**
     * Getters return the stored field directly and do no computation or lookup.
     */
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

    public int getPlayButtonWidth() {
        return playButtonWidth;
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

    /**
     * Setters accept any int without clamping, so negative spacings are stored as given.
     */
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

    /**
     * picTopSpace is independent of titleTopSpace, and changing one never adjusts the other.
     */
    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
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
     * Output lists the fields in declaration order, so picTopSpace comes first. String fields are
     * single-quoted so that an empty value and a null can both be seen. Identity-based equals is
     * inherited unchanged.
     */
    @Override
    public String toString() {
        return "NoahNewsCell310ConfigEntity{" +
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
                ", playButtonWidth=" + playButtonWidth +
                '}';
    }
}
