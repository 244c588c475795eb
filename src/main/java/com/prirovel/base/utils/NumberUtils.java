package com.prirovel.base.utils;

/**
 * Number helpers.
 */
public class NumberUtils {

    private NumberUtils() {
    }

    /** The ASCII digits of the text, in order ("2024-05-20 09:30" gives "202405200930"); "" for null. */
    public static String extractDigits(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
