/*
 * Holds global style settings for news list cells as a mutable bean. It covers spacing, text
 * colors and sizes, line counts and spacing, background colors, separator sizes and colors, a font
 * descriptor, and bottom-area type and height for cells and topics. Colors and the font descriptor
 * are kept as strings and handed out unparsed, so their format is set by whoever fills and reads
 * the object. Each getter returns its stored value untouched except getHiddenBottomBar, which
 * turns a stored flag into an Android visibility constant.
 */
package com.ixbero.noah.entity;

import android.view.View;

public class NoahNewsCellGlobalConfigEntity {
    /**
     * Left and right spacing are plain ints with no unit attached here; an unset object reports 0
     * for both, as it does for every int field below.
     */
    private int xyLeftSpace;
    private int xyRightSpace;
    private String xyTitleColor;
    /**
     * A second title color sits beside the normal one, and nothing in this class chooses between
     * the two, so that choice rests with the caller.
     */
    private String xyTitleAlreadyColor;
    /**
     * Line count and the max/min font pair are independent ints; nothing here checks that min is
     * below max or that the line count is positive, so callers must cope with 0 from an unset
     * value.
     */
    private int xyTitleNumberOfLines;
    private int xyTitleMaxFont;
    private int xyTitleMinFont;
    /**
     * Line and word spacing are doubles, so fractional values pass through the setters and getters
     * intact; unset they read 0.0.
     */
    private double xyTitleMaxLineSpace;
    private double xyTitleMinLineSpace;
    private double xyTitleWordSpace;
    private int xySummaryNumberOfLines;
    private int xySourceFontSize;
    private String xySourceColor;
    private int xySummaryFontSize;
    private String xySummaryColor;
    private int xySubsidiaryFontSize;
    private String xySubsidiaryColor;
    private int xyTagFontSize;
    private String xyTagColor;
    /**
     * The border flag is kept as a raw int and returned as is, unlike the bottom-bar flag, so
     * callers interpret its values themselves.
     */
    private int xyTagShowBorder;
    private String xyPicBgColor;
    private String xyItemBackgroundColor;
    /**
     * Separator view and line heights are doubles while their colors are strings; unset they read
     * 0.0 and null.
     */
    private double xyCuttingViewHeight;
    private String xyCuttingViewColor;
    private double xyCuttingLineHeight;
    private String xyCuttingLineColor;
    /**
     * The font descriptor is an opaque string passed through unchanged; it is null when never set.
     */
    private String xyFontDescriptor;
    /**
     * Bottom type and height come in two pairs, one for news cells and one for topics, each stored
     * and returned without conversion.
     */
    private int xyNewsCellBottomType;
    private int xyNewsCellBottomHeight;
    private int xyTopicBottomType;
    private int xyTopicBottomHeight;
    /**
     * The default of 0 means a freshly built object reports the bottom bar as visible.
     */
    private int hiddenBottomBar;  // 0 显示底部栏  8 隐藏底部栏

    /**
     * Returns a View constant, not the stored flag: 0 yields View.VISIBLE and any other value
     * yields View.GONE, so a stored 8 gives GONE and a stored 4 also gives GONE rather than
     * INVISIBLE. Feeding the result back to the setter keeps the same outcome, since VISIBLE is 0
     * and GONE is not.
     */
    public int getHiddenBottomBar() {
        return hiddenBottomBar == 0 ? View.VISIBLE : View.GONE;
    }

    public String getXyCuttingLineColor() {
        return xyCuttingLineColor;
    }

    public double getXyCuttingLineHeight() {
        return xyCuttingLineHeight;
    }

    public String getXyCuttingViewColor() {
        return xyCuttingViewColor;
    }

    public double getXyCuttingViewHeight() {
        return xyCuttingViewHeight;
    }

    public String getXyFontDescriptor() {
        return xyFontDescriptor;
    }

    public String getXyItemBackgroundColor() {
        return xyItemBackgroundColor;
    }

    public int getXyLeftSpace() {
        return xyLeftSpace;
    }

    public int getXyNewsCellBottomHeight() {
        return xyNewsCellBottomHeight;
    }

    public int getXyNewsCellBottomType() {
        return xyNewsCellBottomType;
    }

    /**
     * This getter and its setter use the spelling Picbg while the field is xyPicBgColor, so
     * callers must use the Picbg spelling.
     */
    public String getXyPicbgColor() {
        return xyPicBgColor;
    }

    public int getXyRightSpace() {
        return xyRightSpace;
    }

    public String getXySourceColor() {
        return xySourceColor;
    }

    public int getXySourceFontSize() {
        return xySourceFontSize;
    }

    public String getXySubsidiaryColor() {
        return xySubsidiaryColor;
    }

    public int getXySubsidiaryFontSize() {
        return xySubsidiaryFontSize;
    }

    public String getXySummaryColor() {
        return xySummaryColor;
    }

    public int getXySummaryFontSize() {
        return xySummaryFontSize;
    }

    public int getXySummaryNumberOfLines() {
        return xySummaryNumberOfLines;
    }

    public String getXyTagColor() {
        return xyTagColor;
    }

    public int getXyTagFontSize() {
        return xyTagFontSize;
    }

    public int getXyTagShowBorder() {
        return xyTagShowBorder;
    }

    public String getXyTitleAlreadyColor() {
        return xyTitleAlreadyColor;
    }

    public String getXyTitleColor() {
        return xyTitleColor;
    }

    public int getXyTitleMaxFont() {
        return xyTitleMaxFont;
    }

    public double getXyTitleMaxLineSpace() {
        return xyTitleMaxLineSpace;
    }

    public int getXyTitleMinFont() {
        return xyTitleMinFont;
    }

    public double getXyTitleMinLineSpace() {
        return xyTitleMinLineSpace;
    }

    public int getXyTitleNumberOfLines() {
        return xyTitleNumberOfLines;
    }

    public double getXyTitleWordSpace() {
        return xyTitleWordSpace;
    }

    public int getXyTopicBottomHeight() {
        return xyTopicBottomHeight;
    }

    public int getXyTopicBottomType() {
        return xyTopicBottomType;
    }

    /**
     * Stores the raw flag unchanged; the mapping to a visibility constant happens only on read.
     */
    public void setHiddenBottomBar(int hiddenBottomBar) {
        this.hiddenBottomBar = hiddenBottomBar;
    }

    public void setXyCuttingLineColor(String xyCuttingLineColor) {
        this.xyCuttingLineColor = xyCuttingLineColor;
    }

    public void setXyCuttingLineHeight(double xyCuttingLineHeight) {
        this.xyCuttingLineHeight = xyCuttingLineHeight;
    }

    public void setXyCuttingViewColor(String xyCuttingViewColor) {
        this.xyCuttingViewColor = xyCuttingViewColor;
    }

    public void setXyCuttingViewHeight(double xyCuttingViewHeight) {
        this.xyCuttingViewHeight = xyCuttingViewHeight;
    }

    public void setXyFontDescriptor(String xyFontDescriptor) {
        this.xyFontDescriptor = xyFontDescriptor;
    }

    public void setXyItemBackgroundColor(String xyItemBackgroundColor) {
        this.xyItemBackgroundColor = xyItemBackgroundColor;
    }

    public void setXyLeftSpace(int xyLeftSpace) {
        this.xyLeftSpace = xyLeftSpace;
    }

    public void setXyNewsCellBottomHeight(int xyNewsCellBottomHeight) {
        this.xyNewsCellBottomHeight = xyNewsCellBottomHeight;
    }

    public void setXyNewsCellBottomType(int xyNewsCellBottomType) {
        this.xyNewsCellBottomType = xyNewsCellBottomType;
    }

    public void setXyPicbgColor(String xyPicBgColor) {
        this.xyPicBgColor = xyPicBgColor;
    }

    public void setXyRightSpace(int xyRightSpace) {
        this.xyRightSpace = xyRightSpace;
    }

    public void setXySourceColor(String xySourceColor) {
        this.xySourceColor = xySourceColor;
    }

    public void setXySourceFontSize(int xySourceFontSize) {
        this.xySourceFontSize = xySourceFontSize;
    }

    public void setXySubsidiaryColor(String xySubsidiaryColor) {
        this.xySubsidiaryColor = xySubsidiaryColor;
    }

    public void setXySubsidiaryFontSize(int xySubsidiaryFontSize) {
        this.xySubsidiaryFontSize = xySubsidiaryFontSize;
    }

    public void setXySummaryColor(String xySummaryColor) {
        this.xySummaryColor = xySummaryColor;
    }

    public void setXySummaryFontSize(int xySummaryFontSize) {
        this.xySummaryFontSize = xySummaryFontSize;
    }

    public void setXySummaryNumberOfLines(int xySummaryNumberOfLines) {
        this.xySummaryNumberOfLines = xySummaryNumberOfLines;
    }

    public void setXyTagColor(String xyTagColor) {
        this.xyTagColor = xyTagColor;
    }

    public void setXyTagFontSize(int xyTagFontSize) {
        this.xyTagFontSize = xyTagFontSize;
    }

    public void setXyTagShowBorder(int xyTagShowBorder) {
        this.xyTagShowBorder = xyTagShowBorder;
    }

    public void setXyTitleAlreadyColor(String xyTitleAlreadyColor) {
        this.xyTitleAlreadyColor = xyTitleAlreadyColor;
    }

    public void setXyTitleColor(String xyTitleColor) {
        this.xyTitleColor = xyTitleColor;
    }

    public void setXyTitleMaxFont(int xyTitleMaxFont) {
        this.xyTitleMaxFont = xyTitleMaxFont;
    }

    public void setXyTitleMaxLineSpace(double xyTitleMaxLineSpace) {
        this.xyTitleMaxLineSpace = xyTitleMaxLineSpace;
    }

    public void setXyTitleMinFont(int xyTitleMinFont) {
        this.xyTitleMinFont = xyTitleMinFont;
    }

    public void setXyTitleMinLineSpace(double xyTitleMinLineSpace) {
        this.xyTitleMinLineSpace = xyTitleMinLineSpace;
    }

    public void setXyTitleNumberOfLines(int xyTitleNumberOfLines) {
        this.xyTitleNumberOfLines = xyTitleNumberOfLines;
    }

    public void setXyTitleWordSpace(double xyTitleWordSpace) {
        this.xyTitleWordSpace = xyTitleWordSpace;
    }

    public void setXyTopicBottomHeight(int xyTopicBottomHeight) {
        this.xyTopicBottomHeight = xyTopicBottomHeight;
    }

    public void setXyTopicBottomType(int xyTopicBottomType) {
        this.xyTopicBottomType = xyTopicBottomType;
    }
}
