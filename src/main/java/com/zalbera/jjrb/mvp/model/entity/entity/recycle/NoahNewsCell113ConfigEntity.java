/*
 * Holds layout and styling settings for one kind of news cell: spacing around a picture, the
 * picture's scale, and the size, color, border, font and position values of a tag. It is a plain
 * mutable holder with no logic. Each private field has a matching getter and setter that read or
 * overwrite it directly, so values can be set in any order and read back unchanged.
 */
package com.zalbera.jjrb.mvp.model.entity.entity.recycle;

public class NoahNewsCell113ConfigEntity {

    /**
     * The picture margins cover four sides. Like every int field here, each is 0 until its setter
     * runs, because the class declares no constructor or initializer.
     */
    private int picBottomSpace;
    private int picLeftSpace;
    private int picRightSpace;
    /**
     * This is one of the two double fields in the class, so it can hold a fraction such as 0.75
     * that an int field could not. It starts at 0.0, and nothing checks that it is positive.
     */
    private double picScale;
    private int picTopSpace;
    /**
     * The value is stored with no range check, so a caller may pass 1.5 or -0.2 and read the same
     * value back from getTagBgAlpha.
     */
    private double tagBgAlpha;
    /**
     * Color and font values are kept as raw strings and nothing here parses them. An unset one is
     * returned as null, and any text that was set is returned as given.
     */
    private String tagBgColor;
    private String tagBorderColor;
    private int tagBorderWidth;
    private int tagBottomSpace;
    private int tagCornerRadius;
    private String tagFontDescriptor;
    private int tagFontSize;
    private int tagHeight;
    private int tagRightSpace;
    private String tagTextColor;
    /**
     * This field is separate from tagTopSpace and has its own accessors, so setting one leaves the
     * other untouched.
     */
    private int tagTopLocation;
    private int tagTopSpace;
    private int tagWidth;

    public int getPicBottomSpace() {
        return picBottomSpace;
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

    public double getTagBgAlpha() {
        return tagBgAlpha;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagBorderColor() {
        return tagBorderColor;
    }

    public int getTagBorderWidth() {
        return tagBorderWidth;
    }

    public int getTagBottomSpace() {
        return tagBottomSpace;
    }

    public int getTagCornerRadius() {
        return tagCornerRadius;
    }

    public String getTagFontDescriptor() {
        return tagFontDescriptor;
    }

    public int getTagFontSize() {
        return tagFontSize;
    }

    public int getTagHeight() {
        return tagHeight;
    }

    public int getTagRightSpace() {
        return tagRightSpace;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public int getTagTopLocation() {
        return tagTopLocation;
    }

    public int getTagTopSpace() {
        return tagTopSpace;
    }

    public int getTagWidth() {
        return tagWidth;
    }

    public void setPicBottomSpace(int picBottomSpace) {
        this.picBottomSpace = picBottomSpace;
    }

    public void setPicLeftSpace(int picLeftSpace) {
        this.picLeftSpace = picLeftSpace;
    }

    public void setPicRightSpace(int picRightSpace) {
        this.picRightSpace = picRightSpace;
    }

    /**
     * The previous scale is overwritten with no rounding, so after setPicScale(0.5625),
     * getPicScale returns exactly 0.5625.
     */
    public void setPicScale(double picScale) {
        this.picScale = picScale;
    }

    public void setPicTopSpace(int picTopSpace) {
        this.picTopSpace = picTopSpace;
    }

    public void setTagBgAlpha(double tagBgAlpha) {
        this.tagBgAlpha = tagBgAlpha;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    public void setTagBorderColor(String tagBorderColor) {
        this.tagBorderColor = tagBorderColor;
    }

    public void setTagBorderWidth(int tagBorderWidth) {
        this.tagBorderWidth = tagBorderWidth;
    }

    public void setTagBottomSpace(int tagBottomSpace) {
        this.tagBottomSpace = tagBottomSpace;
    }

    public void setTagCornerRadius(int tagCornerRadius) {
        this.tagCornerRadius = tagCornerRadius;
    }

    public void setTagFontDescriptor(String tagFontDescriptor) {
        this.tagFontDescriptor = tagFontDescriptor;
    }

    public void setTagFontSize(int tagFontSize) {
        this.tagFontSize = tagFontSize;
    }

    public void setTagHeight(int tagHeight) {
        this.tagHeight = tagHeight;
    }

    public void setTagRightSpace(int tagRightSpace) {
        this.tagRightSpace = tagRightSpace;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public void setTagTopLocation(int tagTopLocation) {
        this.tagTopLocation = tagTopLocation;
    }

    public void setTagTopSpace(int tagTopSpace) {
        this.tagTopSpace = tagTopSpace;
    }

    public void setTagWidth(int tagWidth) {
        this.tagWidth = tagWidth;
    }
}
