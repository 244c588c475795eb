/*
 * Carries the shared styling values for news cells: side spacing, bottom heights and types, line
 * counts, font sizes, colours, and ranges for title font size and line spacing. Apart from the
 * bottom-bar flag, each getter and setter passes its value through unchanged, and colours are
 * stored as strings that nothing here parses or validates. Unset ints and doubles read as 0 and
 * unset strings as null, so a caller that applies a value straight to a view gets zero sizes or a
 * null colour for anything the configuration omitted.
 */
package com.zalbera.jjrb.mvp.model.entity.entity;

import android.view.View;

/**
 * Desc  :  全局配置
 */
public class NoahNewsCellGlobalConfigEntity {

    /**
     * Starts at 0 so that an instance whose flag is never set reports the bottom bar as shown.
     */
    private int hiddenBottomBar = 0;
    private String xyItemBackgroundColor;
    private int xyLeftSpace;
    private int xyNewsCellBottomHeight;
    private int xyNewsCellBottomType;
    private int xyRightSpace;
    private int xySummaryNumberOfLines;
    /**
     * The cutting view and line heights are doubles while the other heights are ints, so
     * fractional values survive here; a caller casting to int truncates them, turning 0.5 into 0.
     */
    private double xyCuttingViewHeight;
    private int xySourceFontSize;
    private double xyCuttingLineHeight;
    private int xyTopicBottomHeight;
    private int xyTopicBottomType;
    private int xySummaryFontSize;
    private int xySubsidiaryFontSize;
    private int xyTitleNumberOfLines;
    /**
     * The accessor pair for this field spells it xyPicbgColor with a lowercase b, so a mapping
     * that works from accessor names and one that works from field names see different keys.
     */
    private String xyPicBgColor;
    private String xyFontDescriptor;
    /**
     * The title min and max values for font size and line space are independent fields; nothing in
     * this class checks that a min stays at or below its max.
     */
    private double xyTitleMaxLineSpace;
    private int xyTitleMinFont;
    private double xyTitleWordSpace;
    private double xyTitleMinLineSpace;
    private int xyTitleMaxFont;
    private String xyTagColor;
    private int xyTagFontSize;
    private int xyTagShowBorder;
    private String xySourceColor;
    private String xyTitleAlreadyColor;
    private String xyCuttingViewColor;
    private String xySubsidiaryColor;
    private String xyCuttingLineColor;
    private String xySummaryColor;
    private String xyTitleColor;

    /**
     * Maps the raw flag to an Android visibility constant instead of returning it: 0 gives
     * View.VISIBLE, and any other value, such as 1 or -1, gives View.GONE.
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

    /**
     * Returned as a raw int; unlike the bottom-bar flag, no conversion is applied, so the caller
     * decides what each value means.
     */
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
     * Stores the raw flag, not a visibility constant. Passing the getter's result back in keeps
     * the meaning: VISIBLE is 0 and stays shown, while GONE is 8, which is nonzero and stays
     * hidden.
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

    public void setXyPicbgColor(String xyPicbgColor) {
        this.xyPicBgColor = xyPicbgColor;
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
