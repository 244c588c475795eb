/*
 * Converts string parameters from outside the app into ints, using the single sentinel INVALID
 * (-1) for any failure. parseAllowedInt builds on parseInt and then checks the value against a
 * whitelist.
 */
package com.zalbera.jjrb.app.util;

/**
 * 解析外部传入的字符串等参数，转为内部使用的强类型值。
 */
public final class ExternalParameterParser {

    /**
     * 解析失败时的哨兵值。
     */
    public static final int INVALID = -1;

    private ExternalParameterParser() {
    }

    /**
     * 无效、null 返回 {@link #INVALID}。
     *
     * @see Integer#parseInt(String)
     */
    public static int parseInt(String value) {
        if (value == null) {
            return INVALID;
        }
        try {
            // A real input of "-1" cannot be told apart from a failure. Text with spaces such as "
            // 5", or out-of-range text such as "2147483648", throws and maps to INVALID.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return INVALID;
        }
    }

    /**
     * 在 {@link #parseInt} 成功的前提下，仅当落在枚举集合 {@code allowedValues} 中才返回该值，否则返回 {@link #INVALID}。
     */
    public static int parseAllowedInt(String value, int... allowedValues) {
        if (allowedValues == null || allowedValues.length == 0) {
            // An empty whitelist is a programming error, so it throws instead of returning
            // INVALID.
            throw new IllegalArgumentException("allowedValues must not be empty");
        }
        int n = parseInt(value);
        if (n == INVALID) {
            return INVALID;
        }
        // Linear scan, so duplicates in allowedValues do no harm.
        for (int allowed : allowedValues) {
            if (n == allowed) {
                return n;
            }
        }
        return INVALID;
    }
}
