/*
 * Matches input against fixed patterns. Null gives false, and the text is matched exactly as
 * typed, so spaces around it make it fail.
 */
package mobile.xinhuamm.common.util;

import java.util.regex.Pattern;

/**
 * Checks of what a user typed.
 */
public final class ValidateInputUtil {

    /** 6 to 16 letters and digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Exactly eleven digits, the first of them a 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private ValidateInputUtil() {
    }

    public static boolean checkPassWord(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean checkEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean checkPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
