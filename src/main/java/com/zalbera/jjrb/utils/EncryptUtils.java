package com.zalbera.jjrb.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The password key the service checks (header cookieUserPwdKey): the MD5 of the password, as 32
 * lower-case hex digits.
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encrypt(String password) {
        if (password == null) {
            return null;
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
