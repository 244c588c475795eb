package com.zalbera.jjrb.app.util;

import timber.log.Timber;

/**
 * Parses typed text into a finite Float. Every rejected input gives null plus a Timber warning
 * instead of an exception. parsePositive adds a greater-than-zero check on top of parse.
 */
public final class FloatInputParser {

    private FloatInputParser() {
    }

    public static Float parse(String input, String fieldName) {
        if (input == null) {
            reportInvalid(fieldName, "empty input");
            return null;
        }

        // Surrounding whitespace is stripped, so " 1.5 " parses as 1.5, and blank input is treated
        // like null.
        String text = input.trim();
        if (text.isEmpty()) {
            reportInvalid(fieldName, "empty input");
            return null;
        }

        try {
            // Float.parseFloat accepts "NaN", "Infinity" and overflowing text like "1e40"; these
            // give NaN or infinity and are rejected here.
            float value = Float.parseFloat(text);
            if (Float.isNaN(value) || Float.isInfinite(value)) {
                reportInvalid(fieldName, "non-finite value");
                return null;
            }
            return value;
        } catch (NumberFormatException e) {
            // Only the exception class name is logged, not the input text.
            reportInvalid(fieldName, e.getClass().getSimpleName());
            return null;
        }
    }

    public static Float parsePositive(String input, String fieldName) {
        Float value = parse(input, fieldName);
        if (value == null) {
            return null;
        }
        // Zero and negative zero both fail, since -0f <= 0f is true.
        if (value <= 0f) {
            reportInvalid(fieldName, "non-positive value");
            return null;
        }
        return value;
    }

    private static void reportInvalid(String fieldName, String reason) {
        Timber.w("Ignored invalid float input for %s: %s", fieldName, reason);
    }
}
