/*
 * Pairs a font size label with a numeric value and defines four preset pairs, from smallest to
 * largest.
 */
package com.zalbera.jjrb.mvp.model.entity.user;

public class FontSizeData {
    /**
     * The preset values run 0, 34, 67 and 100, steps of about a third of 0 to 100; each has a
     * matching label constant below.
     */
    public static final int SIZE_FONT_SMALL = 0;

    public static final int SIZE_FONT_NORMAL = 34;

    public static final int SIZE_FONT_LARGE = 67;

    public static final int SIZE_FONT_X_LARGE = 100;

    public static final String SIZE_FONT_SMALL_KEY="小";
    public static final String SIZE_FONT_NORMAL_KEY="标准";
    public static final String SIZE_FONT_LARGEL_KEY="大";
    public static final String SIZE_FONT_X_LARGE_KEY="超大";

    private String fontSizeKey;
    private int fontSizeValue;


    /**
     * Does not check that the key and value match one of the preset pairs, so any combination is
     * stored.
     */
    public FontSizeData(String fontSizeKey, int fontSizeValue) {
        this.fontSizeKey = fontSizeKey;
        this.fontSizeValue = fontSizeValue;
    }

    public String getFontSizeKey() {
        return fontSizeKey;
    }

    public int getFontSizeValue() {
        return fontSizeValue;
    }

    public void setFontSizeKey(String fontSizeKey) {
        this.fontSizeKey = fontSizeKey;
    }

    public void setFontSizeValue(int fontSizeValue) {
        this.fontSizeValue = fontSizeValue;
    }
}
