package com.zalbera.jjrb.app.util;

import timber.log.Timber;

/**
 * Parses untrusted string inputs into longs without surfacing invalid values
 * as fatal exceptions. Returns {@code null} when the value is empty, contains
 * non-numeric characters, or is not the expected sign.
 */
public final class LongInputParser {

    private LongInputParser() {
    }

    /**
     * Parses an arbitrary long string. Returns {@code null} for empty,
     * non-numeric, or overflowing input. Whitespace is trimmed before parsing.
     *
     * @param value the raw string; may be {@code null}
     * @param fieldName optional tag used in the log message
     */
    public static Long parse(String value, String fieldName) {
        if (value == null) {
            reportInvalid(fieldName, "empty input");
            return null;
        }
        // Surrounding whitespace is removed, so " 42 " parses as 42 and "   " counts as empty.
        String trimmed = value.trim();
        if (trimmed.isEmpty()) {
            reportInvalid(fieldName, "empty input");
            return null;
        }
        try {
            // A leading "+" or "-" is accepted. Values outside the long range throw here and
            // return null; for example "9223372036854775808" gives null.
            return Long.valueOf(trimmed);
        } catch (NumberFormatException e) {
            // Only the exception class is logged, never the raw input.
            reportInvalid(fieldName, e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * Parses a strictly positive long (greater than zero). Returns
     * {@code null} for non-positive values, empty input, or malformed input.
     *
     * @param value the raw string; may be {@code null}
     * @param fieldName optional tag used in the log message
     */
    public static Long parsePositive(String value, String fieldName) {
        Long parsed = parse(value, fieldName);
        if (parsed == null) {
            return null;
        }
        // Zero is rejected along with negatives, so "0" gives null and "1" gives 1.
        if (parsed <= 0L) {
            reportInvalid(fieldName, "non-positive value");
            return null;
        }
        return parsed;
    }

    /**
     * Parses a positive identifier. Behaves like {@link #parsePositive(String, String)}
     * but logs a rejected value as a non-positive id.
     */
    public static Long parsePositiveId(String value, String fieldName) {
        Long parsed = parse(value, fieldName);
        if (parsed == null) {
            return null;
        }
        // Same check as parsePositive; only the logged reason differs.
        if (parsed <= 0L) {
            reportInvalid(fieldName, "non-positive id");
            return null;
        }
        return parsed;
    }

    private static void reportInvalid(String fieldName, String reason) {
        Timber.w("Ignored invalid long input for %s: %s", fieldName, reason);
    }
}
