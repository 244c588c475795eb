/*
 * Holds a larger set of mutable layout and text-style settings than the 309 and 310 configs. It
 * keeps the picture, shadow and title fields of the 309 config, except that picTopSpace replaces
 * topSpace and picBottomViewSpace is dropped. It adds a bottom view height, two icon spacings and
 * a second text style (font descriptor, size and color). Every setter stores its argument
 * unchanged and every getter returns it. With no constructor declared, the nineteen fields start
 * at 0, 0.0 or null.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.topic;

public class NoahNewsCell311ConfigEntity {
    private int picTopSpace;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * Scale values are doubles with no bounds check, so fractions, zero and negatives are all
     * stored as given.
     */
    private double picScale;
    private double shadowScale;
    private int titleLeftSpace;
    private int titleRightSpace;
    private int titleBottomSpace;
    /**
     * The title font descriptor and the title color are plain strings that nothing here parses.
     * They stay null until set.
     */
    private String titleFontDescriptor;
    private int titleFontSize;
    private String titleColor;
    private int bottomSpace;
    /**
     * bottomViewHeight is an int that defaults to 0. Unlike the spacing fields of the other two
     * configs, it is separate from bottomSpace, and setting one does not change the other.
     */
    private int bottomViewHeight;
    /**
     * The two icon spacings are independent ints. Neither is derived from the other or from any
     * font size.
     */
    private int iconPaddingSpace;
    private int iconTimeSpace;
    /**
     * A second text style built from the same three parts as the title style: descriptor, size and
     * color. Each part is set on its own, so any of them can remain at its default of null or 0
     * while the others are filled in.
     */
    private String subsidiaryFontDescriptor;
    private int subsidiaryFontSize;
    private String subsidiaryFontColor;
    private int playButtonWidth;

    /**
     * Getters return the stored field directly and never compute or substitute a fallback, so an
     * unset string comes back as null.
     */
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

    public int getPlayButtonWidth() {
        return playButtonWidth;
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

    /**
     * Setters accept any value, negatives and nulls included, without validation or side effects.
     */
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

    public void setPlayButtonWidth(int playButtonWidth) {
        this.playButtonWidth = playButtonWidth;
    }

    public void setShadowScale(double shadowScale) {
        this.shadowScale = shadowScale;
    }

    /**
     * The subsidiary color is stored as the raw string passed in, and an empty string is kept as
     * is.
     */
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
     * All nineteen fields are printed in declaration order, and the four string fields are
     * single-quoted so that '' and 'null' can both be seen. equals and hashCode stay
     * identity-based, so matching output does not mean two objects compare equal.
     */
    @Override
    public String toString() {
        return "NoahNewsCell311ConfigEntity{" +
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
                ", playButtonWidth=" + playButtonWidth +
                '}';
    }
}
