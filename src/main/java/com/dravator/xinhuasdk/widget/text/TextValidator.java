package com.dravator.xinhuasdk.widget.text;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * @类描述: 输入校验：手机号、邮箱、账号名、密码。
 * All checks take the text as typed (callers trim it) and answer false for null or empty text.
 */
public final class TextValidator {

    /**
     * Mainland mobile numbers: 11 digits starting with 13-19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Account names: a letter followed by 3 to 19 letters, digits or underscores.
     */
    private static final Pattern ACCOUNT_NAME = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");
    /**
     * Passwords: letters, digits and the printable ASCII symbols, no spaces; the length is checked
     * by the callers (6 to 20).
     */
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7E]+$");

    private TextValidator() {
    }

    private static boolean matches(Pattern pattern, String text) {
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isMobile(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isMobilePhone(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isMobileNumber(String text) {
        return isPhoneNumber(text);
    }

    public static boolean checkMobile(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean checkEmail(String text) {
        return isEmail(text);
    }

    public static boolean isAccountName(String text) {
        return matches(ACCOUNT_NAME, text);
    }

    public static boolean checkPwd(String text) {
        return matches(PASSWORD, text);
    }
}
