package com.zalbera.jjrb.app.util;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Colour strings from the server and the cell config: "#RGB", "#ARGB", "#RRGGBB" or "#AARRGGBB",
 * with or without the leading '#'.
 */
public final class ColorParseUtils {

    private ColorParseUtils() {
    }

    /**
     * Returns the colour as "#RRGGBB" or "#AARRGGBB" in upper case, or null when the text is empty
     * or not a hex colour. Short forms are expanded: "#abc" gives "#AABBCC".
     */
    public static String normalizeColor(String raw) {
        if (raw == null) {
            return null;
        }
        String hex = raw.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.isEmpty()) {
            return null;
        }
        for (int i = 0; i < hex.length(); i++) {
            if (Character.digit(hex.charAt(i), 16) < 0) {
                return null;
            }
        }
        if (hex.length() == 3 || hex.length() == 4) {
            StringBuilder expanded = new StringBuilder();
            for (int i = 0; i < hex.length(); i++) {
                expanded.append(hex.charAt(i)).append(hex.charAt(i));
            }
            hex = expanded.toString();
        }
        if (hex.length() != 6 && hex.length() != 8) {
            return null;
        }
        return "#" + hex.toUpperCase(Locale.ROOT);
    }

    /**
     * Parses the colour text; an empty or invalid text gives the fallback.
     */
    public static int parseColor(String raw, int fallback) {
        if (TextUtils.isEmpty(raw)) {
            return fallback;
        }
        String normalized = normalizeColor(raw);
        if (normalized == null) {
            return fallback;
        }
        try {
            return Color.parseColor(normalized);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
