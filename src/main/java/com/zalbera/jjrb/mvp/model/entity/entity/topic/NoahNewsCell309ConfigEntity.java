/*
 * Holds layout and text-style settings for one cell style as a mutable set of fields. Each setter
 * stores its argument unchanged and each getter returns it, so a read gives back exactly what was
 * last written. No constructor is declared, so a fresh instance reports 0 for the int spacings,
 * 0.0 for both scale factors and null for the three string fields until its setters run. Apart
 * from toString, which prints all fourteen fields, no method reads any field but its own.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell309ConfigEntity {
    private int topSpace;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * Kept as a double so fractional ratios survive. No range check applies, so zero or negative
     * values are stored exactly as given.
     */
    private double picScale;

    private double shadowScale;

    private int titleLeftSpace;
    private int titleRightSpace;
    private int titleBottomSpace;
    /**
     * The font descriptor and the color are raw strings. Nothing here parses or checks their
     * format, so a malformed value only shows up in whatever code consumes it.
     */
    private String titleFontDescriptor;
    private int titleFontSize;
    private String titleColor;
    private int picBottomViewSpace;
    private int bottomSpace;
    private int playButtonWidth;

    /**
     * Accessors follow the getX/setX bean pattern, one pair per field. Values can be set and read
     * in any order, since no field depends on another.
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

    public int getPlayButtonWidth() {
        return playButtonWidth;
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

    public int getTopSpace() {
        return topSpace;
    }

    /**
     * Accepts any int, including negatives, with no clamping or validation.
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

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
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

    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;
    }

    /**
     * Both string fields are wrapped in single quotes, so an empty value prints as '' and a null
     * prints as 'null'; numbers print bare. equals and hashCode are not overridden, so two
     * instances with identical output still compare unequal.
     */
    @Override
    public String toString() {
        return "NoahNewsCell309ConfigEntity{" +
                "topSpace=" + topSpace +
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
                ", picBottomViewSpace=" + picBottomViewSpace +
                ", bottomSpace=" + bottomSpace +
                ", playButtonWidth=" + playButtonWidth +
                '}';
    }
}
