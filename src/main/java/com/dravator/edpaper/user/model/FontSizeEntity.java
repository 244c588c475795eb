/*
 * Pairs a font size display key with an integer level. The static constants define six such pairs,
 * with levels from 0 for SMALLER to 5 for LARGEST, and each instance holds one mutable pair.
 */
package com.dravator.edpaper.user.model;

public class FontSizeEntity {
    public static final String SIZE_FONT_NORMAL_KEY = "大";
    public static final String SIZE_FONT_LARGE_KEY = "超大";
    public static final String SIZE_FONT_LARGEST_KEY = "极大";
    public static final String SIZE_FONT_LARGER_KEY = "巨大";
    public static final String SIZE_FONT_SMALLER_KEY = "小";
    public static final String SIZE_FONT_SMALL_KEY = "中";

    /**
     * The levels are not declared in order: SMALLER is 0, SMALL 1, NORMAL 2, LARGE 3, LARGER 4 and
     * LARGEST 5.
     */
    public static final int SIZE_FONT_NORMAL = 2;
    public static final int SIZE_FONT_LARGE = 3;
    public static final int SIZE_FONT_LARGEST = 5;
    public static final int SIZE_FONT_LARGER = 4;
    public static final int SIZE_FONT_SMALLER = 0;
    public static final int SIZE_FONT_SMALL = 1;

    private String fontSizeKey;
    private int fontSizeValue;

    public FontSizeEntity(String fontSizeKey, int fontSizeValue) {
        this.fontSizeKey = fontSizeKey;
        this.fontSizeValue = fontSizeValue;
    }

    public String getFontSizeKey() {
        return fontSizeKey;
    }

    public void setFontSizeKey(String fontSizeKey) {
        this.fontSizeKey = fontSizeKey;
    }

    public int getFontSizeValue() {
        return fontSizeValue;
    }

    public void setFontSizeValue(int fontSizeValue) {
        this.fontSizeValue = fontSizeValue;
    }

}
