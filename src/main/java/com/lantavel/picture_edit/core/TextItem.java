/*
 * Holds one text entry with its text colour and background colour, all set once in the constructor
 * and never changed. isEmpty treats null and the empty string alike, so a blank entry can be
 * rejected before it is drawn.
 */
package com.lantavel.picture_edit.core;

import android.text.TextUtils;

/**
 * A text to put on the picture, with its colour and background colour (0 for none).
 */
public class TextItem {

    private final String text;
    private final int textColor;
    private final int backgroundColor;

    public TextItem(String text, int textColor, int backgroundColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }

    @Override
    public String toString() {
        return "TextItem{" + text + "}";
    }
}
