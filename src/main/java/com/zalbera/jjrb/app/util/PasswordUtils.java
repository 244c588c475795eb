package com.zalbera.jjrb.app.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 密码格式: 字母与数字的组合, 可带英文符号, 不含空格与中文. The length (8 to 20) is checked by the
 * callers.
 */
public final class PasswordUtils {

    private static final Pattern PRINTABLE = Pattern.compile("^[\\x21-\\x7E]+$");
    private static final Pattern LETTER = Pattern.compile("[A-Za-z]");
    private static final Pattern DIGIT = Pattern.compile("[0-9]");

    private PasswordUtils() {
    }

    /**
     * True for a password of printable ASCII that holds at least one letter and one digit.
     */
    public static boolean checkFormat(String password) {
        return !TextUtils.isEmpty(password)
                && PRINTABLE.matcher(password).matches()
                && LETTER.matcher(password).find()
                && DIGIT.matcher(password).find();
    }
}
